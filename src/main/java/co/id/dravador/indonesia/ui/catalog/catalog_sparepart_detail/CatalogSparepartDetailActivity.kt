/*
 * Shows one spare-part category: its name in the toolbar, a zoomable photo and a searchable list
 * of its parts. The presenter is attached in initViews2, and it calls initViews before it starts
 * the load, so the adapter exists before showDetail fills it. Text typed in the search box goes to
 * the adapter's filter, and load errors appear as a Snackbar.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_sparepart_detail

import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick
import butterknife.OnTextChanged

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp
import co.id.dravador.indonesia.ui.base.BaseActivity

import com.google.android.material.snackbar.Snackbar
import com.otaliastudios.zoom.ZoomImageView

import app.data.model.SparePartCategoryDetail.SparePartCategoryDetailData

import javax.inject.Inject
import timber.log.Timber

class CatalogSparepartDetailActivity : BaseActivity(), CatalogSparepartDetailView {

    @Inject
    lateinit var catalogSparepartDetailPresenter: CatalogSparepartDetailPresenter
    private lateinit var catalogSparepartDetailAdapter: CatalogSparepartDetailAdapter

    /**
     * Attaches the view before any load, since the presenter's callbacks do nothing while its view
     * is null.
     */
    override fun initViews2() {
        catalogSparepartDetailPresenter.attachView(this)
        this.setPresenter(catalogSparepartDetailPresenter)
    }

    override fun initViews() {

        setupUI(findViewById<ConstraintLayout>(R.id.catalog_sparepart_detail_root_layout))

        // showDetail and the search handler both use this lateinit adapter, so neither may run
        // before initViews.
        catalogSparepartDetailAdapter = CatalogSparepartDetailAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_sparepart_detail)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = catalogSparepartDetailAdapter

        findViewById<ZoomImageView>(R.id.sparepart_photo_view).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                // The framework clears the disallow flag at the start of each gesture, so it is
                // set again on every ACTION_DOWN; this keeps pinch and pan on the photo from being
                // taken over as page scrolling.
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    findViewById<NestedScrollView>(R.id.nestedScrollview)
                            .requestDisallowInterceptTouchEvent(true) // Disallow NestedScrollView to intercept touch events.
                }
                // Calling performClick keeps click handling and accessibility events working
                // alongside the custom touch listener.
                v?.performClick()
                return v?.onTouchEvent(event) ?: true // Handle ZoomImageView touch events.

            }
        })

    }

    @OnTextChanged(value = [R.id.edt_search])
    fun afterTextChanged(charSequence: CharSequence) {
        Timber.d("afterTextChanged $charSequence")
        // Filtering runs asynchronously, and the list changes only when the adapter's
        // publishResults runs, not when this call returns.
        catalogSparepartDetailAdapter.filter.filter(charSequence.toString())
    }

    override fun showDetail(data: SparePartCategoryDetailData) {

        findViewById<TextView>(R.id.tv_toolbar).text = data.categoryName

        GlideApp.with(this)
                .load(data.img)
                .into(findViewById<ZoomImageView>(R.id.sparepart_photo_view))

        catalogSparepartDetailAdapter.addItems(data.spareparts)
    }

    override fun showMessage(message: String) {
        Snackbar.make(findViewById<ConstraintLayout>(R.id.catalog_sparepart_detail_root_layout), message, Snackbar.LENGTH_SHORT)
                .show()
    }

    @OnClick(value = [R.id.btn_back])
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> {
                onBackPressed()
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.catalog_sparepart_detail_act

}
