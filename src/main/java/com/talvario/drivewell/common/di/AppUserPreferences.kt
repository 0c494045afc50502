package com.talvario.drivewell.common.di

import javax.inject.Qualifier

/**
 * Marks the app user's preferences DataStore.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class AppUserPreferences
