package com.talvario.mobilesdk.util.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/**
 * Shares this flow in [scope] from its first collector on, replaying the latest value.
 */
fun <T> Flow<T>.stateIn(scope: CoroutineScope): Flow<T> = shareIn(scope, SharingStarted.Lazily, 1)
