package com.talvario.sdk.internal.user

import javax.inject.Inject

/**
 * The [BroadcastSender] that SdkModule binds.
 */
class BroadcastSenderImpl @Inject constructor() : BroadcastSender
