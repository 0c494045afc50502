package com.talvario.sdk

/**
 * Bound to [OkHttpClientCacheClearerImpl] by SdkModule.
 */
interface OkHttpClientCacheClearer
