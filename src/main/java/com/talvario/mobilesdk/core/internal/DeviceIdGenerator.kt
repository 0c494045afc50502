/*
 * Derives a repeatable device identifier by hashing the Android ID, the package name and a fixed
 * salt. The first 16 bytes of the digest are then formatted as an uppercase UUID string.
 */
package com.talvario.mobilesdk.core.internal

import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

class DeviceIdGenerator @Inject constructor(
  private val crypto: CryptoProvider,
  private val secureSettings: SecureSettings,
  @PackageName private val packageName: String,
) : DeviceIdProvider {

    companion object {
        private const val HASH_SALT: String = "7n}.w<vw!UE4Pqa"
    }

    override suspend fun generateDeviceId(): String {
        // A missing setting becomes an empty prefix, so the hash input still holds the package
        // name and salt.
        val androidId = secureSettings.getString("android_id")?.takeIf { it.isNotEmpty() } ?: ""

        val `in` = "$androidId$packageName$HASH_SALT"
        val digest: MessageDigest = crypto.messageDigest
        val hash = ByteBuffer.wrap(digest.digest(`in`.toByteArray(Charset.defaultCharset())))
        // Two big-endian reads take bytes 0 to 15 of the digest, so the digest must be at least 16
        // bytes long.
        return UUID(hash.long, hash.long).toString().uppercase(Locale.US)
    }
}
