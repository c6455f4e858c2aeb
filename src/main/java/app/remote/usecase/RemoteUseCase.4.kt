package app.remote.usecase

import app.network.api.ApiResult
import app.network.api.ResponseCallback
import app.data.remote.ApiRepository
import app.data.request.RequestClaimCoupon
import app.data.request.RequestClaimPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each method starts its own coroutine on the Main dispatcher and returns at once. The result
 * reaches the caller only through the callback, and always on the Main dispatcher, including the
 * error path. The scope is not kept, so a call cannot be cancelled from here.
 */
class RemoteUseCase(private val apiRepository: ApiRepository) {
    fun getMotorList(
        token: String,
        vendorName: String,
        motorName: String,
        imgUrl: String,
        motorCategory: String,
        motorTier: String,
        consultationUrl: String,
        callback: ResponseCallback
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The request runs on the IO dispatcher, the callback on the launching one
                val serviceResult: ApiResult? = withContext(Dispatchers.IO) {
                    // The repository takes imgUrl, motorTier and motorName in that order, which
                    // differs from this method's parameter order, so keep the mapping when
                    // changing either signature.
                    apiRepository.getMotorsList(
                        token,
                        vendorName,
                        imgUrl,
                        motorTier,
                        motorName,
                        motorCategory,
                        consultationUrl
                    )
                }
                // Only code 200 counts as success. Any other code, 201 and 204 included, goes to
                // onError with that code.
                if (serviceResult != null && serviceResult.code == 200) {
                    callback.onSuccess(serviceResult.data)
                } else {
                    // A null result makes the !! throw. That exception is caught below and
                    // reported as 404.
                    callback.onError(serviceResult!!.code, serviceResult.data.toString())
                }
            } catch (ex: Exception) {
                // Every exception, including failures inside the IO block, is reported with the
                // fixed code 404. The message may be null.
                callback.onError(404, ex.localizedMessage)
            }
        }
    }
    fun getMotorPrice(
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
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val serviceResult: ApiResult? = withContext(Dispatchers.IO) {
                    // The seven values are passed in the same positional order they were received.
                    apiRepository.getMotorsPrice(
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
                callback.onError(404, ex.localizedMessage)
            }
        }
    }
    fun getMotorSparepartCategory(
        token: String,
        categoryId: String,
        callback: ResponseCallback
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val serviceResult: ApiResult? = withContext(Dispatchers.IO) {
                    apiRepository.getMotorSparepart(token, categoryId)
                }
                if (serviceResult != null && serviceResult.code == 200) {
                    callback.onSuccess(serviceResult.data)
                } else {
                    callback.onError(serviceResult!!.code, serviceResult.data.toString())
                }
            } catch (ex: Exception) {
                callback.onError(404, ex.localizedMessage)
            }
        }
    }
    fun postCouponClaim(
        token: String,
        body: RequestClaimCoupon,
        callback: ResponseCallback
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val serviceResult: ApiResult? = withContext(Dispatchers.IO) {
                    apiRepository.claimCoupon(token, body)
                }
                if (serviceResult != null && serviceResult.code == 200) {
                    callback.onSuccess(serviceResult.data)
                } else {
                    callback.onError(serviceResult!!.code, serviceResult.data.toString())
                }
            } catch (ex: Exception) {
                callback.onError(404, ex.localizedMessage)
            }
        }
    }
    fun postCouponPoint(
        token: String,
        body: RequestClaimPoint,
        callback: ResponseCallback
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val serviceResult: ApiResult? = withContext(Dispatchers.IO) {
                    apiRepository.claimPoint(token, body)
                }
                if (serviceResult != null && serviceResult.code == 200) {
                    callback.onSuccess(serviceResult.data)
                } else {
                    callback.onError(serviceResult!!.code, serviceResult.data.toString())
                }
            } catch (ex: Exception) {
                callback.onError(404, ex.localizedMessage)
            }
        }
    }
}
