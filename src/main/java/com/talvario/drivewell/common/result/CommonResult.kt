package com.talvario.drivewell.common.result

/**
 * The outcome of a repository call: the data, or the server's error response.
 */
abstract class CommonResult<out T, out E> {
    data class Success<out T>(val data: T) : CommonResult<T, Nothing>()
    data class Error<out E>(val rawRespose: E) : CommonResult<Nothing, E>()
}
