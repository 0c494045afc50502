/*
 * Turns a Retrofit instance into the RoadsideService proxy the crash module calls.
 */
package com.talvario.mobilesdk.crash.internal

import retrofit2.Retrofit

object CrashAssistModule {
    fun createCrashAssistApi(retrofit: Retrofit): RoadsideService = retrofit.create(RoadsideService::class.java)
}
