/*
 * javax.inject qualifiers, kept at runtime, that tell apart bindings of the same type; none of
 * them carries values.
 */
package com.talvario.mobilesdk.core.internal

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthRetrofit

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigRetrofit

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PackageName

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DriveWellPreferences

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MotionDataSink
