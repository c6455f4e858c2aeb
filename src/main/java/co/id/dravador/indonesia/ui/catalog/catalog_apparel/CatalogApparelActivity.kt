/*
 * Shows apparel products in a two-column grid and lets the user narrow them by category and then
 * by sub-category, each picked from a dialog. The dialog listener callbacks update the labels,
 * store the chosen indexes and IDs, and ask the presenter to search. Results come back through
 * showProducts. The stored indexes are passed to the dialogs when they are reopened. Choosing a
 * category resets the sub-category index and label because its sub-categories are reloaded.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_apparel

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.OnClick
import co.id.dravador.indonesia.R
import app.data.model.ProductCategoryResponse
import app.data.model.ProductSubCategoryResponse
import app.apparel.model.ApparelData
import app.apparel.model.ProductCategoryData
import app.apparel.model.ProductSubCategoryData
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.dialog.productfilter.category.ProductCategoryDialogFragment
import co.id.dravador.indonesia.ui.dialog.productfilter.subcategory.ProductSubCategoryDialogFragment
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible
import co.id.dravador.indonesia.utils.uiutils.ScrollFeedbackRecyclerView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.android.synthetic.main.catalog_apparel_act.*

class CatalogApparelActivity : BaseActivity(), CatalogApparelView,
        ScrollFeedbackRecyclerView.ScrollFeedbackListener,
        ProductCategoryDialogFragment.OnCategorySelectedListener,
        ProductSubCategoryDialogFragment.OnSubCategorySelectListener {
    override fun getLayoutResId(): Int = R.layout.catalog_apparel_act

    // Presenter
    @Inject
    internal lateinit var presenter: CatalogApparelPresenter

    // UI References
    private lateinit var adapter: CatalogApparelAdapter
    private var subCategoryIndex: Int = 0
    // Starts at 1 to match showDefaultCategory, which labels the second category item as the
    // initial one.
    private var categoryIndex: Int = 1

    // Product Properties
    private var categoryId: String = ""
    private var subProductId: String = ""


    override fun onCategorySelected(index: Int, categoryData: ProductCategoryData) {
        categoryIndex = index
        // A new category drops the earlier sub-category choice, so its index and label are reset
        // before the new list loads.
        subCategoryIndex = 0
        tv_category.text = categoryData.categoryName
        tv_sub_category.text = getString(R.string.filter_by_sub_category)
        categoryId = categoryData.categoryId
        presenter.loadSubCategory(categoryData.categoryId)
        // The third argument is empty here, whereas onSubCategorySelected passes the sub-category
        // id in that position.
        presenter.searchApparel("", "$categoryId", "")
    }

    override fun initViews2() {
        presenter.attachView(this)
        super.setPresenter(presenter)
    }

    override fun setAppBarExpanded(expanded: Boolean) {
        my_appbar_container.setExpanded(expanded, true)
    }

    // Compares the app bar's bottom edge, truncated to Int, with the collapsing toolbar height.
    // For example, y = -400.0 with height 560 gives 160, which counts as collapsed only when the
    // toolbar is 160 px tall.
    override fun isAppBarCollapsed(): Boolean = (my_appbar_container.y + my_appbar_container.height).toInt() == collapsing_toolbar.height

    override fun showSubCategory(subCategory: ProductSubCategoryResponse) {

    }

    override fun showMessage(message: String) {

    }

    override fun showDefaultCategory(category: ProductCategoryResponse) {
        // Guards the read of items[1]: with one item or none, the label is left unchanged.
        if (category.items.size > 1) {
            tv_category.text = category.items[1].categoryName
        }
    }

    override fun setupViews() {
        setupUI(findViewById(R.id.apparel_root_layout))
        // The adapter is created here, so setupViews must run before showProducts, which uses the
        // lateinit adapter.
        adapter = CatalogApparelAdapter(this)
        val mLayoutManager = GridLayoutManager(this, 2)
        rv_apparel.layoutManager = mLayoutManager
        rv_apparel.adapter = adapter
    }

    override fun showProducts(list: List<ApparelData>?) {
        // The list must be non-null. An empty list hides the grid and shows the no-data layout
        // instead.
        if (list!!.isEmpty()) {
            rv_apparel.makeGone()
            ll_apparel_nodata.makeVisible()
        } else {
            adapter.replaceItems(list)
            rv_apparel.makeVisible()
            ll_apparel_nodata.makeGone()
        }

    }

    override fun onSubCategorySelected(index: Int, selectedSubProduct: ProductSubCategoryData) {
        subCategoryIndex = index
        tv_sub_category.text = selectedSubProduct.subCategoryName
        // categoryId is taken from the chosen sub-category, so the search uses the category that
        // sub-category belongs to.
        categoryId = selectedSubProduct.categoryId
        subProductId = selectedSubProduct.subCategoryId
        presenter.searchApparel("", "$categoryId", "$subProductId")
    }

    @OnClick(R.id.btn_back, R.id.ll_category, R.id.ll_sub_category)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> {
                onBackPressed()
            }
            R.id.ll_category -> {
                val productCategoryDialog = ProductCategoryDialogFragment(categoryIndex, presenter.getCategory().items as ArrayList<ProductCategoryData?>)
                productCategoryDialog.show(supportFragmentManager, productCategoryDialog.tag)
            }
            R.id.ll_sub_category -> {
                // The sub-category dialog opens only when the presenter holds at least one
                // sub-category. Otherwise a snackbar asks the user to pick another category.
                if (presenter.getSubCategory().items.size > 0) {
                    val subCategoryDialog = ProductSubCategoryDialogFragment(subCategoryIndex, presenter.getSubCategory().items as ArrayList<ProductSubCategoryData>)
                    subCategoryDialog.show(supportFragmentManager, subCategoryDialog.tag)
                } else {
                    Snackbar.make(findViewById<ConstraintLayout>(R.id.apparel_root_layout), getString(R.string.please_select_another_category), Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }
}
