package com.talvario.sdk

/**
 * Store of the signed-in user's core profile.
 */
interface CoreProfileDataStore
