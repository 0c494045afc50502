package com.talvario.mobilesdk.core.internal

import java.security.MessageDigest

interface CryptoProvider {
    /** A new digest on each read. */
    val messageDigest: MessageDigest
}
