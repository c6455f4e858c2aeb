/*
 * Wraps ApiRepository endpoints in fire-and-forget methods that start a coroutine in this scope,
 * run the repository call on Dispatchers.IO and report through a ResponseCallback instead of
 * returning. A public method either holds the try/catch inline or hands off to a private helper.
 * The helper is a suspend function run in the public method's coroutine, the shared report
 * function, or a plain function that launches a second coroutine on Dispatchers.Main. On each
 * path, code 200 sends data to onSuccess, another code goes to onError with the data as text, and
 * an exception becomes onError(404, message). Only postCouponClaim returns its result. Calls share
 * no mutable state, so callbacks arrive in whatever order requests finish.
 */
package app.remote.usecase

import app.data.remote.ApiRepository
import app.data.request.AddressRequest
import app.data.request.ApiBody
import app.data.request.BookingData
import app.data.request.BookingHistoryRequest
import app.data.request.RequestBookingServiceDetail
import app.data.request.RequestCheckLoginFacebook
import app.data.request.RequestClaimCoupon
import app.data.request.RequestClaimPoint
import app.data.request.RequestForgotPassword
import app.data.request.RequestLogin
import app.data.request.RequestLoginFacebookV2
import app.data.request.RequestPhoneNumberVerify
import app.data.request.RequestProfileBikeAdd
import app.data.request.RequestProfileDeviceIdUpdate
import app.data.request.RequestProfileUpdatePhoto
import app.data.request.RequestRegister
import app.data.request.RequestRegisterV2
import app.data.request.RequestUpdatePassword
import app.network.api.ApiResult
import app.network.api.ResponseCallback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implements CoroutineScope with the coroutineContext given to the constructor, so each bare
 * launch below takes that context's dispatcher and parent Job. launch(Dispatchers.Main) replaces
 * only the dispatcher and keeps the same parent. If the context holds a Job, cancelling it cancels
 * every pending call.
 */
