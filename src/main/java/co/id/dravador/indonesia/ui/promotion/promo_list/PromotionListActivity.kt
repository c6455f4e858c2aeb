/*
 * Runs the promotion list screen. initViews2 attaches the presenter, which makes this view set up
 * its RecyclerView and then delivers either rows to showPromotions or an error text to
 * showMessage. The no-data panel is shown for an error or an empty list, and hidden when there are
 * rows.
 */
package co.id.dravador.indonesia.ui.promotion.promo_list

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.NewsPromotion
import app.resource.ResourceIds
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import com.google.android.material.snackbar.Snackbar

class PromotionListActivity : BaseActivity(), PromotionListView {

    /**
     * Created in setupRecyclerView, so showPromotions must not run before that or this property is
     * still unset.
     */
    private lateinit var promotionListAdapter: PromotionListAdapter

    internal lateinit var promotionListPresenter : PromotionListPresenter

    override fun getLayoutResId(): Int {
        return R.layout.promotion_list_act
    }

    override fun initViews2() {
        // promotionListPresenter is lateinit and never set in this class, so it must be assigned
        // before initViews2 runs or this line throws.
        promotionListPresenter.attachView(this)
        setPresenter(promotionListPresenter)
    }

    override fun setupRecyclerView() {
        promotionListAdapter = PromotionListAdapter(this)
        val rvProductList = findViewById<RecyclerView>(ResourceIds.rv_news_promo)
        rvProductList.layoutManager = LinearLayoutManager(this)
        rvProductList.adapter = promotionListAdapter
    }

    /**
     * The no-data panel is revealed together with the snackbar, whatever rows the adapter already
     * holds.
     */
    override fun showMessage(message: String) {
        findViewById<LinearLayout>(ResourceIds.ll_promo_nodata).visibility = View.VISIBLE
        val snackBar = Snackbar.make(findViewById<ConstraintLayout>(ResourceIds.promotion_root_layout), message, Snackbar.LENGTH_SHORT)
        snackBar.show()
    }

    /**
     * list must be non-null. The presenter passes an empty list when the response has no data, and
     * zero rows then shows the no-data panel.
     */
    override fun showPromotions(list: List<NewsPromotion.NewsPromotionData?>?) {
        promotionListAdapter.setItems(list)
        val llPromoNoData = findViewById<LinearLayout>(ResourceIds.ll_promo_nodata)
        llPromoNoData.visibility = if (list!!.isNotEmpty()) View.GONE else View.VISIBLE
    }

    @OnClick
    fun onClick(view: View) {
        when(view.id) {
            R.id.btn_back -> onBackPressed()
        }
    }
}
