/*
 * This Retrofit interface becomes a live service through ApiClient.createService, and each method
 * builds one request against the base URL given there. The paths have no leading slash, so
 * Retrofit appends them to the base URL's path, which it requires to end in a slash. Every method
 * returns an unexecuted Call<JsonElement>; the caller runs it and maps the JSON to models
 * afterwards. Only methods with an Authorization parameter send a token. The Gson converter writes
 * request bodies with their SerializedName keys.
 */
package app.network.api

import app.data.request.AddressRequest
import app.data.request.ApiBody
import app.data.request.BookingHistoryRequest
import app.data.request.RequestBookingServiceData
import app.data.request.RequestBookingServiceDetail
import app.data.request.RequestCheckLoginFacebook
import app.data.request.RequestClaimCoupon
import app.data.request.RequestClaimPoint
import app.data.request.RequestForgotPassword
import app.data.request.RequestLogin
import app.data.request.RequestPhoneNumberVerify
import app.data.request.RequestProfileBikeAdd
import app.data.request.RequestProfileDeviceIdUpdate
import app.data.request.RequestUpdatePassword
import com.google.gson.JsonElement
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's routes. The access token goes raw in the Authorization header; every reply is
 * read as plain JSON.
 */
interface ApiService {

    // Account and session

    @POST("login")
    fun login(@Body request: RequestLogin): Call<JsonElement>

    /**
     * Sent with no token, like every route in this group except logout and changePassword.
     */
    @POST("login/facebook/check")
    fun checkFacebookLogin(@Body request: RequestCheckLoginFacebook): Call<JsonElement>

    /**
     * Each fields entry becomes a form part named by its map key. A null photo adds no part, so
     * the form can go without a picture.
     */
    @Multipart
    @POST("register/facebook")
    fun loginWithFacebook(@Part photo: MultipartBody.Part?, @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>): Call<JsonElement>

    /**
     * Same form shape as loginWithFacebook, posted to the register route; a null photo is skipped
     * the same way.
     */
    @Multipart
    @POST("register")
    fun subscribeNotification(@Part photo: MultipartBody.Part?, @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>): Call<JsonElement>

    @POST("register/check-phone")
    fun validatePhoneNumber(@Body request: RequestPhoneNumberVerify): Call<JsonElement>

    @POST("forgot-password")
    fun forgotPassword(@Body request: RequestForgotPassword): Call<JsonElement>

    /**
     * The token is all this request carries; Retrofit sends an empty body for a POST with no body
     * parameter.
     */
    @POST("logout")
    fun logout(@Header("Authorization") token: String): Call<JsonElement>

    @POST("profile/password")
    fun changePassword(@Header("Authorization") token: String, @Body request: RequestUpdatePassword): Call<JsonElement>

    @GET("countries")
    fun getCountries(): Call<JsonElement>

    // Profile, devices, addresses, bikes

    @GET("profile")
    fun getMyProfile(@Header("Authorization") token: String): Call<JsonElement>

    /**
     * Posts the device body to profile/device; the editable profile fields go through
     * updateProfileFields instead.
     */
    @POST("profile/device")
    fun updateProfile(@Header("Authorization") token: String, @Body request: RequestProfileDeviceIdUpdate): Call<JsonElement>

    /**
     * There is no photo part, so only the map entries are sent; an empty map leaves OkHttp no part
     * to build the body from, and it throws.
     */
    @Multipart
    @POST("profile")
    fun updateProfileFields(@Header("Authorization") token: String, @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>): Call<JsonElement>

    /**
     * Unlike the sign-up forms, photo is non-null here, so a picture must always be given.
     */
    @Multipart
    @POST("profile/photo")
    fun updateProfilePhoto(@Header("Authorization") token: String, @Part photo: MultipartBody.Part): Call<JsonElement>

    @GET("profile/addresses")
    fun getAddresses(@Header("Authorization") token: String): Call<JsonElement>

    @POST("profile/addresses")
    fun addAddress(@Header("Authorization") token: String, @Body request: AddressRequest): Call<JsonElement>

    /**
     * For example, addressId "12" gives PUT profile/addresses/12; the id is URL-encoded into the
     * path.
     */
    @PUT("profile/addresses/{user_address_id}")
    fun updateAddress(@Header("Authorization") token: String, @Path("user_address_id") addressId: String, @Body request: AddressRequest): Call<JsonElement>

