/*
 * Shows one motorcycle's detail screen: a sectioned specification list, title, price and info
 * text, and a photo pager linked to a row of color swatches. MotorDetailPresenter drives it: once
 * it has handled the arguments it calls initViews, which builds both adapters, then
 * loadMotorDetail, which asks the presenter to fetch. A successful fetch comes back through
 * showMotorDetail and showPhotoGallery. A color tap moves the pager through onColorSelected, and
 * the pager's page listener highlights the matching swatch, so the two stay in step. The
 * find-sparepart button reads the presenter's loaded motorDetail and hands its motorId to the
 * sparepart catalog.
 */
package co.id.dravador.indonesia.ui.motor.motor_detail

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.resource.ResourceIds
import app.data.model.MotorDetail
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.catalog.catalog_sparepart.CatalogSparepartActivity
import co.id.dravador.indonesia.utils.uiutils.ScalePageTransformer as PageTransformer
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import timber.log.Timber

class MotorDetailActivity : BaseActivity(), MotorDetailView, MotorPhotoGalleryColorInterface {

    @Inject
    lateinit var motorDetailPresenter: MotorDetailPresenter
    lateinit var productSpesificationAdapter: j.a.a.a.c
    /**
     * Lists the color swatches; it is built in initViews and refilled each time showPhotoGallery
     * runs.
     */
    lateinit var motorPhotoGalleryColorAdapter: MotorPhotoGalleryColorAdapter

    /**
     * Attaches this activity to the presenter and hands the presenter to the base class, so the
     * presenter's view calls reach this screen.
     */
    override fun initViews2() {
        motorDetailPresenter.attachView(this)
        super.setPresenter(motorDetailPresenter)
    }

    override fun getLayoutResId(): Int {
        return R.layout.product_detail_act
    }

    // region Other
    override fun showMotorDetail(motorDetail: MotorDetail) {
        // Requires data, specifications, each specTypeName, price and colors to be non-null; a
        // null among them throws at its !! before the screen is filled.
        productSpesificationAdapter.R()

        val itemList = motorDetail.data?.specifications
        // One SpecificationSectionAdapter is built per specification group, with the group's name
        // as its heading; it also gets the shared adapter so a heading click can refresh the whole
        // list.
        for (e in itemList!!) {
            productSpesificationAdapter.G(
                SpecificationSectionAdapter(
                    productSpesificationAdapter,
                    this, e.specTypeName!!,
                    e.list
                )
            )
        }

        // A single refresh after all sections are added, rather than one per section.
        productSpesificationAdapter.notifyDataSetChanged()

        findViewById<TextView>(ResourceIds.tv_product_title).text = motorDetail.data?.motorName
        findViewById<TextView>(ResourceIds.tv_product_price).text = commonFunction.formatRupiah(
            motorDetail.data?.price?.toLong()!!
        )

        findViewById<TextView>(ResourceIds.tv_product_detail).text = motorDetail.data?.info

        showPhotoGallery(motorDetail.data?.colors!!)

    }

    override fun onColorSelected(position: Int) {
        Timber.d("COLOR SELECTED $position")
        // Moving the pager fires its onPageSelected, which then highlights the swatch, so the
        // highlight follows the pager and not the click directly.
        findViewById<ViewPager>(ResourceIds.motor_detail_photo_gallery).currentItem = position
    }

    override fun initViews() {
        productSpesificationAdapter = j.a.a.a.c()

        // The activity is both the context and the MotorPhotoGalleryColorInterface that receives
        // swatch clicks.
        motorPhotoGalleryColorAdapter = MotorPhotoGalleryColorAdapter(this, this)

        // Specifications scroll as one vertical list.
        findViewById<RecyclerView>(ResourceIds.rv_spesification).layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )

        val layoutManagerCurrency =
            GridLayoutManager(this, 2)
        layoutManagerCurrency.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (productSpesificationAdapter.Q(position) != 0) 1 else 2
            }
        })
        findViewById<RecyclerView>(ResourceIds.rv_spesification).adapter = productSpesificationAdapter

        // Swatches scroll as one horizontal row.
        findViewById<RecyclerView>(ResourceIds.rv_color_selection).layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )

        findViewById<RecyclerView>(ResourceIds.rv_color_selection).adapter = motorPhotoGalleryColorAdapter

    }

    // endregion
    override fun showMessage(message: String) {
        // The presenter uses this for fetch errors; the message is shown briefly on the screen's
        // root layout.
        Snackbar
            .make(findViewById<ConstraintLayout>(ResourceIds.product_detail_root_layout), message, Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun loadMotorDetail() {
        // Sends the id the presenter read from the screen's arguments; until handleArguments sets
        // it, the id is an empty string.
        motorDetailPresenter.fetchMotorDetail(motorDetailPresenter.motorId)
    }

    // region onClick
    @OnClick
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back ->
                onBackPressed()
            R.id.btn_find_sparepart -> {
                val intent = Intent(this, CatalogSparepartActivity::class.java)
                // Reads the presenter's motorDetail, which is set only after a successful fetch; a
                // tap before that throws because the property is lateinit. The id goes under the
                // same extras_product_id key this screen reads its own id from.
                intent.putExtra("extras_product_id", motorDetailPresenter.motorDetail.data?.motorId)
                // The overload that takes an options Bundle exists only from Jelly Bean on, so
                // older versions use the two-argument call; a negative request code means no
                // result is delivered back here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.startActivityForResult(intent, -1, null)
                } else {
                    this.startActivityForResult(intent, -1)
                }
            }
        }
    }

    override fun showPhotoGallery(photoGallery: List<MotorDetail.MotorDetailData.Color>) {
        // The swatch row and the pager get the same list, so swatch index and page index refer to
        // the same color.
        motorPhotoGalleryColorAdapter.setColorItems(photoGallery)
        findViewById<ViewPager>(ResourceIds.motor_detail_photo_gallery).adapter = MotorPhotoPagerAdapter(this, photoGallery)
        // The first argument makes the pager draw pages from last to first while the transformer
        // runs.
        findViewById<ViewPager>(ResourceIds.motor_detail_photo_gallery).setPageTransformer(true, PageTransformer(0))
        findViewById<ViewPager>(ResourceIds.motor_detail_photo_gallery).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                // Keeps the swatch highlight on the settled page, whether the user reached it by
                // swiping or by tapping a swatch.
                override fun onPageSelected(position: Int) {
                    motorPhotoGalleryColorAdapter.setSelectedPosition(position)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            }
        )
    }

    // endregion

}
