/*
 * Creates GetUserDrivingScoreUseCase objects for the dependency graph. It keeps only a repository
 * provider, which is resolved on every get call rather than at construction.
 */
package com.talvario.drivewell.features.ecoscore.domain;

import factory.ComponentProvider;

import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository;

import provider.LazyProvider;

public final class GetUserDrivingScoreUseCase_Factory implements ComponentProvider {
  private final LazyProvider ecoScoreRepositoryProvider;

  public GetUserDrivingScoreUseCase_Factory(LazyProvider ecoScoreRepositoryProvider) {
    this.ecoScoreRepositoryProvider = ecoScoreRepositoryProvider;
  }

  public static GetUserDrivingScoreUseCase_Factory create(LazyProvider ecoScoreRepositoryProvider) {
    return new GetUserDrivingScoreUseCase_Factory(ecoScoreRepositoryProvider);
  }

  public static GetUserDrivingScoreUseCase newInstance(EcoScoreRepository ecoScoreRepository) {
    return new GetUserDrivingScoreUseCase(ecoScoreRepository);
  }

  @Override
  public GetUserDrivingScoreUseCase get() {
    // Each call yields a distinct use case; whether the repository is shared across them depends
    // on the provider.
    return newInstance((EcoScoreRepository) ecoScoreRepositoryProvider.get());
  }
}
