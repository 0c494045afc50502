package com.talvario.drivewell.features.ecoscore.data.utils;

import com.google.gson.reflect.TypeToken;
import com.talvario.drivewell.features.ecoscore.data.VehicleJsonFormatter;

/** The type read by EcoScoreUtils.getVehicleList. */
public final class EcoScoreUtils$getVehicleList$vehicleClassList$1 extends TypeToken<VehicleJsonFormatter> {
}
