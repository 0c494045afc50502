package com.talvario.sdk

import javax.inject.Inject

/**
 * The [OkHttpClientCacheClearer] that SdkModule binds.
 */
class OkHttpClientCacheClearerImpl @Inject constructor() : OkHttpClientCacheClearer
