/*
 * Uploader contract for impact sequences, taking upload unchanged from RateLimiter.
 */
package com.talvario.mobilesdk.crash.internal

interface ImpactUploader : RateLimiter
