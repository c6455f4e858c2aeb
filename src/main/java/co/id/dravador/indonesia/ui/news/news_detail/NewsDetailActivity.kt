/*
 * Shows a single news or promotion item. The presenter fetches it, then this activity fills in the
 * image, date, title, type and an HTML body rendered in a WebView. A progress bar shows loading: a
 * timer first moves it toward the halfway mark, then the WebView's own load progress takes over.
 * The scroll view holding the content appears only when the page reports full progress. Errors
 * hide the bar and show a short toast.
 */
package co.id.dravador.indonesia.ui.news.news_detail

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import app.resource.ResourceIds
import app.data.model.NewsPromoDetail
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp
import co.id.dravador.indonesia.ui.base.BaseActivity
import javax.inject.Inject

class NewsDetailActivity : BaseActivity(), NewsDetailView {

    @Inject
    lateinit var newsDetailPresenter: NewsDetailPresenter

    override fun initViews2() {
        // Attaches this activity as the presenter's view before handing the presenter to
        // setPresenter.
        newsDetailPresenter.attachView(this)
        setPresenter(newsDetailPresenter)
    }

    override fun showNewsDetail(newsPromoDetail: NewsPromoDetail) {
        // Only the first photo is shown; with no photos nothing is loaded.
        GlideApp.with(this)
                .load(newsPromoDetail.data!!.photos.firstOrNull()?.path)
                .into(findViewById<AppCompatImageView>(ResourceIds.img_news_detail))
        findViewById<TextView>(ResourceIds.tv_content_date).text = newsPromoDetail.data!!.createdAt
        findViewById<TextView>(ResourceIds.tv_content_title).text = newsPromoDetail.data!!.title
        findViewById<TextView>(ResourceIds.tv_content_type).text = newsPromoDetail.data!!.newsTypeName
        // The asset-folder base URL makes relative references inside the wrapped body resolve
        // against bundled assets. The body must be non-null.
        findViewById<WebView>(ResourceIds.webView).loadDataWithBaseURL("file:///android_asset/",
                commonFunction.wrapHtml(newsPromoDetail.data!!.body!!),
                "text/html",
                "UTF-8",
                "")
    }

    override fun showLoading() {
        // With a max of 100, the bar reads directly as the WebView's progress percentage.
        findViewById<ProgressBar>(ResourceIds.progressBar).max = 100
        val handler = Handler(Looper.getMainLooper())
        // Advance the progress bar slowly up to 50 until the page reports its own progress
        val runnable = object : Runnable {
            override fun run() {
                // Starting from 0, 50 steps of 50 ms each bring the bar to 50 after about 2.5
                // seconds, where the runnable stops rescheduling itself.
                if (findViewById<ProgressBar>(ResourceIds.progressBar).progress < 50) {
                    findViewById<ProgressBar>(ResourceIds.progressBar).progress++
                    handler.postDelayed(this, 50)
                }
            }
        }
        handler.post(runnable)
        findViewById<WebView>(ResourceIds.webView).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Only values above 50 overwrite the bar, so the page's early low values never
                // pull it back below what the timer has reached.
                if (newProgress > 50) {
                    findViewById<ProgressBar>(ResourceIds.progressBar).progress = newProgress
                }
                // If the bar is hidden while the page is still loading, it is shown again and the
                // timer is stopped, leaving page progress alone to drive it.
                if (newProgress < 100 && findViewById<ProgressBar>(ResourceIds.progressBar).visibility == View.GONE) {
                    findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.VISIBLE
                    handler.removeCallbacks(runnable)
                }
                // The content is revealed only at full progress, so a partly loaded body is never
                // visible.
                if (newProgress == 100) {
                    findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
                    findViewById<ScrollView>(ResourceIds.scrollView).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun showError(message: String) {
        // Both the dialog and the inline bar are hidden before the message appears as a short
        // toast.
        dismissProgressDialog()
        findViewById<ProgressBar>(ResourceIds.progressBar).visibility = View.GONE
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    @OnClick(R.id.btn_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> { onBackPressed() }
        }
    }

    override fun getLayoutResId(): Int = R.layout.news_detail_act
}
