package com.talvario.mobilesdk.core.api

/**
 * Where the core SDK's server is ([baseUrl], http://host:port/ for the local stand-in) and the
 * key it sends with every call.
 */
data class CmtCoreConfiguration(
    val baseUrl: String,
    val apiKey: String,
)
