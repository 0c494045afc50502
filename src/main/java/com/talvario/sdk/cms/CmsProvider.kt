package com.talvario.sdk.cms

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.util.Sp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Content (CMS) source of the SDK, bound to the application context: fetches the marketing
 * materials and the client configuration from the app server and keeps them where the app reads
 * them.
 */
class CmsProvider(context: Context) {
    private val context: Context = context.applicationContext

    /**
     * Fetches both on a background thread: the materials' JSON list is stored under
     * [KEY_MARKETING_MATERIALS] of the SDK preferences, each value of the client configuration's
     * JSON object under its key in [clientConfig] (a boolean, an int, or else its text). A fetch
     * that fails keeps what is stored. [done] runs on the main thread once both have answered.
     */
    fun refresh(clientConfig: SharedPreferences, done: Runnable) {
        Observable.fromCallable {
            fetch(MARKETING_MATERIALS_PATH)?.takeIf { it.isJsonArray }?.let {
                Sp.get(context).edit().putString(KEY_MARKETING_MATERIALS, it.toString()).apply()
            }
            fetch(CLIENT_CONFIG_PATH)?.takeIf { it.isJsonObject }?.let { config ->
                val editor = clientConfig.edit()
                for ((key, value) in config.asJsonObject.entrySet()) {
                    val primitive = if (value.isJsonPrimitive) value.asJsonPrimitive else null
                    when {
                        primitive != null && primitive.isBoolean -> editor.putBoolean(key, primitive.asBoolean)
                        primitive != null && primitive.isNumber && primitive.asDouble == primitive.asInt.toDouble() -> editor.putInt(key, primitive.asInt)
                        primitive != null && primitive.isString -> editor.putString(key, primitive.asString)
                        else -> editor.putString(key, value.toString())
                    }
                }
                editor.apply()
            }
            Unit
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ done.run() }, { done.run() })
    }

    private fun fetch(path: String): JsonElement? = try {
        JsonParser.parseString(PassThruRequester.get(context).get(path, null, null, false).blockingFirst() as String)
    } catch (e: Exception) {
        CLog.w(TAG, "no content from $path: $e")
        null
    }

    companion object {
        private const val TAG = "CmsProvider"
        const val MARKETING_MATERIALS_PATH = "/mobile/v3/get_marketing_materials"
        const val CLIENT_CONFIG_PATH = "/mobile/v3/get_client_config"
        const val KEY_MARKETING_MATERIALS = "marketing_materials"
    }
}
