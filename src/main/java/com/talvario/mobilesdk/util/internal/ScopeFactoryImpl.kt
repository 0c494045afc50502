/*
 * Each call returns a new Default-dispatcher scope whose SupervisorJob stops one failing child
 * from cancelling its siblings.
 */
package com.talvario.mobilesdk.util.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ScopeFactoryImpl : ScopeFactory {
    override fun create(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
