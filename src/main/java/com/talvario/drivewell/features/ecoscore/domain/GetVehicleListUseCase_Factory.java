/*
 * Lazily builds GetVehicleListUseCase instances for the dependency graph from an eco score
 * repository provider.
 */
package com.talvario.drivewell.features.ecoscore.domain;

import factory.ComponentProvider;

import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository;

import provider.LazyProvider;

public final class GetVehicleListUseCase_Factory implements ComponentProvider {
  private final LazyProvider ecoScoreRepositoryProvider;

  public GetVehicleListUseCase_Factory(LazyProvider ecoScoreRepositoryProvider) {
    this.ecoScoreRepositoryProvider = ecoScoreRepositoryProvider;
  }

  public static GetVehicleListUseCase_Factory create(LazyProvider ecoScoreRepositoryProvider) {
    return new GetVehicleListUseCase_Factory(ecoScoreRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case directly, without a provider.
   */
  public static GetVehicleListUseCase newInstance(EcoScoreRepository ecoScoreRepository) {
    return new GetVehicleListUseCase(ecoScoreRepository);
  }

  @Override
  public GetVehicleListUseCase get() {
    // Each call creates a new use case; the factory keeps no instance of its own.
    return newInstance((EcoScoreRepository) ecoScoreRepositoryProvider.get());
  }
}
