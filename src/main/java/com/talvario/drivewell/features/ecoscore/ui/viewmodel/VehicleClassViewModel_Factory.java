/*
 * Builds VehicleClassViewModel instances from five lazy providers, one per use case: vehicle list,
 * data store, create, update and profile. get draws one value from each provider, casts it to the
 * matching use case type, and passes them to the constructor in that fixed order. create just
 * wraps the constructor. newInstance builds a view model straight from ready use cases.
 */
package com.talvario.drivewell.features.ecoscore.ui.viewmodel;

import factories.ComponentProvider;

import com.talvario.drivewell.features.ecoscore.domain.CreateVehicleUseCase;
import com.talvario.drivewell.features.ecoscore.domain.EcoScoreDataStoreUseCase;
import com.talvario.drivewell.features.ecoscore.domain.GetProfileUseCase;
import com.talvario.drivewell.features.ecoscore.domain.GetVehicleListUseCase;
import com.talvario.drivewell.features.ecoscore.domain.UpdateVehicleUseCase;

import providers.LazyProvider;

public final class VehicleClassViewModel_Factory implements ComponentProvider {
  private final LazyProvider getVehicleListUseCaseProvider;

  private final LazyProvider ecoScoreDataStoreUseCaseProvider;

  private final LazyProvider createVehicleUseCaseProvider;

  private final LazyProvider updateVehicleUseCaseProvider;

  private final LazyProvider getProfileUseCaseProvider;

  /**
   * The parameters are all untyped LazyProvider, so swapping two of them still compiles and only
   * fails at the casts in get.
   */
  public VehicleClassViewModel_Factory(
      LazyProvider getVehicleListUseCaseProvider,
      LazyProvider ecoScoreDataStoreUseCaseProvider,
      LazyProvider createVehicleUseCaseProvider,
      LazyProvider updateVehicleUseCaseProvider,
      LazyProvider getProfileUseCaseProvider) {
    this.getVehicleListUseCaseProvider = getVehicleListUseCaseProvider;
    this.ecoScoreDataStoreUseCaseProvider = ecoScoreDataStoreUseCaseProvider;
    this.createVehicleUseCaseProvider = createVehicleUseCaseProvider;
    this.updateVehicleUseCaseProvider = updateVehicleUseCaseProvider;
    this.getProfileUseCaseProvider = getProfileUseCaseProvider;
  }

  @Override
  public VehicleClassViewModel get() {
    // Providers are read in declaration order, and each call yields a new view model. A provider
    // whose value is not of the cast type throws ClassCastException here.
    return newInstance((GetVehicleListUseCase) getVehicleListUseCaseProvider.get(), (EcoScoreDataStoreUseCase) ecoScoreDataStoreUseCaseProvider.get(), (CreateVehicleUseCase) createVehicleUseCaseProvider.get(), (UpdateVehicleUseCase) updateVehicleUseCaseProvider.get(), (GetProfileUseCase) getProfileUseCaseProvider.get());
  }

  public static VehicleClassViewModel_Factory create(
      LazyProvider getVehicleListUseCaseProvider,
      LazyProvider ecoScoreDataStoreUseCaseProvider,
      LazyProvider createVehicleUseCaseProvider,
      LazyProvider updateVehicleUseCaseProvider,
      LazyProvider getProfileUseCaseProvider) {
    return new VehicleClassViewModel_Factory(getVehicleListUseCaseProvider, ecoScoreDataStoreUseCaseProvider, createVehicleUseCaseProvider, updateVehicleUseCaseProvider, getProfileUseCaseProvider);
  }

  /**
   * Argument order here must match the VehicleClassViewModel constructor. This static entry point
   * lets callers skip the providers.
   */
  public static VehicleClassViewModel newInstance(GetVehicleListUseCase getVehicleListUseCase,
      EcoScoreDataStoreUseCase ecoScoreDataStoreUseCase, CreateVehicleUseCase createVehicleUseCase,
      UpdateVehicleUseCase updateVehicleUseCase, GetProfileUseCase getProfileUseCase) {
    return new VehicleClassViewModel(getVehicleListUseCase, ecoScoreDataStoreUseCase, createVehicleUseCase, updateVehicleUseCase, getProfileUseCase);
  }
}
