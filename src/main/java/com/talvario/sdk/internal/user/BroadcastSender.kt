package com.talvario.sdk.internal.user

/**
 * Bound to [BroadcastSenderImpl] by SdkModule.
 */
interface BroadcastSender
