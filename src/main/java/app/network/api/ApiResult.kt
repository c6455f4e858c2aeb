package app.network.api

/**
 * What ApiRepository hands back: the status code (the server's, 408 offline, -1 I/O failure), the
 * body as a JSON string or the error message, and the ApiError when no server answer came.
 */
class ApiResult(val code: Int, val data: Any?, val error: ApiError? = null) {
    constructor(error: ApiError) : this(error.code, null, error)
    constructor(code: Int, error: ApiError, message: String) : this(code, message, error)
}
