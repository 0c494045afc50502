/*
 * Supplies the VehicleClassViewModel key string through one shared factory instance. provide reads
 * KeyModule's key and hands it to HashUtil.checkNotNullFromProvides before returning it. get calls
 * provide each time rather than caching the result.
 */
package com.talvario.drivewell.features.ecoscore.ui.viewmodel;

import factories.ComponentProvider;

import hashing.HashUtil;

public final class VehicleClassViewModel_HiltModules_KeyModule_ProvideFactory implements ComponentProvider {

  @Override
  public String get() {
    return provide();
  }

  public static VehicleClassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = VehicleClassViewModel_HiltModules.KeyModule.provide();
    HashUtil.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded by create; class initialization makes that
     * thread-safe.
     */
    private static final VehicleClassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleClassViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
