package com.talvario.mobilesdk.util.internal

import kotlinx.coroutines.CoroutineScope

/**
 * The util component: the scope that SDK-wide work runs in.
 */
interface RecordingConfiguration {
    val scope: CoroutineScope
}
