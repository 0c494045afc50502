package com.talvario.sdk.internal.tag

import javax.inject.Inject

/**
 * The [TagConnectionFlow] that SdkModule binds.
 */
class TagConnectionFlowImpl @Inject constructor() : TagConnectionFlow
