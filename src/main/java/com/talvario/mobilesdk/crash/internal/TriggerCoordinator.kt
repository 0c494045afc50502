/*
 * The EMS service: EmsRoadsideService fixed to RoadsideServiceType.EMS and exposed as EmsService.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.roadside.EmsService

class TriggerCoordinator(
    crashRepository: CrashRepository,
    roadsideRepository: RoadsideRepository,
) : EmsRoadsideService(RoadsideServiceType.EMS, crashRepository, roadsideRepository), EmsService
