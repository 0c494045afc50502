package com.talvario.drivewell.features.ecoscore.domain;

import kotlinx.coroutines.flow.O_2;
import kotlinx.coroutines.flow.k_2;

public final class VehicleRepo {
  public static final VehicleRepo INSTANCE = new VehicleRepo();

  /**
   * Process-wide, it starts at null until loadEcoScoreConfig publishes. Readers must handle null,
   * as getVehicleList does.
   */
  private static final O_2 mEcoScoreConfig =
      k_2.c(null);

  private VehicleRepo() {
  }

  public final O_2 getMEcoScoreConfig() {
    return mEcoScoreConfig;
  }
}
