/*
 * Maps a throwable to NetworkError; only a Retrofit HttpException yields a status code.
 */
package com.talvario.mobilesdk.internalcoreapi.internal

import retrofit2.HttpException

class NetworkErrorExtractor {
    fun extract(throwable: Throwable): NetworkError =
        NetworkError((throwable as? HttpException)?.code())
}
