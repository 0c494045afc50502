/*
 * Holds two nested holders for EcoScoreViewModel: BindsModule declares it as a ViewModel, and
 * KeyModule yields its fully qualified class name as a key.
 */
package com.talvario.drivewell.features.ecoscore.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public final class EcoScoreViewModel_HiltModules {
  private EcoScoreViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EcoScoreViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Spelled out as a literal, so it does not follow a rename or move of EcoScoreViewModel.
      return "com.talvario.drivewell.features.ecoscore.ui.viewmodel.EcoScoreViewModel";
    }
  }
}
