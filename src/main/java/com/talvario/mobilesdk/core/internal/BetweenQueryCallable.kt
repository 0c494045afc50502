package com.talvario.mobilesdk.core.internal

/**
 * Decrypts secrets that older SDK versions stored encrypted.
 */
interface BetweenQueryCallable {
    fun decrypt(encrypted: String): String
}
