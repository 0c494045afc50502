package com.talvario.sdk.internal.di

import javax.inject.Qualifier

/**
 * Qualifies the SharedPreferences that SdkModule provides from Sp.getPersisted.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SpPersistedSharedPreferences
