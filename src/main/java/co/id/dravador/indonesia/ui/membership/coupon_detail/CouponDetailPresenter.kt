/*
 * Loads a coupon's details and the user's saved addresses, adds and edits addresses, and claims
 * the coupon for a chosen address, pushing each result to the attached CouponDetailView. Every
 * request gets a ResponseCallback. On success it parses response.toString() as JSON with Gson. On
 * error it shows the message on the view. Successful adds and edits both call the view's
 * onAddressAdded, which leads back to fetchProfileAddresses. A successful claim stores the
 * returned point value through ProfileRepository on a background coroutine and shows the success
 * dialog.
 */
package co.id.dravador.indonesia.ui.membership.coupon_detail

import android.os.Bundle

import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.data.local.dao.profile.ProfileRepository
import co.id.dravador.indonesia.utils.preferences.PreferenceStore

import app.data.request.AddressRequest
import app.data.request.RequestClaimCoupon
import app.data.model.BaseResponse as BaseModel
import app.data.model.CouponClaimResponse
import app.data.model.CouponDetailResponse
import app.data.model.ProfileAddressResponse
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase

import com.google.gson.Gson

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * claimCoupon needs couponDetail, which is set only after the coupon detail request succeeds.
 * Claiming earlier is ignored.
 */
class CouponDetailPresenter constructor(private val remoteUseCase: RemoteUseCase,
                                        private val preferenceUtils: PreferenceStore,
                                        private val profileDataRepo: ProfileRepository): BasePresenter<CouponDetailView>(){

    private lateinit var couponDetail: CouponDetailResponse.CouponDetailData
    private lateinit var profileAddressData: MutableList<ProfileAddressResponse.AddressData>
    private lateinit var baseModel: BaseModel

    override fun handleArguments(extras: Bundle?) {
        super.handleArguments(extras)
        // The adapter must exist before addresses arrive, because showAddressList hands them
        // straight to it.
        view?.setupAddressList()
        fetchProfileAddresses()
        // The coupon code comes from the launching extras under this key and is required; a
        // missing value throws at the non-null assertion below.
        val couponCode = extras?.getString("extras_coupon_data")
        fetchCouponDetail(couponCode!!)

    }
    private val couponDetailCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            val respo = Gson().fromJson(response.toString(),CouponDetailResponse::class.java)
            // Kept so claimCoupon can read the coupon code from it.
            couponDetail = respo.data!!
            view?.showCouponDetail(couponDetail)
        }

        override fun onError(code: Int, message: String) {
            view?.showMessage(message)

        }
    }

    fun addAddress(address: String, cityName: String, province_id: String, zip_code: String) {
        remoteUseCase.postAddress(preferenceUtils.accessToken,AddressRequest(address,cityName,province_id,zip_code),addAddressCallback)
    }
    fun editAddress(address_id: String,address: String, cityName: String, province_id: String, zip_code: String) {
        remoteUseCase.updateAddress(preferenceUtils.accessToken,address_id,AddressRequest(address,cityName,province_id,zip_code),editAddressCallback)
    }

    private val addAddressCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            baseModel = Gson().fromJson(response.toString(),BaseModel::class.java)
            // The view reloads the address list when this is called.
            view?.onAddressAdded(baseModel.message!!)

        }
        override fun onError(code: Int, message: String) {
            view?.showMessage(message)

        }
    }

    private val editAddressCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            baseModel = Gson().fromJson(response.toString(),BaseModel::class.java)
            // Edit success reuses onAddressAdded, so the view reloads the list the same way as
            // after an add.
            view?.onAddressAdded(baseModel.message!!)

        }
        override fun onError(code: Int, message: String) {
            view?.showMessage(message)

        }
    }

    fun fetchProfileAddresses() {
        remoteUseCase.getUserAddress(preferenceUtils.accessToken,addressListCallback)
    }

    private val addressListCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            val respo = Gson().fromJson(response.toString(),ProfileAddressResponse::class.java)
            profileAddressData = respo.items

            view?.showAddressList(profileAddressData)
        }

        override fun onError(code: Int, message: String) {
            view?.showMessage(message)

        }
    }

    fun claimCoupon(address_id: String) {
        if (!::couponDetail.isInitialized) return
        // An empty id means the adapter had no address to select.
        if(address_id.isNotEmpty()) {
            val couponRequest = RequestClaimCoupon(couponDetail.couponCode,address_id)

            remoteUseCase.postClaimCoupon(preferenceUtils.accessToken,couponRequest,callbackCouponClaim)
        } else{
            view?.showMessage("Address should not empty")
        }
    }

    private val callbackCouponClaim = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            val respo = Gson().fromJson(response.toString(),CouponClaimResponse::class.java)
            // The repository update runs on a background coroutine that is not awaited, so the
            // success dialog below can appear before the point value is saved.
            GlobalScope.launch {
                // Store the updated point balance locally, without decimals
                respo.data?.point?.let {
                    // For example, a point value of 1250.6 becomes "1251".
                    val profilePointData  =String.format("%.0f",it.toDouble())
                    profileDataRepo.updateProfileName(profilePointData)
                }

            }
            // No dialog is shown when the response has no message.
            respo.message?.let { view?.showSuccessDialog(it) }


        }
        override fun onError(code: Int, message: String) {
            view?.showMessage(message)

        }
    }

    fun fetchCouponDetail(coupon_detail: String) {
        // Unlike the other requests, this one sends no access token.
        remoteUseCase.getCouponDetail(coupon_detail,couponDetailCallback)

    }
}
