/*
 * Holds the shared eco score config as a process-wide state flow, written by
 * EcoScoreUtils.loadEcoScoreConfig and read by getVehicleList.
 */
package com.talvario.drivewell.features.ecoscore.domain;

import com.talvario.drivewell.features.ecoscore.data.model.local.EcoScoreConfig;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class VehicleRepo {
  public static final VehicleRepo INSTANCE = new VehicleRepo();

  /**
   * Starts as null until a config has been loaded, so readers must handle null.
   */
  private static final MutableStateFlow<EcoScoreConfig> mEcoScoreConfig =
      StateFlowKt.MutableStateFlow(null);

  private VehicleRepo() {
  }

  public final MutableStateFlow<EcoScoreConfig> getMEcoScoreConfig() {
    return mEcoScoreConfig;
  }
}
