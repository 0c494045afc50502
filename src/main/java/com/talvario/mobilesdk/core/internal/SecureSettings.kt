package com.talvario.mobilesdk.core.internal

interface SecureSettings {
    /** A value of android.provider.Settings.Secure, null when unset. */
    fun getString(name: String): String?
}
