package com.talvario.drivewell.features.ecoscore.data.utils;

import com.google.gson.reflect.TypeToken;
import com.talvario.drivewell.features.ecoscore.data.model.local.EcoScoreConfig;

/** The type read by EcoScoreUtils.loadEcoScoreConfig. */
public final class EcoScoreUtils$loadEcoScoreConfig$1 extends TypeToken<EcoScoreConfig> {
}
