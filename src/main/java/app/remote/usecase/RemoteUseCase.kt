package app.remote.usecase

import app.data.request.BookingHistoryRequest
import app.data.request.RequestBookingServiceDetail
import app.data.request.RequestUpdatePassword
import app.network.api.ResponseCallback
import app.remote.repository.RemoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each method wraps one repository call and reports its result through the callback, never by
 * returning a value.
 */
class RemoteUseCase(private val remoteRepository: RemoteRepository) {

    suspend fun getBookingServiceHistory(token: String, request: BookingHistoryRequest, callback: ResponseCallback) {
        try {
            // The repository call runs on the IO dispatcher. The callbacks run after withContext
            // returns, back on the caller's context.
            withContext(Dispatchers.IO) {
                remoteRepository.getBookingServiceHistory(token, request)
            }.let {
                // Only code 200 counts as success. Any other code, including other 2xx values,
                // goes to onError with the response data as text.
                if(it?.code==200) {
                    callback.onSuccess(it.data)
                } else {
                    // a missing response fails here and is reported as 404 below
                    callback.onError(it?.code!!, it!!.data.toString())
                }
            }
        } catch (e: Exception) {
            // Any exception lands here and is reported as 404, including failures from the
            // repository call and anything thrown by the callbacks themselves, so onError can
            // follow onSuccess.
            callback.onError(404, e.localizedMessage)
        }
    }

    /**
     * Same success and error handling as getBookingServiceHistory.
     */
    suspend fun postUpdatePassword(token: String, request: RequestUpdatePassword, callback: ResponseCallback) {
        try {
            withContext(Dispatchers.IO) {
                remoteRepository.postUpdatePassword(token, request)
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

    suspend fun getBookingServiceDetailIntegration(token: String, id: String, request: RequestBookingServiceDetail, callback: ResponseCallback) {
        try {
            withContext(Dispatchers.IO) {
                remoteRepository.getBookingServiceDetailIntegration(token, id, request)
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

    suspend fun getBookingServiceDetail(token: String, id: String, callback: ResponseCallback) {
        try {
            withContext(Dispatchers.IO) {
                remoteRepository.getBookingServiceDetail(token, id)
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


    suspend fun postReadNotification(token: String, id: String, callback: ResponseCallback) {
        try {
            withContext(Dispatchers.IO) {
                remoteRepository.postReadNotification(token, id)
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

}
