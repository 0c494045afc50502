/*
 * State error that carries the unavailable roadside service type and names it in its message.
 */
package com.talvario.mobilesdk.crash.api.roadside.error

import com.talvario.mobilesdk.crash.internal.RoadsideServiceType

class RoadsideServiceNotAvailableError(val serviceType: RoadsideServiceType) :
    IllegalStateException("Roadside service $serviceType is not available")
