package com.talvario.mobilesdk.core.internal

/**
 * Whether public SDK calls are written to the API log.
 */
class ApiLogSettings(val enabled: Boolean = true)
