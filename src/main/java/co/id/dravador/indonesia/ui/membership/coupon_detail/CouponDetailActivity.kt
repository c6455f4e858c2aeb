/*
 * Screen that shows one coupon's details and the user's addresses as a single-choice list, and
 * lets the user add or edit an address and claim the coupon for the selected one. It acts as
 * CouponDetailView for CouponDetailPresenter: the presenter loads data and calls the show methods,
 * and user actions are forwarded back to it. Address dialogs report through onAddressSaved with a
 * type string that selects add or edit. A successful save makes the activity ask the presenter to
 * reload the addresses. The address adapter is created in setupAddressList, which the presenter's
 * handleArguments calls before it requests addresses, so showAddressList and the claim button
 * depend on that call having run.
 */
package co.id.dravador.indonesia.ui.membership.coupon_detail

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.dialog.addresspopup.AddressDialogFragment
import co.id.dravador.indonesia.ui.dialog.successdialog.SuccessDialogFragment

import app.data.model.CouponDetailResponse
import app.data.model.ProfileAddressResponse

import com.google.android.material.snackbar.Snackbar

import timber.log.Timber

import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible

import javax.inject.Inject

import kotlinx.android.synthetic.main.coupon_detail_act.*

class CouponDetailActivity : BaseActivity(), CouponDetailView, AddressDialogFragment.AddressDialogListener, AddressSelectListener {

    override fun getLayoutResId(): Int {
        return R.layout.coupon_detail_act
    }

    override fun initViews2() {
        // Registers this activity as the presenter's view so the presenter's results can reach the
        // show methods here.
        couponDetailPresenter.attachView(this)
        setPresenter(couponDetailPresenter)
    }

    private lateinit var couponDetailAddressAdapter: CouponDetailAddressAdapter

    override fun showAddressList(profileAddressData: MutableList<ProfileAddressResponse.AddressData>) {
        // An empty list shows the no-data label instead of passing rows to the adapter.
        if(profileAddressData.isNotEmpty()) {
            tv_nodata.makeGone()
            couponDetailAddressAdapter.setAddresses(profileAddressData)
        }else{
            tv_nodata.makeVisible()
        }

    }

    override fun setupAddressList() {
        couponDetailAddressAdapter = CouponDetailAddressAdapter(this,this)
        rv_coupon_detail_address.layoutManager = LinearLayoutManager(this)
        rv_coupon_detail_address.adapter = couponDetailAddressAdapter
    }

    override fun showMessage(message: String) {
        Snackbar.make(coupon_detail_root_layout, message, Snackbar.LENGTH_LONG).show()

    }

    override fun showSuccessDialog(message: String) {
        var fragment = SuccessDialogFragment(message)
        fragment.show(supportFragmentManager,"fragTerms")

    }

    //region injection
    @Inject
    lateinit var couponDetailPresenter: CouponDetailPresenter

    //endregion


    override fun onAddressSaved(type: String, address_id: String, address: String, cityName: String, province_id: String, zip_code: String) {
        // The type is the string this activity gave AddressDialogFragment when opening it, so add
        // and edit dialogs route to different presenter calls, and any other type is ignored.
        if (type == "dialog_type_add_address"){
            couponDetailPresenter.addAddress(address,cityName,province_id,zip_code)
        }
        if (type == "dialog_type_edit_address"){
            couponDetailPresenter.editAddress(address_id,address,cityName,province_id,zip_code)
        }
    }

    @OnClick(R.id.btn_claim_coupon, R.id.btn_add_address, R.id.btn_back)
    fun onClick(view: View) {
        when (view.id) {
          R.id.btn_back ->onBackPressed()
          R.id.btn_add_address->{
            AddressDialogFragment("dialog_type_add_address",null).show(supportFragmentManager,"fragTerms")
        }
            R.id.btn_claim_coupon -> {
                // The adapter returns an empty id when it holds no addresses, and the presenter
                // then shows a message instead of sending a claim.
                couponDetailPresenter.claimCoupon(couponDetailAddressAdapter.getSelectedAddressId())
            }

        }
    }

    override fun onAddressAdded(message: String) {
        Timber.d("SUCCESS CALLED ADDRESS ADD")
        // Runs after both an add and an edit succeed, so the list is fetched again to show the
        // saved address.
        couponDetailPresenter.fetchProfileAddresses()

    }

    override fun onEditAddress(profileAddressData: ProfileAddressResponse.AddressData) {
        // Opens the same dialog used for adding, but in edit mode and given the tapped row's
        // address.
        AddressDialogFragment("dialog_type_edit_address",profileAddressData).show(supportFragmentManager,"fragTerms")
    }

    override fun showCouponDetail(couponDetail: CouponDetailResponse.CouponDetailData) {
        tv_coupon_detail_title.text = couponDetail.couponName
        tv_coupon_detail_desc.text = couponDetail.couponDescription
        // Shows the validity label followed by the start and end dates joined by a dash.
        tv_coupon_detail_validity.text = getString(R.string.validity) + ": " + couponDetail.startDate + " - " + couponDetail.endDate + " "
        tv_terms_conditions.text = couponDetail.termCondition
    }
}
