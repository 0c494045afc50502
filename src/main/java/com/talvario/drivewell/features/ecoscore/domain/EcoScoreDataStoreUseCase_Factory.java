/*
 * Builds EcoScoreDataStoreUseCase instances for the dependency graph. It defers obtaining the
 * repository until get is called on the provider passed to create.
 */
package com.talvario.drivewell.features.ecoscore.domain;

import factory.ComponentProvider;

import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository;

import provider.LazyProvider;

public final class EcoScoreDataStoreUseCase_Factory implements ComponentProvider {
  private final LazyProvider ecoScoreRepositoryProvider;

  public EcoScoreDataStoreUseCase_Factory(LazyProvider ecoScoreRepositoryProvider) {
    this.ecoScoreRepositoryProvider = ecoScoreRepositoryProvider;
  }

  public static EcoScoreDataStoreUseCase_Factory create(LazyProvider ecoScoreRepositoryProvider) {
    return new EcoScoreDataStoreUseCase_Factory(ecoScoreRepositoryProvider);
  }

  public static EcoScoreDataStoreUseCase newInstance(EcoScoreRepository ecoScoreRepository) {
    return new EcoScoreDataStoreUseCase(ecoScoreRepository);
  }

  @Override
  public EcoScoreDataStoreUseCase get() {
    // Nothing is cached here, so every get returns a separate use case wrapping the provider's
    // repository.
    return newInstance((EcoScoreRepository) ecoScoreRepositoryProvider.get());
  }
}
