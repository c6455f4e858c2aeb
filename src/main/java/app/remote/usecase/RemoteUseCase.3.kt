package app.remote.usecase

import app.data.remote.ApiRepository
import app.data.request.BookingData
import app.data.request.RequestClaimCoupon
import app.network.api.ApiResult
import app.network.api.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Each callback method reports exactly one outcome: onSuccess only for a non-null response with
 * code 200, otherwise onError.
 */
class RemoteUseCase(private val remoteRepository: ApiRepository) {
    suspend fun getUserMotorDetail(userId:String,motorId:String,responseCallback: ResponseCallback){
        try {
        // The repository call runs on the IO dispatcher; the callback then runs back on the
        // caller's coroutine context.
        val responseData = withContext(Dispatchers.IO){remoteRepository.updateProfile(userId,motorId)}
            if (responseData != null && responseData.code == 200) {
               responseCallback.onSuccess(responseData.data)
            } else {
                // A null response makes the !! throw, so the catch below reports it as 404.
                responseCallback.onError(responseData?.code!!, "${responseData.data}")
            }
    } catch (e: Exception) {
        // Any exception, including that one, is reported as code 404 with its message.
        responseCallback.onError(404, e.localizedMessage)
    }
}
    suspend fun getDealerList(motorId:String,latitude:String,longitude:String,distance:String,locationName:String,placeId:String,motorColor:String,responseCallback: ResponseCallback){
        try{
            // Distance is passed second, ahead of latitude and longitude, unlike this method's own
            // parameter order.
            val responseData=withContext(Dispatchers.IO){remoteRepository.registerBike(motorId,distance,latitude,longitude,locationName,placeId,motorColor)}
            Timber.d("SERVICE RESPONSE ${responseData?.data}")
            if (responseData != null && responseData.code == 200) {
                responseCallback.onSuccess(responseData.data)
            } else {
                responseCallback.onError(responseData?.code!!, "${responseData.data}")
            }
        }catch (e:Exception){
            Timber.d("SERVICE FAIL ${e}")
            responseCallback.onError(404,e.localizedMessage)
        }
    }

    suspend fun postBookingService(authorization:String,booking: BookingData,responseCallback: ResponseCallback){
        try{
            val responseData=withContext(Dispatchers.IO){remoteRepository.submitTestDrive(authorization,booking)}
            if (responseData != null && responseData.code == 200) {
                responseCallback.onSuccess(responseData.data)
            } else {
                responseCallback.onError(responseData?.code!!, "${responseData.data}")
            }
        }catch (e:Exception){
            responseCallback.onError(404,e.localizedMessage)
        }
    }
    suspend fun getEventList(language:String,province:String,responseCallback:ResponseCallback){
        try {
            val responseData = withContext(Dispatchers.IO){remoteRepository.changeEmail(language,province)}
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
     * This returns the raw result, null included, and lets exceptions reach the caller.
     */
    suspend fun postCouponClaim(accessToken: String, requestClaimCoupon: RequestClaimCoupon): ApiResult? {
        return withContext(Dispatchers.IO){remoteRepository.claimCoupon(accessToken,requestClaimCoupon)}
    }

}
