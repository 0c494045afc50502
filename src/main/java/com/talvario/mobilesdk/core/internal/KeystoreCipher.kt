/*
 * Decrypts Base64 strings with an AES-GCM key stored in the Android keystore under a fixed alias.
 * decrypt() Base64-decodes the input without line wrapping, and decryptBytes() splits off the IV
 * and runs the cipher. The plaintext bytes are then read back as UTF-8, and every failure
 * propagates as an exception.
 */
package com.talvario.mobilesdk.core.internal

import android.util.Base64
import java.nio.ByteBuffer
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.inject.Inject

class KeystoreCipher @Inject constructor() : BetweenQueryCallable {
    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val TAG_LENGTH_BITS = 128
        private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
        private const val KEY_ALIAS = "CMT_USER_SECRET_KEY_ALIAS"
    }

    @Throws(Exception::class)
    override fun decrypt(encrypted: String): String {
        val decoded = Base64.decode(encrypted, Base64.NO_WRAP)
        val plain = decryptBytes(decoded)
        return String(plain, Charsets.UTF_8)
    }

    @Throws(Exception::class)
    private fun decryptBytes(data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER) ?: throw Exception("Key store is null")
        keyStore.load(null)
        val secretKey = keyStore.getKey(KEY_ALIAS, null)
        // Layout: one byte IV length, the IV, then the ciphertext.
        val byteBuffer = ByteBuffer.wrap(data.clone())
        // The length is read as a signed byte; for example, 0x0C gives a 12-byte IV. All remaining
        // bytes, including the 16-byte tag set by TAG_LENGTH_BITS, are passed to doFinal.
        val ivLength = byteBuffer.get().toInt()
        val iv = ByteArray(ivLength)
        byteBuffer.get(iv)
        val encrypted = ByteArray(byteBuffer.remaining())
        byteBuffer.get(encrypted)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(TAG_LENGTH_BITS, iv))
        return cipher.doFinal(encrypted)
    }
}