class RemoteUseCase(
    private val remoteRepository: ApiRepository,
    override val coroutineContext: CoroutineContext
) : CoroutineScope {


    /**
     * Calls remoteRepository.getMotorYears with the motor id. This method sets the pattern most of
     * the others repeat: the call runs on IO, only code 200 goes to onSuccess, and every other
     * outcome goes to onError.
     */
    fun getMotorYear(
        param_motor_id: String,
        callback: ResponseCallback
    ) {
        launch {
            try {
                // withContext suspends the coroutine and resumes it on the scope's own dispatcher
                // afterwards, so the callback does not run on an IO thread unless the injected
                // context itself uses IO.
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getMotorYears(param_motor_id)
                }
                // Example: a result with code 401 yields onError(401, its data as text). A null
                // result fails this safe-call test and reaches response!!, so it ends in the catch
                // as code 404.
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                // A CancellationException is passed on, so cancelling the scope during the call
                // produces no callback.
                if (e is CancellationException) throw e
                // Every other exception, including network failures, parsing errors and the
                // NullPointerException above, is reported as code 404, whatever the real cause.
                // localizedMessage can be null when the exception has no message.
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Runs newsPromotionJob inside this coroutine. That suspend helper passes param_search and
     * param_news_type_id, in this order, to remoteRepository.getLocationDetail and applies the
     * same 200-or-error rule.
     */
    fun searchNews(
        param_search: String,
        param_news_type_id: String,
        callback: ResponseCallback
    ) {
        launch {
            newsPromotionJob(param_search, param_news_type_id, callback)
        }
    }

    /**
     * Calls remoteRepository.getNews with query_id. Unlike getMotorYear, its catch does not
     * rethrow CancellationException, so cancelling the scope while the request is pending still
     * delivers onError(404, ...).
     */
    fun getNewsPromotionDetail(query_id: String, callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getNews(query_id)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }


    /**
     * Calls remoteRepository.getDealer with the token and reports under the usual rule.
     */
    fun getNotification(token: String, callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getDealer(token)
                }
                // Both log lines use safe calls, so a null result logs null for the code and the
                // description instead of throwing before the branch below.
                Timber.d("SERVICE RESPONSE CODE ${response?.code}")
                Timber.d("SERVICE RESPONSE DESC ${response?.error?.description}")
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Calls remoteRepository.getUnreadNotifications with the token and uses the same 200-or-error
     * rule.
     */
    fun getNotificationUnreadCount(token: String, callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getUnreadNotifications(token)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                // As in getNewsPromotionDetail, a cancellation of the scope during the request is
                // also caught here and reported with code 404.
                callback.onError(404, e.localizedMessage)
            }
        }
    }


    /**
     * Takes no parameters and calls remoteRepository.getBanners. The handling matches
     * getMotorYear, except that cancellation is reported as 404.
     */
    fun getPhotoGallery(callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getBanners()
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Takes no parameters and calls remoteRepository.getPointGrades.
     */
    fun getPointGrade(callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getPointGrades()
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Calls remoteRepository.getPointHistory with the token.
     */
    fun getPointHistory(token: String, callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getPointHistory(token)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Takes no parameters and calls remoteRepository.getProductCategories.
     */
    fun getProductCategory(callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getProductCategories()
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }


    /**
     * Starts a coroutine whose only work is to call productListCoroutine, which launches a child
     * coroutine on Dispatchers.Main and returns at once. The outer coroutine therefore completes
     * before the request starts. The three strings reach remoteRepository.getProducts by position:
     * param_search, param_category and param_sub_category, which the helper names token, category
     * and keyword.
     */
    fun searchProduct(
        param_search: String,
        param_category: String,
        param_sub_category: String,
        callback: ResponseCallback
    ) {
        launch {
            productListCoroutine(param_search, param_category, param_sub_category, callback)
        }
    }

    /**
     * Calls remoteRepository.getProductSubcategories with category_id.
     */
    fun getProductSubCategory(category_id: String, callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getProductSubcategories(category_id)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Calls remoteRepository.getMyProfile with the token.
     */
    fun getProfile(token: String, callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getMyProfile(token)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Calls remoteRepository.getProvinces with area_id.
     */
    fun getProvince(area_id: String, callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getProvinces(area_id)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }


    /**
     * Takes no parameters and calls remoteRepository.getCompanyProfile. No value from the caller
     * is sent with the request.
     */
    fun getProvinceUser(callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getCompanyProfile()
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Calls remoteRepository.getAddresses with the token.
     */
    fun getUserAddress(token: String, callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getAddresses(token)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Runs userMotorDetailFetch inside this coroutine. It passes the token and param_motor_id, in
     * that order, to remoteRepository.getUserMotorDetail, where the helper calls the token userId.
     */
    fun getUserMotor(token: String, param_motor_id: String, callback: ResponseCallback) {
        launch {
            userMotorDetailFetch(token, param_motor_id, callback)
        }
    }

    /**
     * Calls remoteRepository.getUserMotors with the token.
     */
    fun getUserMotorList(token: String, callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getUserMotors(token)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Runs bookingPost inside this coroutine. It passes the token as the authorization argument of
     * remoteRepository.addBooking together with the BookingData. submitBookingService takes
     * exactly this path.
     */
    fun postBooking(
        token: String,
        requestBookingService: BookingData,
        callback: ResponseCallback
    ) {
        launch  {
            bookingPost(token, requestBookingService, callback)

        }

    }




    /**
     * Calls remoteRepository.checkFacebookLogin with the request object. No token is sent.
     */
    fun postCheckLoginFacebook(
        requestCheckLoginFacebook: RequestCheckLoginFacebook,
        callback: ResponseCallback
    ) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.checkFacebookLogin(requestCheckLoginFacebook)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                // A failure before any response arrives, such as a dropped connection, surfaces
                // here as 404. This is the same code the caller sees for a null response.
                callback.onError(404, e.localizedMessage)
            }
        }
    }


    /**
     * Hands off to postCouponClaimContinuation, which launches its own Main-dispatcher coroutine
     * for remoteRepository.claimCoupon, so the coroutine started here ends at once.
     * postCouponClaim makes the same repository call for a suspending caller that wants the raw
     * result.
     */
    fun postClaimCoupon(
        token: String,
        requestClaimCoupon: RequestClaimCoupon,
        callback: ResponseCallback
    ) {
        launch {
            postCouponClaimContinuation(token, requestClaimCoupon, callback)
        }
    }

    /**
     * Hands off to postCouponPointContinuation, which sends the token and RequestClaimPoint to
     * remoteRepository.claimPointPromotion on IO and reports on Dispatchers.Main.
     */
    fun postClaimPoint(
        token: String,
        requestClaimPoint: RequestClaimPoint,
        callback: ResponseCallback
    ) {
        launch {
            postCouponPointContinuation(token, requestClaimPoint, callback)
        }
    }

    /**
     * Calls remoteRepository.forgotPassword with the request object. No token is sent.
     */
    fun postForgotPassword(
        requestForgotPassword: RequestForgotPassword,
        callback: ResponseCallback
    ) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.forgotPassword(requestForgotPassword)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }


    /**
     * Calls remoteRepository.login with the login request.
     */
    fun postLogin(
        requestLogin: RequestLogin,
        callback: ResponseCallback
    ) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.login(requestLogin)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                // Code 404 here covers any thrown failure, so by code alone it cannot be told
                // apart from a response whose own code is 404.
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Calls remoteRepository.loginWithFacebook with the request object and logs on each path. On
     * success, the log line is written after onSuccess, so anything the callback throws lands in
     * the catch below.
     */
    fun postLoginFacebookV2(
        requestLoginFacebook: RequestLoginFacebookV2,
        callback: ResponseCallback
    ) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.loginWithFacebook(requestLoginFacebook)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                    Timber.d("@^&*T^&*#@*@# ASDIASD $requestLoginFacebook")
                } else {
                    // Logs the whole result through its toString, or null when no result came
                    // back. After that, response!! decides between onError with the server code
                    // and the catch.
                    Timber.d("@^&*T^&*#@*@# FAILLLL $response")
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                // Runs before onError, so the message also reaches the log when the failure came
                // from onSuccess or from the NullPointerException of response!!.
                Timber.d("@^&*1231232132132 123 ${e.localizedMessage}")
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Calls remoteRepository.logout with the token.
     */
    fun postLogout(token: String, callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.logout(token)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Calls remoteRepository.validatePhoneNumber with the request object.
     */
    fun postPhoneNumberVerify(
        requestPhoneNumberVerify: RequestPhoneNumberVerify,
        callback: ResponseCallback
    ) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.validatePhoneNumber(requestPhoneNumberVerify)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }


    /**
     * The Timber line runs on the caller's thread before any coroutine starts and logs the
     * request's toString. The request then goes through postProfileBikeAddJob to
     * remoteRepository.addBike.
     */
    fun postAddBike(
        token: String,
        registerBikeDataModel: RequestProfileBikeAdd,
        callback: ResponseCallback
    ) {
        Timber.d("Call api Add bike $registerBikeDataModel")
        launch {
            postProfileBikeAddJob(token, registerBikeDataModel, callback)

        }
    }

    /**
     * Runs deleteBookingCoroutine, which uses report. The token and serviceId go to
     * remoteRepository.cancelBooking, and a thrown exception, cancellation included, is reported
     * as 404.
     */
    fun cancelBookingService(
        token: String,
        serviceId: String,
        callback: ResponseCallback
    ) {
        launch  {
            deleteBookingCoroutine(token, serviceId, callback)

        }
    }


    /**
     * Runs profileBikeUpdateJob, which passes the token, param_motor_id and the ApiBody, in that
     * order, to remoteRepository.updateBike.
     */
    fun updateMotorBikeData(
        token: String,
        param_motor_id: String,
        requestBikeData: ApiBody,
        callback: ResponseCallback
    ) {
        launch {
            profileBikeUpdateJob(token, param_motor_id, requestBikeData, callback)
        }
    }


    /**
     * Runs postDeviceUpdateCoroutine, which sends the token and the RequestProfileDeviceIdUpdate
     * to remoteRepository.updateAddress through report.
     */
    fun postProfileDeviceIdUpdate(
        currentUserToken: String,
        requestProfileDeviceIdUpdate: RequestProfileDeviceIdUpdate,
        callback: ResponseCallback
    ) {
        launch {
            postDeviceUpdateCoroutine(
                currentUserToken,
                requestProfileDeviceIdUpdate,
                callback
            )
        }

    }

    /**
     * Runs deleteUserMotorCoroutine, so this call sends the token and param_motor_id to
     * remoteRepository.deleteUserMotor and reports the result through report.
     */
    fun getMotorBookingInfo(token: String, param_motor_id: String, callback: ResponseCallback) {
        launch {
            deleteUserMotorCoroutine(token, param_motor_id, callback)
        }
    }

    /**
     * Runs postPhotoUpdateCoroutine, which sends the token and the photo request to
     * remoteRepository.updateProfilePicture through report.
     */
    fun postProfileUpdatePhoto(
        currentUserToken: String,
        requestProfileUpdatePhoto: RequestProfileUpdatePhoto,
        callback: ResponseCallback
    ) {

        launch {
            postPhotoUpdateCoroutine(currentUserToken, requestProfileUpdatePhoto, callback)
        }
    }

    /**
     * Takes no parameters and calls remoteRepository.getAdminProfile.
     */
    fun getAdminProfile(callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getAdminProfile()
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Takes a RequestRegister and passes it with the token to
     * remoteRepository.updateProfileFields, again through report.
     */
    fun postProfileUpdateV2(
        currentUserToken: String,
        requestProfileUpdateV2: RequestRegister,
        callback: ResponseCallback
    ) {
        launch {
            postProfileUpdateCoroutine(currentUserToken, requestProfileUpdateV2, callback)
        }
    }

    /**
     * Calls remoteRepository.getAreas with country_id.
     */
    fun getArea(country_id: String, callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getAreas(country_id)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Runs postReadNotificationContinuation, which calls remoteRepository.markNotificationRead
     * with the token and notif_id.
     */
    fun postNotificationRead(
        token: String,
        notif_id: String,
        callback: ResponseCallback
    ) {
        launch {
            postReadNotificationContinuation(token, notif_id, callback)
        }

    }


    /**
     * Runs bookingServiceDetailContinuation, so the token and id go to
     * remoteRepository.getBookingDetail.
     */
    fun deleteNotification(token: String, id: String, callback: ResponseCallback) {
        launch {
            bookingServiceDetailContinuation(token, id, callback)
        }
    }

    /**
     * Sends the RequestRegisterV2 to remoteRepository.removeBike without a token. Results follow
     * the 200-or-error rule, and cancellation is reported as 404.
     */
    fun postRegisterV2(
        requestRegister: RequestRegisterV2,
        callback: ResponseCallback
    ) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.removeBike(requestRegister)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }

    }

    /**
     * Runs bookingServiceDetailIntegrationContinuation, which passes token, id and request, in
     * that order, to remoteRepository.getServiceHistoryByFrameNumber.
     */
    fun postBookingServiceDetail(
        token: String,
        id: String,
        requestBookingServiceDetail: RequestBookingServiceDetail,
        callback: ResponseCallback
    ) {
        launch {
            bookingServiceDetailIntegrationContinuation(
                token,
                id,
                requestBookingServiceDetail,
                callback
            )
        }
    }

    /**
     * Runs updatePasswordContinuation, which sends the token and RequestUpdatePassword to
     * remoteRepository.submitComplaint.
     */
    fun postUpdatePassword(
        token: String,
        requestUpdatePassword: RequestUpdatePassword,
        callback: ResponseCallback
    ) {
        launch {
            updatePasswordContinuation(token, requestUpdatePassword, callback)
        }
    }

    /**
     * Runs bookingServiceHistoryContinuation, which calls remoteRepository.getBookingLists.
     * postBookingHistoryList takes the same arguments but reaches getServiceHistoryLists through a
     * Main-dispatcher coroutine.
     */
    fun postBookingHistory(
        token: String,
        requestBookingHistory: BookingHistoryRequest,
        callback: ResponseCallback
    ) {
        launch {
            bookingServiceHistoryContinuation(token, requestBookingHistory, callback)
        }
    }


    /**
     * Starts a coroutine that only calls postAddressAddCoroutine, a plain function that launches
     * another coroutine on Dispatchers.Main for remoteRepository.addAddress. The outer coroutine
     * finishes right after that launch.
     */
    fun postAddress(
        token: String,
        requestAddress: AddressRequest,
        callback: ResponseCallback
    ) {
        launch {
            postAddressAddCoroutine(token, requestAddress, callback)

        }
    }

    /**
     * Uses the same two-step launch as postAddress. The inner coroutine calls
     * remoteRepository.getServiceHistoryLists with the token and request.
     */
    fun postBookingHistoryList(
        token: String,
        requestBookingHistory: BookingHistoryRequest,
        callback: ResponseCallback
    ) {
        launch  {
            bookingHistoryCoroutine(token, requestBookingHistory, callback)

        }
    }

    /**
     * Uses the same two-step launch. addressDeleteCoroutine sends the token and address_id to
     * remoteRepository.deleteAddress.
     */
    fun deleteAddress(token: String, address_id: String, callback: ResponseCallback) {
        launch  {
            addressDeleteCoroutine(token, address_id, callback)

        }
    }

    /**
     * Calls remoteRepository.getTimeBookingOptions with the token.
     */
    fun getBookingServiceTime(
        token: String,
        callback: ResponseCallback
    ) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getTimeBookingOptions(token)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Runs addressEditCoroutine, which sends the token, address_id and AddressRequest, in that
     * order, to remoteRepository.uploadPhoto.
     */
    fun updateAddress(
        token: String,
        address_id: String,
        requestAddress: AddressRequest,
        callback: ResponseCallback
    ) {
        launch  {
            addressEditCoroutine(token, address_id, requestAddress, callback)

        }
    }


    /**
     * Calls remoteRepository.getCities with province_id.
     */
    fun getCity(province_id: String, callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getCities(province_id)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {

                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Takes no parameters and calls remoteRepository.getCountries.
     */
    fun getCountry(callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getCountries()
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Calls remoteRepository.getGalleryDetail with coupon_detail under the usual rule, with
     * cancellation reported as 404.
     */
    fun getCouponDetail(coupon_detail: String, callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getGalleryDetail(coupon_detail)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Takes no parameters and calls remoteRepository.getCoupons.
     */
    fun getCouponList(callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getCoupons()
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Calls remoteRepository.getDealerDetail with param_dealer_id.
     */
    fun getDealerDetail(param_dealer_id: String, callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getDealerDetail(param_dealer_id)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Runs dealerListFetch in this coroutine. Its parameter names differ from these, so the values
     * reach remoteRepository.getDealers by position in this order: param_search, param_city_id,
     * param_area_id, param_province_id, param_support_service, param_lat, param_lng.
     */
    fun searchDealer(
        param_search: String,
        param_area_id: String,
        param_province_id: String,
        param_city_id: String,
        param_support_service: String,
        param_lat: String,
        param_lng: String,
        callback: ResponseCallback
    ) {
        launch  {
            dealerListFetch(
                param_search,
                param_area_id,
                param_province_id,
                param_city_id,
                param_support_service,
                param_lat,
                param_lng,
                callback
            )

        }
    }

    /**
     * Takes no parameters and calls remoteRepository.getEmergencyLists.
     */
    fun getEmergency(callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getEmergencyLists()
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Calls remoteRepository.deleteAccount with event_id, and the result goes through the usual
     * 200-or-error rule.
     */
    fun getEventDetail(event_id: String, callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.deleteAccount(event_id)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Runs eventListFetch, which sends search and event_type_id, in that order, to
     * remoteRepository.getEvents.
     */
    fun searchEvent(
        search: String,
        event_type_id: String,
        callback: ResponseCallback
    ) {
        launch {
            eventListFetch(search, event_type_id, callback)
        }
    }


    /**
     * Calls remoteRepository.getMotorBasicDetail with param_motor_id.
     */
    fun getMotorDetail(param_motor_id: String, callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getMotorBasicDetail(param_motor_id)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Hands off to getMotorListContinuation, which launches its own Main-dispatcher coroutine.
     * That helper reorders its parameters when calling remoteRepository.getMotorBasicLists, so the
     * repository receives param_search, param_type, param_area_id, param_city_id, param_model,
     * param_province_id and param_status in that order.
     */
    fun searchMotor(
        param_search: String,
        param_type: String,
        param_model: String,
        param_area_id: String,
        param_province_id: String,
        param_city_id: String,
        param_status: String,
        callback: ResponseCallback
    ) {
        launch  {
            getMotorListContinuation(
                param_search,
                param_type,
                param_model,
                param_area_id,
                param_province_id,
                param_city_id,
                param_status,
                callback
            )

        }
    }

    /**
     * Takes no parameters and calls remoteRepository.getMotorModels.
     */
    fun getMotorModel(callback: ResponseCallback) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getMotorModels()
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Hands off to getMotorPriceContinuation, which forwards all eight strings unchanged and in
     * this order to remoteRepository.getMotorPrices.
     */
    fun searchMotorDealer(
        param_search: String,
        param_type: String,
        param_area_id: String,
        param_province_id: String,
        param_city_id: String,
        param_model: String,
        param_lat: String,
        param_lng: String,
        callback: ResponseCallback
    ) {
        launch  {
            getMotorPriceContinuation(
                param_search,
                param_type,
                param_area_id,
                param_province_id,
                param_city_id,
                param_model,
                param_lat,
                param_lng,
                callback
            )

        }
    }

    /**
     * Runs getMotorSparepartCategoryContinuation, so param_year and param_motor_id go, in that
     * order, to remoteRepository.getSparepartCategories on a Main-dispatcher coroutine.
     */
    fun getMotorPriceByYear(
        param_year: String,
        param_motor_id: String,
        callback: ResponseCallback
    ) {
        launch {
            getMotorSparepartCategoryContinuation(param_year, param_motor_id, callback)
        }
    }

    /**
     * Calls remoteRepository.getSparepartCategoryDetail with detail_id.
     */
    fun getMotorSparepartDetail(
        detail_id: String,
        callback: ResponseCallback
    ) {
        launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getSparepartCategoryDetail(detail_id)
                }
                if (response?.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(response!!.code, response.data.toString())
                }

            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * The booking screen's name for postBooking.
     */
    fun submitBookingService(token: String, data: BookingData, callback: ResponseCallback) =
        postBooking(token, data, callback)

    /**
     * Suspend helpers such as this one run inside the coroutine of the public method that calls
     * them and leave dispatching and callback handling to report.
     */
    private suspend fun deleteBookingCoroutine(token: String, serviceId: String, callback: ResponseCallback) =
        report(callback) { remoteRepository.cancelBooking(token, serviceId) }

    /**
     * Sends the token and the RequestProfileDeviceIdUpdate to remoteRepository.updateAddress;
     * postProfileDeviceIdUpdate is its caller.
     */
    private suspend fun postDeviceUpdateCoroutine(token: String, request: RequestProfileDeviceIdUpdate, callback: ResponseCallback) =
        report(callback) { remoteRepository.updateAddress(token, request) }

    /**
     * Sends the token and motorId to remoteRepository.deleteUserMotor; getMotorBookingInfo is its
     * caller.
     */
    private suspend fun deleteUserMotorCoroutine(token: String, motorId: String, callback: ResponseCallback) =
        report(callback) { remoteRepository.deleteUserMotor(token, motorId) }

    /**
     * Sends the token and the photo request to remoteRepository.updateProfilePicture for
     * postProfileUpdatePhoto.
     */
    private suspend fun postPhotoUpdateCoroutine(token: String, request: RequestProfileUpdatePhoto, callback: ResponseCallback) =
        report(callback) { remoteRepository.updateProfilePicture(token, request) }

    /**
     * Sends the token and the RequestRegister to remoteRepository.updateProfileFields for
     * postProfileUpdateV2.
     */
    private suspend fun postProfileUpdateCoroutine(token: String, request: RequestRegister, callback: ResponseCallback) =
        report(callback) { remoteRepository.updateProfileFields(token, request) }

    /**
     * Runs the call on IO and reports it the way every method here does: 200 to onSuccess, any
     * other code or an exception (as 404) to onError.
     */
    private suspend fun report(callback: ResponseCallback, call: suspend () -> ApiResult) {
        try {
            // call is invoked inside withContext, so the repository work runs on IO even when the
            // caller's coroutine is on Main. Execution returns to the caller's dispatcher before
            // either callback runs.
            val response = withContext(Dispatchers.IO) { call() }
            // The type of call is a non-null ApiResult, so no null branch is needed. An exception
            // thrown by onSuccess, or by onError in the else branch, is also caught and reported
            // again as onError(404, ...).
            if (response.code == 200) {
                callback.onSuccess(response.data)
            } else {
                callback.onError(response.code, response.data.toString())
            }
        } catch (e: Exception) {
            // CancellationException is not rethrown here, so cancelling the scope mid-request
            // still delivers onError(404, ...) to the callback.
            callback.onError(404, e.localizedMessage)
        }
    }

    /**
     * Sends the token and request to remoteRepository.getBookingLists. let receives the result of
     * withContext, so the branch runs after execution has returned to the calling coroutine's
     * dispatcher.
     */
    private suspend fun bookingServiceHistoryContinuation(token: String, request: BookingHistoryRequest, callback: ResponseCallback) {
        try {
            withContext(Dispatchers.IO) {
                remoteRepository.getBookingLists(token, request)
            }.let {
                if(it?.code==200) {
                    callback.onSuccess(it.data)
                } else {
                    // a missing response fails here and is reported as 404 below
                    callback.onError(it?.code!!, it!!.data.toString())
                }
            }
        } catch (e: Exception) {
            callback.onError(404, e.localizedMessage)
        }
    }

    /**
     * Same success and error handling as bookingServiceHistoryContinuation.
     */
    private suspend fun updatePasswordContinuation(token: String, request: RequestUpdatePassword, callback: ResponseCallback) {
        try {
            withContext(Dispatchers.IO) {
                remoteRepository.submitComplaint(token, request)
            }.let {
                if(it?.code==200) {
                    callback.onSuccess(it.data)
                } else {
                    callback.onError(it?.code!!, it!!.data.toString())
                }
            }
        } catch (e: Exception) {
            callback.onError(404, e.localizedMessage)
        }
    }

    /**
     * Passes token, id and request to remoteRepository.getServiceHistoryByFrameNumber, with the
     * same branch and 404 handling as bookingServiceHistoryContinuation.
     */
    private suspend fun bookingServiceDetailIntegrationContinuation(token: String, id: String, request: RequestBookingServiceDetail, callback: ResponseCallback) {
        try {
            withContext(Dispatchers.IO) {
                remoteRepository.getServiceHistoryByFrameNumber(token, id, request)
            }.let {
                if(it?.code==200) {
                    callback.onSuccess(it.data)
                } else {
                    callback.onError(it?.code!!, it!!.data.toString())
                }
            }
        } catch (e: Exception) {
            callback.onError(404, e.localizedMessage)
        }
    }

    /**
     * Passes the token and id to remoteRepository.getBookingDetail. deleteNotification is its only
     * caller here.
     */
    private suspend fun bookingServiceDetailContinuation(token: String, id: String, callback: ResponseCallback) {
        try {
            withContext(Dispatchers.IO) {
                remoteRepository.getBookingDetail(token, id)
            }.let {
                if(it?.code==200) {
                    callback.onSuccess(it.data)
                } else {
                    callback.onError(it?.code!!, it!!.data.toString())
                }
            }
        } catch (e: Exception) {
            callback.onError(404, e.localizedMessage)
        }
    }


    /**
     * Passes the token and id to remoteRepository.markNotificationRead, and is called from
     * postNotificationRead.
     */
    private suspend fun postReadNotificationContinuation(token: String, id: String, callback: ResponseCallback) {
        try {
            withContext(Dispatchers.IO) {
                remoteRepository.markNotificationRead(token, id)
            }.let {
                if(it?.code==200) {
                    callback.onSuccess(it.data)
                } else {
                    callback.onError(it?.code!!, it!!.data.toString())
                }
            }
        } catch (e: Exception) {
            callback.onError(404, e.localizedMessage)
        }
    }



    /**
     * This is a plain function, not a suspend one, so the coroutine that called it cannot wait for
     * or catch the outcome. The result reaches only the callback.
     */
    private fun addressEditCoroutine(
        token: String,
        addressId: String, request: AddressRequest, callback: ResponseCallback
    ) {
        // The callbacks run on the main thread because this coroutine uses Dispatchers.Main.
        launch(Dispatchers.Main) {
            try {
                // The repository call runs on the IO dispatcher.
                val response: ApiResult? = withContext(Dispatchers.IO) {
                    remoteRepository.uploadPhoto(token, addressId, request)
                }
                if (response != null && response.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(
                        response!!.code,
                        response.data.toString()
                    )
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Any other exception ends up here and is reported as code 404 with the exception's
                // message. This includes the NullPointerException that response!! throws when the
                // repository returns null.
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Has the same shape as addressEditCoroutine and sends the token and addressId to
     * remoteRepository.deleteAddress. Unlike the suspend helpers, it lets a CancellationException
     * propagate, so a cancelled scope gets no callback.
     */
    private fun addressDeleteCoroutine(
        token: String,
        addressId: String,
        callback: ResponseCallback
    ) {
        launch(Dispatchers.Main) {
            try {
                val response: ApiResult? = withContext(Dispatchers.IO) {
                    remoteRepository.deleteAddress(token, addressId)
                }
                if (response != null && response.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(
                        response!!.code,
                        response.data.toString()
                    )
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Launches its own Main coroutine. The parameters named token, category and keyword receive
     * searchProduct's search, category and sub-category strings and pass them on in that order to
     * remoteRepository.getProducts.
     */
    private fun productListCoroutine(
        token: String, category: String, keyword: String,
        callback: ResponseCallback
    ) {
        launch(Dispatchers.Main) {
            try {
                val response: ApiResult? = withContext(Dispatchers.IO) {
                    remoteRepository.getProducts(token, category, keyword)
                }
                if (response != null && response.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(
                        response!!.code,
                        response.data.toString()
                    )
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Launches its own Main coroutine for remoteRepository.getServiceHistoryLists and is reached
     * only from postBookingHistoryList.
     */
    private fun bookingHistoryCoroutine(
        token: String, request: BookingHistoryRequest, callback: ResponseCallback) {
        launch(Dispatchers.Main) {
            try {
                val response: ApiResult? = withContext(Dispatchers.IO) {
                    remoteRepository.getServiceHistoryLists(token, request)
                }
                if (response != null && response.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(
                        response!!.code,
                        response.data.toString()
                    )
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    /**
     * Launches its own Main coroutine for remoteRepository.addAddress and is reached only from
     * postAddress. A null result is reported as 404 through the NullPointerException of
     * response!!.
     */
    private fun postAddressAddCoroutine(
        token: String,
        request: AddressRequest, callback: ResponseCallback
    ) {
        launch(Dispatchers.Main) {
            try {
                val response: ApiResult? = withContext(Dispatchers.IO) {
                    remoteRepository.addAddress(token, request)
                }
                if (response != null && response.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(
                        response!!.code,
                        response.data.toString()
                    )
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                callback.onError(404, e.localizedMessage)
            }
        }
    }


    /**
     * Runs in getUserMotor's coroutine and sends userId and motorId to
     * remoteRepository.getUserMotorDetail. The explicit null test sends a null result to the else
     * branch, where responseData?.code!! throws and the catch reports 404.
     */
    private suspend fun userMotorDetailFetch(userId:String,motorId:String,responseCallback: ResponseCallback){
        try {
        val responseData = withContext(Dispatchers.IO){remoteRepository.getUserMotorDetail(userId,motorId)}
            if (responseData != null && responseData.code == 200) {
               responseCallback.onSuccess(responseData.data)
            } else {
                // The string template gives the same text as data.toString(), which is the word
                // null when data is null.
                responseCallback.onError(responseData?.code!!, "${responseData.data}")
            }
    } catch (e: Exception) {
        responseCallback.onError(404, e.localizedMessage)
    }
}
    /**
     * Passes its parameters to remoteRepository.getDealers in a different order from its own list:
     * motorId, distance, latitude, longitude, locationName, placeId, motorColor.
     */
    private suspend fun dealerListFetch(motorId:String,latitude:String,longitude:String,distance:String,locationName:String,placeId:String,motorColor:String,responseCallback: ResponseCallback){
        try{
            val responseData=withContext(Dispatchers.IO){remoteRepository.getDealers(motorId,distance,latitude,longitude,locationName,placeId,motorColor)}
            // Logs the data with a safe call before the branch, so a null result is logged as null
            // and only fails at the !! below.
            Timber.d("SERVICE RESPONSE ${responseData?.data}")
            if (responseData != null && responseData.code == 200) {
                responseCallback.onSuccess(responseData.data)
            } else {
                responseCallback.onError(responseData?.code!!, "${responseData.data}")
            }
        }catch (e:Exception){
            // Logs the exception's toString, which includes its class name, before reporting 404.
            Timber.d("SERVICE FAIL ${e}")
            responseCallback.onError(404,e.localizedMessage)
        }
    }

    /**
     * Sends the BookingData with the authorization string to remoteRepository.addBooking. It is
     * reached from postBooking and submitBookingService.
     */
    private suspend fun bookingPost(authorization:String,booking: BookingData,responseCallback: ResponseCallback){
        try{
            val responseData=withContext(Dispatchers.IO){remoteRepository.addBooking(authorization,booking)}
            if (responseData != null && responseData.code == 200) {
                responseCallback.onSuccess(responseData.data)
            } else {
                responseCallback.onError(responseData?.code!!, "${responseData.data}")
            }
        }catch (e:Exception){
            responseCallback.onError(404,e.localizedMessage)
        }
    }
    /**
     * Sends search and eventTypeId to remoteRepository.getEvents and is called from searchEvent.
     */
    private suspend fun eventListFetch(search:String,eventTypeId:String,responseCallback:ResponseCallback){
        try {
            val responseData = withContext(Dispatchers.IO){remoteRepository.getEvents(search,eventTypeId)}
            if (responseData != null && responseData.code == 200) {
                responseCallback.onSuccess(responseData.data)
            } else {
                responseCallback.onError(responseData?.code!!, responseData.data.toString())
            }
        } catch (e: Exception) {
            responseCallback.onError(404, e.localizedMessage)
        }
    }

    /**
     * Unlike every other public method, this one returns the repository result to a suspending
     * caller and uses no callback. It does not check the code, its return type allows null, and
     * any exception from claimCoupon, cancellation included, reaches the caller.
     */
    suspend fun postCouponClaim(accessToken: String, requestClaimCoupon: RequestClaimCoupon): ApiResult? {
        return withContext(Dispatchers.IO){remoteRepository.claimCoupon(accessToken,requestClaimCoupon)}
    }


    /**
     * Each method starts its own coroutine on the Main dispatcher and returns at once. The result
     * reaches the caller only through the callback, and always on the Main dispatcher, including the
     * error path. Each coroutine is a child of this scope, so cancelling its Job cancels the call.
     */
    private fun getMotorListContinuation(
        token: String,
        vendorName: String,
        motorName: String,
        imgUrl: String,
        motorCategory: String,
        motorTier: String,
        consultationUrl: String,
        callback: ResponseCallback
    ) {
        launch(Dispatchers.Main) {
            try {
                // The request runs on the IO dispatcher, the callback on the launching one
                val serviceResult: ApiResult? = withContext(Dispatchers.IO) {
                    // Parameters are reordered here, with imgUrl, motorTier, motorName and
                    // motorCategory going in that order. From searchMotor, the repository
                    // therefore gets area, city, model and province in the third to sixth places.
                    remoteRepository.getMotorBasicLists(
                        token,
                        vendorName,
                        imgUrl,
                        motorTier,
                        motorName,
                        motorCategory,
                        consultationUrl
                    )
                }
                // serviceResult is compared with null first, so a null result never reaches
                // onSuccess. It goes to the else branch and fails at serviceResult!!.
                if (serviceResult != null && serviceResult.code == 200) {
                    callback.onSuccess(serviceResult.data)
                } else {
                    callback.onError(serviceResult!!.code, serviceResult.data.toString())
                }
            } catch (ex: Exception) {
                if (ex is CancellationException) throw ex
                // Every other exception, including failures inside the IO block, is reported with the
                // fixed code 404. The message may be null.
                callback.onError(404, ex.localizedMessage)
            }
        }
    }
    /**
     * Forwards all eight strings to remoteRepository.getMotorPrices in the order received. From
     * searchMotorDealer that order is search, type, area, province, city, model, lat, lng.
     */
    private fun getMotorPriceContinuation(
        token: String,
        first: String,
        second: String,
        third: String,
        fourth: String,
        fifth: String,
        sixth: String,
        seventh: String,
        callback: ResponseCallback
    ) {
        launch(Dispatchers.Main) {
            try {
                val serviceResult: ApiResult? = withContext(Dispatchers.IO) {
                    remoteRepository.getMotorPrices(
                        token,
                        first,
                        second,
                        third,
                        fourth,
                        fifth,
                        sixth,
                        seventh
                    )
                }
                if (serviceResult != null && serviceResult.code == 200) {
                    callback.onSuccess(serviceResult.data)
                } else {
                    callback.onError(serviceResult!!.code, serviceResult.data.toString())
                }
            } catch (ex: Exception) {
                if (ex is CancellationException) throw ex
                callback.onError(404, ex.localizedMessage)
            }
        }
    }
    /**
     * Launches a Main coroutine that sends year and motorId to
     * remoteRepository.getSparepartCategories, and is reached from getMotorPriceByYear.
     */
    private fun getMotorSparepartCategoryContinuation(
        year: String,
        motorId: String,
        callback: ResponseCallback
    ) {
        launch(Dispatchers.Main) {
            try {
                val serviceResult: ApiResult? = withContext(Dispatchers.IO) {
                    remoteRepository.getSparepartCategories(year, motorId)
                }
                if (serviceResult != null && serviceResult.code == 200) {
                    callback.onSuccess(serviceResult.data)
                } else {
                    callback.onError(serviceResult!!.code, serviceResult.data.toString())
                }
            } catch (ex: Exception) {
                if (ex is CancellationException) throw ex
                callback.onError(404, ex.localizedMessage)
            }
        }
    }
    /**
     * Uses the same launch-based shape for remoteRepository.claimCoupon. postCouponClaim makes the
     * same repository call without this coroutine or callback.
     */
    private fun postCouponClaimContinuation(
        token: String,
        body: RequestClaimCoupon,
        callback: ResponseCallback
    ) {
        launch(Dispatchers.Main) {
            try {
                val serviceResult: ApiResult? = withContext(Dispatchers.IO) {
                    remoteRepository.claimCoupon(token, body)
                }
                if (serviceResult != null && serviceResult.code == 200) {
                    callback.onSuccess(serviceResult.data)
                } else {
                    callback.onError(serviceResult!!.code, serviceResult.data.toString())
                }
            } catch (ex: Exception) {
                if (ex is CancellationException) throw ex
                callback.onError(404, ex.localizedMessage)
            }
        }
    }
    /**
     * Uses the same launch-based shape for remoteRepository.claimPointPromotion and is reached
     * from postClaimPoint.
     */
    private fun postCouponPointContinuation(
        token: String,
        body: RequestClaimPoint,
        callback: ResponseCallback
    ) {
        launch(Dispatchers.Main) {
            try {
                val serviceResult: ApiResult? = withContext(Dispatchers.IO) {
                    remoteRepository.claimPointPromotion(token, body)
                }
                if (serviceResult != null && serviceResult.code == 200) {
                    callback.onSuccess(serviceResult.data)
                } else {
                    callback.onError(serviceResult!!.code, serviceResult.data.toString())
                }
            } catch (ex: Exception) {
                if (ex is CancellationException) throw ex
                callback.onError(404, ex.localizedMessage)
            }
        }
    }


    /**
     * Runs in postAddBike's coroutine and sends the token and request to remoteRepository.addBike.
     * Like the other suspend helpers, it reports cancellation as 404 rather than rethrowing it.
     */
    private suspend  fun postProfileBikeAddJob(
        token:String,
        request: RequestProfileBikeAdd,
        callback: ResponseCallback
    ){
        try{
            val response = withContext(Dispatchers.IO) {
                remoteRepository.addBike(token, request)
            }
            if (response != null && response.code == 200){
                callback.onSuccess(response.data)
            }else{
                // response?.code!! throws when response is null, so that case reaches the catch as
                // 404 instead of calling onError with a missing code.
                callback.onError(response?.code!!, response.data.toString())
            }
        }catch (ex:Exception){
            callback.onError(404, ex.localizedMessage)
        }
    }

    /**
     * Sends search and newsTypeId to remoteRepository.getLocationDetail on behalf of searchNews.
     */
    private suspend fun newsPromotionJob(
        search:String,
        newsTypeId: String,
        callback: ResponseCallback
    ){
        try{
            val response = withContext(Dispatchers.IO) {
                remoteRepository.getLocationDetail(search, newsTypeId)
            }
            if (response != null && response.code == 200){
                callback.onSuccess(response.data)
            }else{
                callback.onError(response?.code!!, response.data.toString())
            }
        }catch (ex:Exception){
            callback.onError(404, ex.localizedMessage)
        }
    }

    /**
     * Sends token, id and body to remoteRepository.updateBike on behalf of updateMotorBikeData.
     */
    private suspend fun profileBikeUpdateJob(
        token:String,
        id:String,
        body: ApiBody,
        callback: ResponseCallback
    ){
        try{
            val response = withContext(Dispatchers.IO) {
                remoteRepository.updateBike(token, id, body)
            }
            if (response != null && response.code == 200){
                callback.onSuccess(response.data)
            }else{
                callback.onError(response?.code!!, response.data.toString())
            }
        }catch (ex:Exception){
            callback.onError(404, ex.localizedMessage)
        }
    }
}
