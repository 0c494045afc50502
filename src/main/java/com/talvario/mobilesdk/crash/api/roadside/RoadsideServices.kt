/*
 * Groups the emergency and tow services under one interface.
 */
package com.talvario.mobilesdk.crash.api.roadside

interface RoadsideServices {
    val emsService: EmsService
    val towService: TowService
}
