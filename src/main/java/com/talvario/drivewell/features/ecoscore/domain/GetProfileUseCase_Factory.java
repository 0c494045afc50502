/*
 * Builds GetProfileUseCase instances for the dependency graph from a lazily resolved eco score
 * repository provider.
 */
package com.talvario.drivewell.features.ecoscore.domain;

import factory.ComponentProvider;

import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository;

import provider.LazyProvider;

public final class GetProfileUseCase_Factory implements ComponentProvider {
  private final LazyProvider ecoScoreRepositoryProvider;

  public GetProfileUseCase_Factory(LazyProvider ecoScoreRepositoryProvider) {
    this.ecoScoreRepositoryProvider = ecoScoreRepositoryProvider;
  }

  public static GetProfileUseCase_Factory create(LazyProvider ecoScoreRepositoryProvider) {
    return new GetProfileUseCase_Factory(ecoScoreRepositoryProvider);
  }

  /**
   * Static entry point for callers that already hold the repository and do not need the provider.
   */
  public static GetProfileUseCase newInstance(EcoScoreRepository ecoScoreRepository) {
    return new GetProfileUseCase(ecoScoreRepository);
  }

  @Override
  public GetProfileUseCase get() {
    // Each call resolves the provider again and returns a new use case.
    return newInstance((EcoScoreRepository) ecoScoreRepositoryProvider.get());
  }
}
