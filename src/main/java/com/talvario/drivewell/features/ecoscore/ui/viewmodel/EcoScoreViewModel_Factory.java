/*
 * Builds EcoScoreViewModel instances from two lazy providers that supply its use cases. get draws
 * one value from each provider and casts it to the use case type the constructor expects, so a
 * provider yielding another type fails there with ClassCastException. create only wraps the
 * constructor. newInstance builds a view model directly from ready use cases, without providers.
 */
package com.talvario.drivewell.features.ecoscore.ui.viewmodel;

import factories.ComponentProvider;

import com.talvario.drivewell.features.ecoscore.domain.GetUserDrivingScoreUseCase;
import com.talvario.drivewell.features.ecoscore.domain.GetVehicleEcoScoreUseCase;

import providers.LazyProvider;

public final class EcoScoreViewModel_Factory implements ComponentProvider {
  private final LazyProvider getVehicleEcoScoreUseCaseProvider;

  private final LazyProvider getUserDrivingScoreUseCaseProvider;

  public EcoScoreViewModel_Factory(
      LazyProvider getVehicleEcoScoreUseCaseProvider,
      LazyProvider getUserDrivingScoreUseCaseProvider) {
    this.getVehicleEcoScoreUseCaseProvider = getVehicleEcoScoreUseCaseProvider;
    this.getUserDrivingScoreUseCaseProvider = getUserDrivingScoreUseCaseProvider;
  }

  @Override
  public EcoScoreViewModel get() {
    // Each call asks both providers again and returns a new view model.
    return newInstance((GetVehicleEcoScoreUseCase) getVehicleEcoScoreUseCaseProvider.get(), (GetUserDrivingScoreUseCase) getUserDrivingScoreUseCaseProvider.get());
  }

  public static EcoScoreViewModel_Factory create(
      LazyProvider getVehicleEcoScoreUseCaseProvider,
      LazyProvider getUserDrivingScoreUseCaseProvider) {
    return new EcoScoreViewModel_Factory(getVehicleEcoScoreUseCaseProvider, getUserDrivingScoreUseCaseProvider);
  }

  public static EcoScoreViewModel newInstance(GetVehicleEcoScoreUseCase getVehicleEcoScoreUseCase,
      GetUserDrivingScoreUseCase getUserDrivingScoreUseCase) {
    return new EcoScoreViewModel(getVehicleEcoScoreUseCase, getUserDrivingScoreUseCase);
  }
}
