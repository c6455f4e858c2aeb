/*
 * A screen that opens the URL given in the "extras_url" extra and keeps every link navigation
 * inside the same WebView. Both the system back key and the on-screen back button step back
 * through the page history before they close the screen.
 */
package co.id.dravador.indonesia.ui.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife
import butterknife.OnClick
import co.id.dravador.indonesia.R

class WebviewActivity : AppCompatActivity() {
    override fun onBackPressed() {
        // Back first walks the page history and closes the activity only when there is no earlier
        // page.
        if(findViewById<WebView>(R.id.webview) != null && findViewById<WebView>(R.id.webview).canGoBack()) {
            findViewById<WebView>(R.id.webview).goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        ButterKnife.bind(this)

        findViewById<WebView>(R.id.webview).webViewClient = UrlOverrideClient()
        // Without the extra, an empty string is loaded.
        findViewById<WebView>(R.id.webview).loadUrl(intent.extras?.getString("extras_url") ?: "")
    }

    @Suppress("unused")
    @OnClick(
        R.id.btn_back
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> {
                onBackPressed()
            }
        }
    }

    class UrlOverrideClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?
        ): Boolean {
            // Loading the URL here keeps the link inside this WebView instead of handing it to
            // another app.
            view?.loadUrl(url ?: "")

            // Returning true tells WebView that the load has already been handled.
            return true
        }
    }
}