    /**
     * Uses the same id as updateAddress and sends no body.
     */
    @DELETE("profile/addresses/{user_address_id}")
    fun deleteAddress(@Header("Authorization") token: String, @Path("user_address_id") addressId: String): Call<JsonElement>

    @GET("profile/motors")
    fun getUserMotors(@Header("Authorization") token: String): Call<JsonElement>

    @GET("profile/motors/{user_motor_id}")
    fun getUserMotorDetail(@Header("Authorization") token: String, @Path("user_motor_id") userMotorId: String): Call<JsonElement>

    /**
     * Adding sends RequestProfileBikeAdd, while updateUserMotor below sends only ApiBody.
     */
    @POST("profile/motors")
    fun addUserMotor(@Header("Authorization") token: String, @Body request: RequestProfileBikeAdd): Call<JsonElement>

    /**
     * The body is ApiBody's single key. frameNumber "ABC" sends {"frm_num":"ABC"}, and a null
     * frameNumber is dropped by Gson's default, sending {}.
     */
    @PUT("profile/motors/{user_motor_id}")
    fun updateUserMotor(@Header("Authorization") token: String, @Path("user_motor_id") userMotorId: String, @Body body: ApiBody): Call<JsonElement>

    @DELETE("profile/motors/{user_motor_id}")
    fun deleteUserMotor(@Header("Authorization") token: String, @Path("user_motor_id") userMotorId: String): Call<JsonElement>

    // Reference data

    @GET("provinces")
    fun getProvinces(@Query("area_id") areaId: String): Call<JsonElement>

    @GET("provinces/user")
    fun getCompanyProfile(): Call<JsonElement>

    /**
     * The location lookups chain by id: areas by country_id, provinces by area_id, cities by
     * province_id.
     */
    @GET("areas")
    fun getAreas(@Query("country_id") countryId: String): Call<JsonElement>

    @GET("cities")
    fun getCities(@Query("province_id") provinceId: String): Call<JsonElement>

    @GET("motor-models")
    fun getMotorModels(): Call<JsonElement>

    /**
     * All seven filters are non-null Strings, so every key is always sent. An empty filter gives
     * an empty value; status "" adds status= to the query.
     */
    @GET("motors")
    fun getMotorBasicLists(
        @Query("search") search: String, @Query("type") type: String, @Query("model") model: String,
        @Query("area_id") areaId: String, @Query("province_id") provinceId: String,
        @Query("status") status: String, @Query("city_id") cityId: String
    ): Call<JsonElement>

    // Catalogue

    @GET("motors/{motor_id}")
    fun getMotorBasicDetail(@Path("motor_id") motorId: String): Call<JsonElement>

    /**
     * The parameter order differs from getMotorBasicLists, where model comes third; here model
     * follows city_id. A positional call copied from there would fill the wrong keys.
     */
    @GET("motor-prices")
    fun getMotorPrices(
        @Query("search") search: String, @Query("type") type: String, @Query("area_id") areaId: String,
        @Query("province_id") provinceId: String, @Query("city_id") cityId: String,
        @Query("model") model: String, @Query("lat") lat: String, @Query("lng") lng: String
    ): Call<JsonElement>

    @GET("motor-years")
    fun getMotorYears(@Query("motor_id") motorId: String): Call<JsonElement>

    /**
     * Categories depend on both a year and the motor_id that getMotorYears was queried with.
     */
    @GET("sparepart-categories")
    fun getSparepartCategories(@Query("year") year: String, @Query("motor_id") motorId: String): Call<JsonElement>

    /**
     * The category id goes into the path, unlike the query filters of the category list.
     */
    @GET("sparepart-categories/{category_id}")
    fun getSparepartCategoryDetail(@Path("category_id") categoryId: String): Call<JsonElement>

    @GET("product-categories")
    fun getProductCategories(): Call<JsonElement>

    /**
     * Subcategories of one category_id; getProducts filters by both ids plus search.
     */
    @GET("product-subcategories")
    fun getProductSubcategories(@Query("category_id") categoryId: String): Call<JsonElement>

    @GET("products")
    fun getProducts(
        @Query("search") search: String, @Query("category_id") categoryId: String,
        @Query("sub_category_id") subCategoryId: String
    ): Call<JsonElement>

    // Dealers and service booking

