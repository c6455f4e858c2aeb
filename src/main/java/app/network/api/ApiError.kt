package app.network.api

/**
 * Why a request gave no server answer: the network_error text with 408 (offline) or -1 (no
 * response, I/O failure).
 */
class ApiError(val description: String, val code: Int)
