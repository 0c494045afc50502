package com.talvario.mobilesdk.util.internal

/**
 * Marker for the execution context the util module hands out.
 */
interface ExecutionContext
