/*
 * Lazily supplies the eco score data store manager to the dependency graph. It holds a context
 * provider, resolves the context only when get is called, and delegates to EcoScoreModule before
 * passing the result through a not-null check.
 */
package com.talvario.drivewell.features.ecoscore.di;

import preconditions.HashUtil;
import factory.ComponentProvider;

import android.content.Context;

import com.talvario.drivewell.features.ecoscore.data.local.EcoScoreDataStoreManager;

import provider.LazyProvider;

public final class EcoScoreModule_ProvideEcoScoreDataManagerFactory implements ComponentProvider {
  /**
   * Holds the context provider; it is not read until get is called, so building the factory does
   * no work.
   */
  private final LazyProvider contextProvider;

  public EcoScoreModule_ProvideEcoScoreDataManagerFactory(LazyProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static EcoScoreModule_ProvideEcoScoreDataManagerFactory create(LazyProvider contextProvider) {
    return new EcoScoreModule_ProvideEcoScoreDataManagerFactory(contextProvider);
  }

  /**
   * The static form lets callers that already hold a context bypass the provider.
   */
  public static EcoScoreDataStoreManager provideEcoScoreDataManager(Context context) {
    EcoScoreDataStoreManager manager = EcoScoreModule.INSTANCE.provideEcoScoreDataManager(context);
    HashUtil.checkNotNull(manager);
    return manager;
  }

  /**
   * Each call resolves the context anew and asks the module again for the manager.
   */
  @Override
  public EcoScoreDataStoreManager get() {
    return provideEcoScoreDataManager((Context) contextProvider.get());
  }
}
