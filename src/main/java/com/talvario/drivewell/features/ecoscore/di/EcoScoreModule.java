/*
 * Supplies the eco score data store manager and the pass-through requester to the dependency
 * graph. Each method delegates to another component's own accessor, and the generated factories
 * below call these methods through INSTANCE.
 */
package com.talvario.drivewell.features.ecoscore.di;

import runtime.Checks;

import android.content.Context;

import com.talvario.drivewell.app.PassThroughManager;
import com.talvario.drivewell.features.ecoscore.data.local.EcoScoreDataStoreManager;
import com.talvario.sdk.PassThruRequester;

/**
 * Eco Score Module
 */
public final class EcoScoreModule {
  public static final EcoScoreModule INSTANCE = new EcoScoreModule();

  private EcoScoreModule() {
  }

  public final
  EcoScoreDataStoreManager provideEcoScoreDataManager(Context context) {
    Checks.checkNotNullParameter(context, "context");
    return EcoScoreDataStoreManager.Companion.get(context);
  }

  public final PassThruRequester providePassThru() {
    return PassThroughManager.get().getPassThruRequester();
  }

}
