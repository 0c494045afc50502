/*
 * Lazily builds UpdateVehicleUseCase instances for the dependency graph from an eco score
 * repository provider.
 */
package com.talvario.drivewell.features.ecoscore.domain;

import factory.ComponentProvider;

import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository;

import provider.LazyProvider;

public final class UpdateVehicleUseCase_Factory implements ComponentProvider {
  private final LazyProvider ecoScoreRepositoryProvider;

  public UpdateVehicleUseCase_Factory(LazyProvider ecoScoreRepositoryProvider) {
    this.ecoScoreRepositoryProvider = ecoScoreRepositoryProvider;
  }

  public static UpdateVehicleUseCase_Factory create(LazyProvider ecoScoreRepositoryProvider) {
    return new UpdateVehicleUseCase_Factory(ecoScoreRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case directly, without a provider.
   */
  public static UpdateVehicleUseCase newInstance(EcoScoreRepository ecoScoreRepository) {
    return new UpdateVehicleUseCase(ecoScoreRepository);
  }

  @Override
  public UpdateVehicleUseCase get() {
    // Each call creates a new use case; the factory keeps no instance of its own.
    return newInstance((EcoScoreRepository) ecoScoreRepositoryProvider.get());
  }
}
