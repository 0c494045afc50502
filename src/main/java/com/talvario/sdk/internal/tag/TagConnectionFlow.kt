package com.talvario.sdk.internal.tag

/**
 * Bound to [TagConnectionFlowImpl] by SdkModule.
 */
interface TagConnectionFlow
