package app.network.api

/**
 * The outcome of one RemoteUseCase call: the JSON string of a 200 reply, else its code and
 * message.
 */
interface ResponseCallback {
    fun onSuccess(data: Any?)
    fun onError(code: Int, message: String)
}
