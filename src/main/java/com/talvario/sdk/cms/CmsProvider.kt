package com.talvario.sdk.cms

import android.content.Context

/**
 * Content (CMS) source of the SDK, bound to the application context.
 */
class CmsProvider(context: Context) {
    private val context: Context = context.applicationContext
}
