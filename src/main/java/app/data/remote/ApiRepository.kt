/*
 * Wraps the backend endpoints of ApiService in suspend methods that each return an ApiResult.
 * Every public method first asks commonFunction.isConnected(). When offline it returns a 408
 * result without building a request. When online it asks serviceGenerator for an ApiService with
 * the same fixed base URL string, creates the endpoint's Call and hands it to handleCall.
 * handleCall runs the Call synchronously and maps a 2xx response to its status code plus the body
 * re-serialized as JSON, a non-2xx response to the code and message parsed from the error body,
 * and a null response or IOException to an ApiError with code -1. Every public method passes false
 * as isProductionMode, so success bodies are always serialized.
 */
package app.data.remote

import app.data.model.BaseResponse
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
import app.data.request.RequestRegister as RequestProfileUpdate
import app.data.request.RequestProfileUpdatePhoto
import app.data.request.RequestRegisterV2
import app.data.request.RequestUpdatePassword
import app.network.api.ApiClient
import app.network.api.ApiError
import app.network.api.ApiResult
import app.network.api.ApiService
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.utils.App
import co.id.dravador.indonesia.utils.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

/**
 * Keeps only its two constructor dependencies and no mutable fields, so calls do not affect each
 * other through this class. Each public method calls createService again rather than holding an
 * ApiService, so changing the host means editing the base URL string in every method.
 */
