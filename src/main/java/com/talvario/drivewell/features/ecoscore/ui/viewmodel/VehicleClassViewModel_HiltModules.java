/*
 * Holds two nested holders for VehicleClassViewModel: BindsModule declares it as a ViewModel, and
 * KeyModule yields its fully qualified class name as a key.
 */
package com.talvario.drivewell.features.ecoscore.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class VehicleClassViewModel_HiltModules {
  private VehicleClassViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VehicleClassViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // A literal name, so it does not follow a rename or move of VehicleClassViewModel.
      return "com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel";
    }
  }
}