    @GET("dealers")
    fun getDealers(
        @Query("search") search: String, @Query("area_id") areaId: String,
        @Query("province_id") provinceId: String, @Query("city_id") cityId: String,
        @Query("support_service") supportService: String, @Query("lat") lat: String, @Query("lng") lng: String
    ): Call<JsonElement>

    @GET("dealers/{did}")
    fun getDealerDetail(@Path("did") dealerId: String): Call<JsonElement>

    /**
     * Booking time options need the token, unlike the dealer routes above.
     */
    @GET("booking/times")
    fun getTimeBookingOptions(@Header("Authorization") token: String): Call<JsonElement>

    /**
     * The body is RequestBookingServiceData, which BookingData.booking builds from the wizard's
     * seven sent fields.
     */
    @POST("bookings")
    fun addBooking(@Header("Authorization") token: String, @Body booking: RequestBookingServiceData): Call<JsonElement>

    /**
     * The list is read with a POST: filter and paging travel in the BookingHistoryRequest body as
     * booking_id, status, vin, page_index and page_size.
     */
    @POST("bookings/list")
    fun getBookingLists(@Header("Authorization") token: String, @Body request: BookingHistoryRequest): Call<JsonElement>

    @GET("bookings/{id}")
    fun getBookingDetail(@Header("Authorization") token: String, @Path("id") bookingId: String): Call<JsonElement>

    /**
     * There is no body parameter, so Retrofit sends an empty body with the token.
     */
    @POST("bookings/{id}/cancel")
    fun cancelBooking(@Header("Authorization") token: String, @Path("id") bookingId: String): Call<JsonElement>

    @POST("service-history/list")
    fun getServiceHistoryLists(@Header("Authorization") token: String, @Body request: BookingHistoryRequest): Call<JsonElement>

    /**
     * The frame number fills the path, and RequestBookingServiceDetail is the body.
     */
    @POST("service-history/{frm_num}")
    fun getServiceHistoryByFrameNumber(
        @Header("Authorization") token: String, @Path("frm_num") frameNumber: String,
        @Body request: RequestBookingServiceDetail
    ): Call<JsonElement>

    // Membership, points, coupons

    @GET("point-grades")
    fun getPointGrades(): Call<JsonElement>

    @GET("points/history")
    fun getPointHistory(@Header("Authorization") token: String): Call<JsonElement>

    /**
     * Coupons can be listed and read without a token; only claimCoupon sends one.
     */
    @GET("coupons")
    fun getCoupons(): Call<JsonElement>

    @GET("coupons/{coupon_id}")
    fun getCouponDetail(@Path("coupon_id") couponId: String): Call<JsonElement>

    @POST("coupons/claim")
    fun claimCoupon(@Header("Authorization") token: String, @Body request: RequestClaimCoupon): Call<JsonElement>

    @POST("points/claim")
    fun claimPointPromotion(@Header("Authorization") token: String, @Body request: RequestClaimPoint): Call<JsonElement>

    // Content

    @GET("banners")
    fun getBannerPhotos(): Call<JsonElement>

    /**
     * search is always sent: an empty search with newsTypeId "3" gives
     * news?search=&news_type_id=3.
     */
    @GET("news")
    fun getNews(@Query("search") search: String, @Query("news_type_id") newsTypeId: String): Call<JsonElement>

    @GET("news/{news_id}")
    fun getNewsDetail(@Path("news_id") newsId: String): Call<JsonElement>

    /**
     * Same filter shape as getNews, keyed by event_type_id.
     */
    @GET("events")
    fun getEvents(@Query("search") search: String, @Query("event_type_id") eventTypeId: String): Call<JsonElement>

    @GET("events/{event_id}")
    fun getEventDetail(@Path("event_id") eventId: String): Call<JsonElement>

    @GET("emergency")
    fun getEmergencyLists(): Call<JsonElement>

    @GET("company")
    fun getAdminProfile(): Call<JsonElement>

    // Notifications

    @GET("notifications")
    fun getNotifications(@Header("Authorization") token: String): Call<JsonElement>

    @GET("notifications/unread-count")
    fun getUnreadNotifications(@Header("Authorization") token: String): Call<JsonElement>

    /**
     * notifId fills the path; the POST carries only the token and an empty body.
     */
    @POST("notifications/{notif_id}/read")
    fun markNotificationRead(@Header("Authorization") token: String, @Path("notif_id") notifId: String): Call<JsonElement>
}
