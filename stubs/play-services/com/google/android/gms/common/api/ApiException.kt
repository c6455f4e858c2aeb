// Stand-in for play-services-base's ApiException: a failed call with its status code.
package com.google.android.gms.common.api

open class ApiException(val statusCode: Int, message: String) : Exception("$statusCode: $message")