class ApiRepository(
    private val serviceGenerator: ApiClient,
    private val commonFunction: AppUtils
) {

    /**
     * Executes the call and wraps the outcome in an ApiResult.
     */
    private fun handleCall(call: Call<*>, isProductionMode: Boolean): ApiResult {
        // Repeats the check that every public method makes before building its Call, so this
        // branch is reached only if connectivity drops between the two checks. It uses the
        // one-argument ApiResult form, while the callers' offline results use the three-argument
        // form, so a caller can see either shape for the offline case.
        if (!commonFunction.isConnected()) {
            return ApiResult(
                ApiError(
                    App.context.getString(R.string.network_error),
                    408
                )
            )
        }
        // Only IOException is caught around this block, plus JsonSyntaxException in the error
        // branch. Any other exception, for example one thrown by Gson while serializing a success
        // body, propagates to the suspend caller.
        try {
            // execute the request
            val response: Response<*>? = call.execute()
            // A null response is mapped below to the same -1 network error that the IOException
            // catch produces.
            if (response != null) {
                //Get status code
                val statusCode: Int = response.code()

                // This debug log has no effect on the result. It prints the Response wrapper, not
                // its body.
                Timber.d("CURRENT RESPONSE $response}")

                // isSuccessful is true only for status codes 200 through 299. Any other code, such
                // as a 3xx that was not followed or any 4xx or 5xx, takes the error branch.
                return if (response.isSuccessful) {
                    // request successful (2xx status code)
                    Timber.d("RESPONSE CALL " + response.body())
                    // Stays null in production mode, so the caller would then get only the status
                    // code. With false, which every method here passes, the body is filled in
                    // below.
                    var processedResponse: String? = null
                    if (!isProductionMode) {
                        // The object that Retrofit's converter produced is turned back into a JSON
                        // string, so callers re-parse it into their own type. A null body, as
                        // Retrofit gives for a 204, becomes the text null rather than a Kotlin
                        // null.
                        processedResponse = Gson().toJson(response.body())
                    }

                    // For example, a 201 response whose converted body holds an id of 5 yields
                    // ApiResult(201, a JSON string containing that id). The code here is always
                    // the real HTTP status, never a code from the body.
                    ApiResult(statusCode, processedResponse)
                } else {
                    // request failed
                    val gson = Gson()
                    // Error bodies are parsed as BaseResponse. string() consumes errorBody, so it
                    // can be read only once here. A body that is not valid JSON, a missing or
                    // empty errorBody or a null code falls back to the HTTP status code; a body
                    // without a code field keeps BaseResponse's default code 0.
                    val baseResponse = try {
                        // If reading the error body in string() fails with an I/O error, that is
                        // an IOException, not a JsonSyntaxException. It escapes this inner try and
                        // is turned into the -1 result by the outer catch instead of falling back
                        // to the status code.
                        gson.fromJson(
                            response.errorBody()?.string(),
                            BaseResponse::class.java
                        )
                    } catch (e: JsonSyntaxException) {
                        // Returning null here makes the result use the HTTP status code and a null
                        // message.
                        null
                    }
                    Timber.d("PROCESS CALL API $baseResponse")
                    // Worked case: a 422 whose error body carries code 5 and a message gives
                    // ApiResult(5, that message). A 500 whose body is an HTML page fails to parse
                    // and gives ApiResult(500, null). A server code therefore overrides the HTTP
                    // status whenever the body parses and code is non-null.
                    ApiResult(baseResponse?.code ?: statusCode, baseResponse?.message)
                }
            } else {
                // -1 marks a transport-level failure, kept apart from the 408 offline code and
                // from any real HTTP status.
                return ApiResult(
                    ApiError(
                        App.context.getString(R.string.network_error),
                        -1
                    )
                )
            }
        } catch (e: IOException) {
            // Timeouts, DNS and connection failures, and I/O errors while reading an error body
            // all end up here. They share one message and the code -1, so the specific cause is
            // not passed on to the caller.
            return ApiResult(
                ApiError(
                    App.context.getString(R.string.network_error),
                    -1
                )
            )
        }
    }

    /**
     * Sets the pattern that every public method below repeats. The offline branch builds
     * ApiResult(408, ApiError(network_error text, 408), network_error text) and creates no Call.
     * The online branch passes getNewsDetail(newsId) to handleCall with isProductionMode false.
     */
    suspend fun getNews(newsId: String): ApiResult {
        // The whole if-expression is the return value, so the offline branch never touches
        // serviceGenerator or ApiService.
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // newsId is forwarded unchanged. An empty id still reaches the server, which then
            // decides the response code.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getNewsDetail(
                    newsId
                ),
                false
            )
        }
        return call
    }

    /**
     * Reads from getNotifications with the given token. The result holds whatever that endpoint
     * returns, serialized to JSON.
     */
    suspend fun getDealer(token: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            // This debug log runs only on the offline branch and does not change the 408 result.
            Timber.d("terpanggil kah?")
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // token goes straight into ApiService.getNotifications as its only argument. How the
            // token is attached to the HTTP request is defined by that interface, not here.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getNotifications(
                    token
                ),
                false
            )
        }
        return call
    }

    /**
     * Reads from getUnreadNotifications with the given token.
     */
    suspend fun getUnreadNotifications(token: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Same flow as getDealer, but through getUnreadNotifications. A server-side rejection
            // of the token comes back through handleCall's error branch as the parsed code, or as
            // the HTTP status.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getUnreadNotifications(
                    token
                ),
                false
            )
        }
        return call
    }

    /**
     * Takes no input. Offline it yields the 408 result. Online, getBannerPhotos runs through
     * handleCall and a 2xx body comes back as JSON text.
     */
    suspend fun getBanners(): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getBannerPhotos(
                ),
                false
            )
        }
        return call
    }

    /**
     * Sends no token or parameters. The result's code is the HTTP status on success, or the
     * error-body code on failure.
     */
    suspend fun getPointGrades(): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getPointGrades(
                ),
                false
            )
        }
        return call
    }

    /**
     * Reads from getPointHistory for the given token.
     */
    suspend fun getPointHistory(token: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // The token is the only request-specific value. If it is empty or expired, the
            // server's response goes through the error branch of handleCall unchanged.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getPointHistory(
                    token
                ),
                false
            )
        }
        return call
    }

    /**
     * Parameterless read through getProductCategories. It follows the same offline 408, online
     * handleCall sequence as the other readers.
     */
    suspend fun getProductCategories(): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getProductCategories(
                ),
                false
            )
        }
        return call
    }

    /**
     * The three values go positionally to getProducts as search, categoryId, subCategoryId, in that
     * order.
     */
    suspend fun getProducts(
        search: String,
        categoryId: String,
        subCategoryId: String
    ): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // All three values are Strings and are forwarded positionally, so the compiler cannot
            // catch a reordering. Empty strings are sent as they are, with no filtering here.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getProducts(
                    search,
                    categoryId,
                    subCategoryId
                ),
                false
            )
        }
        return call
    }

    /**
     * categoryId is forwarded unchanged to getProductSubcategories. No check for an empty or
     * unknown id is made before the request.
     */
    suspend fun getProductSubcategories(categoryId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getProductSubcategories(
                    categoryId
                ),
                false
            )
        }
        return call
    }

    /**
     * Reads from getMyProfile for the given token.
     */
    suspend fun getMyProfile(token: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Like the other token readers, this creates a fresh ApiService and Call for every
            // invocation. Repeated calls each make a full request, with no caching in this class.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getMyProfile(
                    token
                ),
                false
            )
        }
        return call
    }

    /**
     * Reads from getProvinces for the given areaId.
     */
    suspend fun getProvinces(areaId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // areaId is passed through as a String. Failures such as an unknown id come back as
            // the server's code from the error body, or as the HTTP status.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getProvinces(
                    areaId
                ),
                false
            )
        }
        return call
    }

    /**
     * Parameterless read through getCompanyProfile. A success body is returned as re-serialized
     * JSON text.
     */
    suspend fun getCompanyProfile(): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getCompanyProfile(),
                false
            )
        }
        return call
    }

    /**
     * Reads from getAddresses for the given token.
     */
    suspend fun getAddresses(token: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Only the token is sent. Which addresses come back is therefore decided on the server
            // side by that token.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getAddresses(
                    token
                ),
                false
            )
        }
        return call
    }

    /**
     * Reads from getUserMotorDetail with token first and userMotorId second.
     */
    suspend fun getUserMotorDetail(token: String, userMotorId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Both arguments are Strings in the order token, userMotorId. Swapping them would
            // still compile.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getUserMotorDetail(
                    token,
                    userMotorId
                ),
                false
            )
        }
        return call
    }

    /**
     * Reads from getUserMotors for the given token.
     */
    suspend fun getUserMotors(token: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Single-token read through getUserMotors. Offline it gives 408, a transport failure
            // gives -1, and a server error gives the parsed code.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getUserMotors(
                    token
                ),
                false
            )
        }
        return call
    }

    /**
     * Only the booking property of bookingData is sent with the token, not the whole BookingData
     * object.
     */
    suspend fun addBooking(token: String, bookingData: BookingData): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // bookingData.booking is read only on the online branch, so it is never accessed when
            // the device is offline.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).addBooking(
                    token,
                    bookingData.booking
                ),
                false
            )
        }
        return call
    }

    /**
     * Sends the request object as the only argument, with no token. The result's code
     * distinguishes success, server-reported failure, offline (408) and transport failure (-1).
     */
    suspend fun checkFacebookLogin(request: RequestCheckLoginFacebook): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).checkFacebookLogin(
                    request
                ),
                false
            )
        }
        return call
    }

    suspend fun claimCoupon(token: String, request: RequestClaimCoupon): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // token and request go to claimCoupon in that order. A server refusal, for instance an
            // already-claimed coupon, arrives as the code and message parsed from the error body.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).claimCoupon(
                    token,
                    request
                ),
                false
            )
        }
        return call
    }

    /**
     * The request is forwarded as it is to forgotPassword with no token. Any validation of its
     * fields happens on the server.
     */
    suspend fun forgotPassword(request: RequestForgotPassword): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).forgotPassword(
                    request
                ),
                false
            )
        }
        return call
    }

    /**
     * Sends the login request without a token. A rejected login comes back through handleCall's
     * error branch with the server's code and message when the body parses.
     */
    suspend fun login(request: RequestLogin): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).login(
                    request
                ),
                false
            )
        }
        return call
    }

    /**
     * request.toPhotoPart() and request.toPartMap() are evaluated only on the online branch, so no
     * parts are built while offline. They are passed in that order as the two arguments of
     * ApiService.loginWithFacebook.
     */
    suspend fun loginWithFacebook(request: RequestLoginFacebookV2): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).loginWithFacebook(
                    request.toPhotoPart(),
                    request.toPartMap()
                ),
                false
            )
        }
        return call
    }

    /**
     * Calls logout with the given token.
     */
    suspend fun logout(token: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Only the token is sent. This class keeps no session, so nothing local is cleared by
            // a logout, whatever the result.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).logout(
                    token
                ),
                false
            )
        }
        return call
    }

    /**
     * Forwards the phone-verification request without a token. The outcome is reported only
     * through the ApiResult code and message.
     */
    suspend fun validatePhoneNumber(request: RequestPhoneNumberVerify): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).validatePhoneNumber(
                    request
                ),
                false
            )
        }
        return call
    }

    /**
     * Posts the request to claimPointPromotion for the given token.
     */
    suspend fun claimPointPromotion(token: String, request: RequestClaimPoint): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // token and request are passed in that order. A non-2xx response yields the code and
            // message from the server's error body when it parses.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).claimPointPromotion(
                    token,
                    request
                ),
                false
            )
        }
        return call
    }

    /**
     * Posts a RequestProfileBikeAdd to ApiService.addUserMotor for the given token.
     */
    suspend fun addBike(token: String, request: RequestProfileBikeAdd): ApiResult {

        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Logs the request object at debug level before the call is made. This runs only on
            // the online branch.
            Timber.d("Call api Add bike processCall $request")
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).addUserMotor(
                    token,
                    request
                ),
                false
            )
        }

        return call
    }

    /**
     * body is passed as the third argument after token and userMotorId, unchanged by this class.
     */
    suspend fun updateBike(token: String, userMotorId: String, body: ApiBody): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // token is passed before userMotorId. Both are Strings, so swapping them still compiles
            // and only the server would notice.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).updateUserMotor(
                    token,
                    userMotorId,
                    body
                ),
                false
            )
        }
        return call
    }

    /**
     * token and bookingId go positionally to cancelBooking. Both are Strings, so their
     * order is not checked by the compiler.
     */
    suspend fun cancelBooking(token: String, bookingId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // A cancellation refused by the server surfaces as the parsed error code, or as the
            // HTTP status when the error body does not parse.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).cancelBooking(
                    token,
                    bookingId
                ),
                false
            )
        }
        return call
    }

    /**
     * Sends the device-id update through updateProfile for the given token.
     */
    suspend fun updateAddress(token: String, request: RequestProfileDeviceIdUpdate): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Calls ApiService.updateProfile, not an address endpoint, with the token and the
            // RequestProfileDeviceIdUpdate.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).updateProfile(
                    token,
                    request
                ),
                false
            )
        }
        return call
    }

    /**
     * token is passed before userMotorId to deleteUserMotor. Both are Strings, so a reordering
     * compiles silently.
     */
    suspend fun deleteUserMotor(token: String, userMotorId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // The result of a delete carries the HTTP status on success and a serialized body,
            // which may be the text null if the server sends none.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).deleteUserMotor(
                    token,
                    userMotorId
                ),
                false
            )
        }
        return call
    }

    /**
     * Sends only the part built by request.toPhotoPart(), together with the token, to
     * ApiService.updateProfilePhoto.
     */
    suspend fun updateProfilePicture(
        token: String,
        request: RequestProfileUpdatePhoto
    ): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // toPhotoPart() runs only once connectivity is confirmed, so an offline call never
            // builds the part.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).updateProfilePhoto(
                    token,
                    request.toPhotoPart()
                ),
                false
            )
        }
        return call
    }

    /**
     * Parameterless read through getAdminProfile. It sends no token.
     */
    suspend fun getAdminProfile(): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getAdminProfile(
                ),
                false
            )
        }
        return call
    }

    /**
     * RequestProfileUpdate is an import alias for RequestRegister. Its toPartMap() result is sent
     * with the token to ApiService.updateProfileFields, and the part map is built only on the
     * online branch.
     */
    suspend fun updateProfileFields(token: String, request: RequestProfileUpdate): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).updateProfileFields(
                    token,
                    request.toPartMap()
                ),
                false
            )
        }
        return call
    }

    /**
     * Reads from getAreas with countryId.
     */
    suspend fun getAreas(countryId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // countryId is forwarded unchanged. Together with getProvinces and getCities, it reads
            // the location hierarchy one level per call.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getAreas(
                    countryId
                ),
                false
            )
        }
        return call
    }

    /**
     * token and notifId go positionally to markNotificationRead.
     */
    suspend fun markNotificationRead(token: String, notifId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Both values are Strings passed in the order token, notifId, so a reordering compiles
            // silently.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).markNotificationRead(
                    token,
                    notifId
                ),
                false
            )
        }
        return call
    }

    /**
     * token and bookingId go positionally to getBookingDetail.
     */
    suspend fun getBookingDetail(token: String, bookingId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // A missing or foreign booking id surfaces as the server's error code, not as an
            // exception.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getBookingDetail(
                    token,
                    bookingId
                ),
                false
            )
        }
        return call
    }

    /**
     * Sends the results of request.buildPhotoPart() and request.toParameterMap() from the
     * RequestRegisterV2 to ApiService.subscribeNotification. No token argument is passed.
     */
    suspend fun removeBike(request: RequestRegisterV2): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Both builder calls run only when online. They are evaluated in argument order before
            // the Call is created.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).subscribeNotification(
                    request.buildPhotoPart(),
                    request.toParameterMap()
                ),
                false
            )
        }
        return call
    }

    suspend fun getServiceHistoryByFrameNumber(
        token: String,
        frameNumber: String,
        request: RequestBookingServiceDetail
    ): ApiResult {
        // Three values are passed: two Strings followed by the RequestBookingServiceDetail, so
        // only the order of the two Strings is unchecked by the compiler.
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // token is passed explicitly as a call argument alongside frameNumber, rather than
            // being added inside this class.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getServiceHistoryByFrameNumber(
                    token, frameNumber, request
                ),
                false
            )
        }
        return call
    }

    /**
     * Sends the password update through changePassword for the given token.
     */
    suspend fun submitComplaint(token: String, request: RequestUpdatePassword): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Calls ApiService.changePassword with the token and the RequestUpdatePassword. Error
            // responses such as a wrong current password come back with the parsed code and
            // message.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).changePassword(
                    token,
                    request
                ),
                false
            )
        }
        return call
    }

    /**
     * Reads from getBookingLists for token, filtered by the BookingHistoryRequest.
     */
    suspend fun getBookingLists(token: String, request: BookingHistoryRequest): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // The BookingHistoryRequest is passed whole as the second argument. Paging or filter
            // fields inside it are not inspected here.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getBookingLists(
                    token,
                    request
                ),
                false
            )
        }
        return call
    }

    /**
     * Posts the address to addAddress for the given token.
     */
    suspend fun addAddress(token: String, request: AddressRequest): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // The AddressRequest is forwarded unchanged. The success body, if any, comes back as
            // JSON text for the caller to parse.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).addAddress(
                    token,
                    request
                ),
                false
            )
        }
        return call
    }
    /**
     * Reads from getServiceHistoryLists with the same BookingHistoryRequest type that
     * getBookingLists uses.
     */
    suspend fun getServiceHistoryLists(token: String, request: BookingHistoryRequest): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Sends the same kind of request object as getBookingLists, but to
            // ApiService.getServiceHistoryLists, with token first.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getServiceHistoryLists(
                    token, request
                ),
                false
            )
        }
        return call
    }

    /**
     * token and addressId go positionally to deleteAddress.
     */
    suspend fun deleteAddress(token: String, addressId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Both values are Strings in the order token, addressId. The compiler does not check
            // their order.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).deleteAddress(
                    token,
                    addressId
                ),
                false
            )
        }
        return call
    }

    /**
     * Reads from getTimeBookingOptions for the given token.
     */
    suspend fun getTimeBookingOptions(token: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Single-token read through getTimeBookingOptions. It follows the same offline 408 and
            // transport -1 rules as the other readers.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getTimeBookingOptions(
                    token
                ),
                false
            )
        }
        return call
    }

    /**
     * Sends token, addressId and the AddressRequest to ApiService.updateAddress through
     * handleCall.
     */
    suspend fun uploadPhoto(token: String, addressId: String, request: AddressRequest): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // As in getServiceHistoryByFrameNumber, token travels as an explicit argument next to
            // addressId and the AddressRequest.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).updateAddress(
                    token, addressId, request
                ),
                false
            )
        }
        return call
    }

    /**
     * Reads from getCities for the given provinceId.
     */
    suspend fun getCities(provinceId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // provinceId is forwarded unchanged and is the last level of the countries, areas,
            // provinces and cities lookups.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getCities(
                    provinceId
                ),
                false
            )
        }
        return call
    }

    /**
     * Parameterless read through getCountries. This is the top of the location lookups, and no
     * token is sent.
     */
    suspend fun getCountries(): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getCountries(
                ),
                false
            )
        }
        return call
    }

    /**
     * Reads from getCouponDetail for the given couponId.
     */
    suspend fun getGalleryDetail(couponId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Calls ApiService.getCouponDetail with the single id and no token.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getCouponDetail(
                    couponId
                ),
                false
            )
        }
        return call
    }

    /**
     * Parameterless read through getCoupons with no token. A success body is serialized to JSON
     * text.
     */
    suspend fun getCoupons(): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getCoupons(
                ),
                false
            )
        }
        return call
    }


    /**
     * Reads from getDealerDetail for the given dealerId.
     */
    suspend fun getDealerDetail(dealerId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // dealerId is forwarded unchanged. An unknown id is reported by the server through the
            // error branch.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getDealerDetail(
                    dealerId
                ),
                false
            )
        }
        return call
    }

    /**
     * Takes seven Strings, including paging and coordinates as text. None is parsed or validated
     * here, so an empty latitude or longitude is sent as an empty value.
     */
    suspend fun getDealers(
        ownerId: String,
        page: String,
        latitude: String,
        longitude: String,
        name: String,
        area_code: String,
        keywords: String
    ): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Unlike the other methods, the service is kept in a local variable so it can be
            // logged before the call. The request flow is otherwise the same.
            val apiService =
                serviceGenerator.createService(ApiService::class.java, "https://backend.example/")
            Timber.d("apiService $apiService")
            // The seven arguments go positionally in the order of this method's parameters. All
            // are Strings, so a swap would still compile.
            handleCall(
                apiService.getDealers(
                    ownerId, page, latitude, longitude, name,
                    area_code, keywords
                ),
                false
            )
        }
        return call
    }

    suspend fun getEmergencyLists(): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Parameterless read through getEmergencyLists. It gets the same offline and error
            // mapping as every other method.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getEmergencyLists(
                ),
                false
            )
        }
        return call
    }

    /**
     * Reads from getEventDetail for the given eventId.
     */
    suspend fun deleteAccount(eventId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Calls ApiService.getEventDetail with eventId as the only argument and sends no
            // token.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getEventDetail(
                    eventId
                ),
                false
            )
        }
        return call
    }

    /**
     * search and eventTypeId go positionally to getEvents.
     */
    suspend fun getEvents(search: String, eventTypeId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // search and eventTypeId are both forwarded as they are, empty strings included.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getEvents(
                    search, eventTypeId
                ),
                false
            )
        }
        return call
    }

    /**
     * Reads from getMotorBasicDetail for the given motorId.
     */
    suspend fun getMotorBasicDetail(motorId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // motorId is forwarded unchanged. A success body comes back as JSON text.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getMotorBasicDetail(
                    motorId
                ),
                false
            )
        }
        return call
    }

    /**
     * All seven parameters are Strings, including the numeric-looking ones, and none is converted
     * or checked here.
     */
    suspend fun getMotorBasicLists(
        motorId: String,
        motorTypeId: String,
        transaction: String,
        otr: String,
        dp: String,
        tenor: String,
        refreshment: String
    ): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // The values go positionally to getMotorBasicLists, and the compiler does not check
            // which String lands in which slot. Compare this argument order with the parameter
            // list before editing either one.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getMotorBasicLists(
                    motorId,
                    motorTypeId,
                    transaction,
                    otr,
                    dp,
                    refreshment,
                    tenor
                ),
                false
            )
        }
        return call
    }

    /**
     * Parameterless read through getMotorModels, with no token.
     */
    suspend fun getMotorModels(): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getMotorModels(
                ),
                false
            )
        }
        return call
    }

    /**
     * Eight String parameters. Prices, discounts and tenor are sent as text, with no numeric
     * parsing or range checks here.
     */
    suspend fun getMotorPrices(
        motorId: String,
        otr: String,
        additionalPrice: String,
        discount: String,
        transaction: String,
        dp: String,
        tenor: String,
        refreshment: String
    ): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // The eight values are forwarded in the same order as this method's parameters.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getMotorPrices(
                    motorId,
                    otr,
                    additionalPrice,
                    discount,
                    transaction,
                    dp,
                    tenor,
                    refreshment
                ),
                false
            )
        }
        return call
    }

    /**
     * year and motorId go positionally to getSparepartCategories.
     */
    suspend fun getSparepartCategories(year: String, motorId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // year comes before motorId. Both are Strings, so the order is not checked by the
            // compiler.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getSparepartCategories(
                    year, motorId
                ),
                false
            )
        }
        return call
    }

    /**
     * Reads from getSparepartCategoryDetail with categoryId.
     */
    suspend fun getSparepartCategoryDetail(categoryId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // categoryId is forwarded unchanged to the detail endpoint.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getSparepartCategoryDetail(
                    categoryId
                ),
                false
            )
        }
        return call
    }

    suspend fun getMotorYears(motorId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // motorId is the only argument. The years returned can feed the year value that
            // getSparepartCategories takes.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getMotorYears(
                    motorId
                ),
                false
            )
        }
        return call
    }

    /**
     * search and newsTypeId go positionally to getNews.
     */
    suspend fun getLocationDetail(search: String, newsTypeId: String): ApiResult {
        val call = if (!commonFunction.isConnected()) {
            ApiResult(
                408, ApiError(
                    App.context.getString(R.string.network_error),
                    408
                ),
                App.context.getString(R.string.network_error)
            )
        } else {
            // Uses ApiService.getNews with a search term and type id, while the method named
            // getNews above uses getNewsDetail with a single id.
            handleCall(
                serviceGenerator.createService(
                    ApiService::class.java, "https://backend.example/"
                ).getNews(
                    search, newsTypeId
                ),
                false
            )
        }
        return call
    }
}
