package com.talvario.sdk.internal.onecmt

/**
 * Refreshes the remote configuration that the engine reads.
 */
interface SensorEngineSdkConfigRefresher
