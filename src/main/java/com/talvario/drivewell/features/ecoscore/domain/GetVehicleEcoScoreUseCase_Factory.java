/*
 * Creates GetVehicleEcoScoreUseCase objects for the dependency graph. It defers the repository
 * lookup to get, so constructing the factory touches no repository.
 */
package com.talvario.drivewell.features.ecoscore.domain;

import factory.ComponentProvider;

import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository;

import provider.LazyProvider;

public final class GetVehicleEcoScoreUseCase_Factory implements ComponentProvider {
  private final LazyProvider ecoScoreRepositoryProvider;

  public GetVehicleEcoScoreUseCase_Factory(LazyProvider ecoScoreRepositoryProvider) {
    this.ecoScoreRepositoryProvider = ecoScoreRepositoryProvider;
  }

  public static GetVehicleEcoScoreUseCase_Factory create(LazyProvider ecoScoreRepositoryProvider) {
    return new GetVehicleEcoScoreUseCase_Factory(ecoScoreRepositoryProvider);
  }

  public static GetVehicleEcoScoreUseCase newInstance(EcoScoreRepository ecoScoreRepository) {
    return new GetVehicleEcoScoreUseCase(ecoScoreRepository);
  }

  @Override
  public GetVehicleEcoScoreUseCase get() {
    // Each call creates a new use case around whatever repository the provider returns at that
    // moment.
    return newInstance((EcoScoreRepository) ecoScoreRepositoryProvider.get());
  }
}
