/*
 * The tow service: EmsRoadsideService fixed to RoadsideServiceType.TOW and exposed as TowService.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.roadside.TowService

class SettingsSyncImpl(
    crashRepository: CrashRepository,
    roadsideRepository: RoadsideRepository,
) : EmsRoadsideService(RoadsideServiceType.TOW, crashRepository, roadsideRepository), TowService
