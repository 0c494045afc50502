package com.talvario.drivewell.features

import androidx.fragment.app.Fragment
import com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle.VehicleClassFragment
import com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle.VehicleClassFragment_GeneratedInjector
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory

/**
 * The fragment component of one Hilt fragment (built by FeatureComponents' activity component):
 * injects the fragment and gives it Hilt's view model factory over the feature view models.
 */
class FeatureFragmentComponent(val fragment: Fragment) : FragmentComponent, GeneratedComponent,
    VehicleClassFragment_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint {

    /** VehicleClassFragment has no injected members. */
    override fun injectVehicleClassFragment(vehicleClassFragment: VehicleClassFragment) {
    }

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            FeatureComponents.hiltViewModelKeys(), FeatureComponents.viewModelComponentBuilder()
        )
}
