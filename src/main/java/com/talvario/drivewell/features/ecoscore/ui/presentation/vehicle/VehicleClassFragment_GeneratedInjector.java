package com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle;

/**
 * Implemented by the fragment component (FeatureComponents.FragmentComponentImpl) that
 * Hilt_VehicleClassFragment asks to inject its fragment.
 */
public interface VehicleClassFragment_GeneratedInjector {
    void injectVehicleClassFragment(VehicleClassFragment vehicleClassFragment);
}
