package app.remote.usecase

import app.data.request.ApiBody
import app.data.request.RequestProfileBikeAdd
import app.network.api.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteUseCase {
    private suspend  fun postProfileBikeAdd(
        token:String,
        request: RequestProfileBikeAdd,
        callback: ResponseCallback
    ){
        try{
            // The repository call runs on the IO pool, and the callbacks below run back on the
            // caller's dispatcher once withContext returns.
            val response = withContext(Dispatchers.IO) {
                remoteRepository.addBike(token, request)
            }
            if (response != null && response.code == 200){
                callback.onSuccess(response.data)
            }else{
                // A null response throws at the !! and ends up in the catch below as a 404 with
                // the exception's message. Any other non-200 code is passed on with its data as
                // text.
                callback.onError(response?.code!!, response.data.toString())
            }
        }catch (ex:Exception){
            // Every exception is reported as 404, whatever its cause.
            callback.onError(404, ex.localizedMessage)
        }
    }

    private suspend fun getNewsPromotion(
        token:String,
        locationId: String,
        callback: ResponseCallback
    ){
        try{
            val response = withContext(Dispatchers.IO) {
                remoteRepository.getLocationDetail(token, locationId)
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

    private suspend fun postProfileBikeUpdate(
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
