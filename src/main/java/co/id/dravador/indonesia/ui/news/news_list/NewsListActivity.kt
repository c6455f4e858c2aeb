/*
 * Shows a list of news promotions and reacts to calls from the presenter. initViews stamps today's
 * date and connects the RecyclerView to a NewsPromotionAdapter. showNews passes the fetched list
 * to that adapter and shows or hides the no-data panel, and showError shows the same panel with a
 * short Snackbar. The injected presenter is attached in initViews2, and one click handler serves
 * the back and event buttons.
 */
package co.id.dravador.indonesia.ui.news.news_list

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.NewsPromotion.NewsPromotionData as NewsData
import app.resource.ResourceIds
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.event.EventActivity
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class NewsListActivity : BaseActivity(), NewsListView
{
    @Inject
    lateinit var newsListPresenter: NewsListPresenter

    private lateinit var newsPromotionAdapter: NewsPromotionAdapter

    override fun initViews2() {
        newsListPresenter.attachView(this)
        setPresenter(newsListPresenter)
    }

    override fun getLayoutResId(): Int = R.layout.news_list_act

    override fun initViews()
    {
        findViewById<TextView>(ResourceIds.tv_news_date).text =
            commonFunction.getCurrentDateTime("dd MMMM yyyy")

        // The adapter is a lateinit field, so initViews has to run before showNews; reading the
        // field earlier throws.
        newsPromotionAdapter = NewsPromotionAdapter(this)
        findViewById<RecyclerView>(ResourceIds.rv_news_promo).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = newsPromotionAdapter
        }

    }

    override fun showError(message: String)
    {
        // A failed load shows the no-data panel as well as the message.
        findViewById<LinearLayout>(ResourceIds.ll_news_promo_nodata).visibility = View.VISIBLE

        Snackbar.make(
            findViewById<ConstraintLayout>(ResourceIds.news_promo_root_layout),
            message,
            Snackbar.LENGTH_SHORT).show()
    }

    override fun showNews(list: MutableList<NewsData?>?)
    {
        newsPromotionAdapter.setItems(list)
        // The list must not be null, because setItems asserts that first. An empty list shows the
        // no-data panel.
        findViewById<LinearLayout>(ResourceIds.ll_news_promo_nodata).visibility =
                if (list!!.isNotEmpty()) View.GONE else View.VISIBLE
    }

    @OnClick(value = [ R.id.btn_back, R.id.btn_event ])
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> { onBackPressed() }
            R.id.btn_event -> {
                val intent = Intent(this, EventActivity::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // A negative request code means no result is delivered to onActivityResult, so
                    // this works as a plain start.
                    startActivityForResult(intent, -1, null)
                } else {
                    startActivityForResult(intent, -1)
                }
            }
        }
    }
}
