/*
 * Bundles a CrashManager with a RoadsideRepository as one value.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager

class CrashManagerHolder(
    val crashManager: CrashManager,
    val roadsideRepository: RoadsideRepository,
)
