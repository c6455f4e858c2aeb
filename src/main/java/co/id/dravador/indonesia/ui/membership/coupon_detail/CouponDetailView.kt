/*
 * Operations CouponDetailPresenter calls to drive the coupon screen: preparing and filling the
 * address list, showing coupon data, messages and the claim dialog, and handling a saved address.
 */
package co.id.dravador.indonesia.ui.membership.coupon_detail

import app.data.model.CouponDetailResponse
import app.data.model.ProfileAddressResponse

import co.id.dravador.indonesia.ui.base.BaseView

interface CouponDetailView : BaseView {
    fun showAddressList(profileAddressData: MutableList<ProfileAddressResponse.AddressData>)
    fun setupAddressList()
    fun showMessage(message: String)
    fun showCouponDetail(couponDetail: CouponDetailResponse.CouponDetailData)
    fun showSuccessDialog(message: String)
    fun onAddressAdded(message: String)

}
