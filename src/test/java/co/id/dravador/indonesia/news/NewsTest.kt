/*
 * A Robolectric test of the news list reached from Home's news menu and of the article opened from
 * a row, run against BackendServer with a signed-in rider. It reads the second row's title and
 * date, clicks the row and checks that the started intent carries that article's id as a string
 * extra. It then launches the article screen from that intent and checks its title and the body
 * loaded into its WebView.
 */
package co.id.dravador.indonesia.news

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.signIn
import co.id.dravador.indonesia.idleUntil
import co.id.dravador.indonesia.launch
import co.id.dravador.indonesia.startedBy
import co.id.dravador.indonesia.tap
import co.id.dravador.indonesia.ui.home.HomeActivity
import co.id.dravador.indonesia.ui.news.news_detail.NewsDetailActivity
import co.id.dravador.indonesia.ui.news.news_list.NewsListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J34/J35: Home's news entry lists the news, and a row opens the article. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {

    @Before fun startBackend() {
        BackendServer.start()
        signIn()
    }
    @After fun stopBackend() { BackendServer.stop() }

    @Test
    fun theNewsListOpensAnArticleWithItsTitleAndBody() {
        val home = launch(HomeActivity::class.java)
        tap(home.findViewById(R.id.ll_menu_news))
        val list = launch(NewsListActivity::class.java, startedBy(home))
        val rows = list.findViewById<RecyclerView>(R.id.rv_news_promo)
        // childCount counts the row views laid out, so the wait ends once both rows are drawn.
        idleUntil { rows.childCount == 2 }
        // The second row is the one checked, with its title and its date as stored.
        val row = rows.getChildAt(1)
        assertEquals("Tips merawat rantai motor", row.findViewById<TextView>(R.id.tv_news_promo_title).text.toString())
        assertEquals("2024-01-15 10:00:00", row.findViewById<TextView>(R.id.tv_news_promo_date).text.toString())
        row.performClick()
        val intent = startedBy(list)
        // The article id is passed as the string "302".
        assertEquals("302", intent.getStringExtra("extras_news_promo_detail_id"))

        val article = launch(NewsDetailActivity::class.java, intent)
        val title = article.findViewById<TextView>(R.id.tv_content_title)
        idleUntil { title.text.isNotEmpty() }
        assertEquals("Tips merawat rantai motor", title.text.toString())
        // The body is read from the shadow WebView's last loadDataWithBaseURL call and not from
        // the screen.
        val body = shadowOf(article.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertTrue(body.data.contains("Rantai yang bersih dan terlumasi"))
    }
}
