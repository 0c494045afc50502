/*
 * Lazily creates a CreateVehicleUseCase for the dependency graph. It stores a repository provider
 * and only resolves it when get is called.
 */
package com.talvario.drivewell.features.ecoscore.domain;

import factory.ComponentProvider;

import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository;

import provider.LazyProvider;

public final class CreateVehicleUseCase_Factory implements ComponentProvider {
  private final LazyProvider ecoScoreRepositoryProvider;

  public CreateVehicleUseCase_Factory(LazyProvider ecoScoreRepositoryProvider) {
    this.ecoScoreRepositoryProvider = ecoScoreRepositoryProvider;
  }

  public static CreateVehicleUseCase_Factory create(LazyProvider ecoScoreRepositoryProvider) {
    return new CreateVehicleUseCase_Factory(ecoScoreRepositoryProvider);
  }

  public static CreateVehicleUseCase newInstance(EcoScoreRepository ecoScoreRepository) {
    return new CreateVehicleUseCase(ecoScoreRepository);
  }

  @Override
  public CreateVehicleUseCase get() {
    // Each call builds a new use case; the provider decides whether the repository is shared.
    return newInstance((EcoScoreRepository) ecoScoreRepositoryProvider.get());
  }
}
