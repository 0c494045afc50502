package com.talvario.sdk.internal.service

/**
 * Bound to [ServiceStarterImpl] by SdkModule.
 */
interface ServiceStarter
