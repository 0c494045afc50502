package com.talvario.sdk.internal.di

import javax.inject.Qualifier

/**
 * Qualifies the SharedPreferences that SdkModule provides from Sp.get.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SpSharedPreferences
