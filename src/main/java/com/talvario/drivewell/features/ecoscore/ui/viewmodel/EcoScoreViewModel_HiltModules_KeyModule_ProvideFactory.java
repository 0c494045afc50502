/*
 * Supplies the EcoScoreViewModel key string through a single shared factory instance. provide
 * reads KeyModule's key and passes it to HashUtil.checkNotNullFromProvides before returning it.
 * get delegates to provide on every call.
 */
package com.talvario.drivewell.features.ecoscore.ui.viewmodel;

import factories.ComponentProvider;

import hashing.HashUtil;

public final class EcoScoreViewModel_HiltModules_KeyModule_ProvideFactory implements ComponentProvider {

  @Override
  public String get() {
    return provide();
  }

  public static EcoScoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = EcoScoreViewModel_HiltModules.KeyModule.provide();
    HashUtil.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded through create; class initialization makes that
     * thread-safe.
     */
    private static final EcoScoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EcoScoreViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
