/*
 * Confirmation state of a crash, including UNSET.
 */
package com.talvario.mobilesdk.crash.api.crashmanagement.model

enum class CrashConfirmation {
    CONFIRMED,
    DISCONFIRMED,
    UNSET,
}
