package app.remote.usecase

import app.data.remote.ApiRepository
import app.data.request.AddressRequest
import app.data.request.BookingHistoryRequest
import app.network.api.ApiResult
import app.network.api.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each method launches its own coroutine and reports its outcome through the given callback
 * instead of returning a value.
 */
class RemoteUseCase(private val remoteRepository: ApiRepository) {

    fun postUserAddressEdit(
        token: String,
        addressId: String, request: AddressRequest, callback: ResponseCallback<Any?>
    ) {
        // The callbacks run on the main thread because this scope uses Dispatchers.Main.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The repository call runs on the IO dispatcher. Its result is cast to ApiResult,
                // and a result of any other type throws and goes to the catch below.
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.uploadPhoto(token, addressId, request)
                } as ApiResult<*>?
                if (response != null && response.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    // This branch runs for a null response or for any code other than 200, so a
                    // 201 or 204 also counts as an error. A null data value becomes the text
                    // "null".
                    callback.onError(
                        response!!.code,
                        response.data.toString()
                    )
                }
            } catch (e: Exception) {
                // Any exception ends up here and is reported as code 404 with the exception's
                // message. This includes the NullPointerException that response!! throws when the
                // repository returns null.
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    fun postUserAddressDelete(
        token: String,
        addressId: String,
        callback: ResponseCallback<Any?>
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.subscribeNotification(token, addressId)
                } as ApiResult<*>?
                if (response != null && response.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(
                        response!!.code,
                        response.data.toString()
                    )
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    fun getProductList(
        token: String, category: String, keyword: String,
        callback: ResponseCallback<Any?>
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.submitRegistration(token, category, keyword)
                } as ApiResult<*>?
                if (response != null && response.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(
                        response!!.code,
                        response.data.toString()
                    )
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    fun getBookingServiceHistoryIntegration(
        token: String, request: BookingHistoryRequest, callback: ResponseCallback<Any?>) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.checkVehicle(token, request)
                } as ApiResult<*>?
                if (response != null && response.code == 200) {
                    callback.onSuccess(response.data)
                } else {
                    callback.onError(
                        response!!.code,
                        response.data.toString()
                    )
                }
            } catch (e: Exception) {
                callback.onError(404, e.localizedMessage)
            }
        }
    }

    fun postUserAddressAdd(
        token: String,
        request: AddressRequest, namaAccidentCallback: ResponseCallback<Any?>
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    remoteRepository.getMaintenanceSchedule(token, request)
                } as ApiResult<*>?
                if (response != null && response.code == 200) {
                    namaAccidentCallback.onSuccess(response.data)
                } else {
                    namaAccidentCallback.onError(
                        response!!.code,
                        response.data.toString()
                    )
                }
            } catch (e: Exception) {
                namaAccidentCallback.onError(404, e.localizedMessage)
            }
        }
    }

}
