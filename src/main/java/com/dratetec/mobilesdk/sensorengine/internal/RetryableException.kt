package com.dratetec.mobilesdk.sensorengine.internal

/**
 * A failure after which a flow may be retried (see [RetryDelayLambda]); other failures end it.
 */
open class RetryableException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
