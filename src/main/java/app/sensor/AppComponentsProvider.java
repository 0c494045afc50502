/*
 * Supplies one of two pipeline objects through di.ComponentProvider, chosen by a mode fixed at
 * construction. The twelve-provider constructor sets mode 0, and get() then hands the twelve
 * LazyProvider fields, unresolved, to a new ProcessorChain. The ten-provider constructor sets mode
 * 1 and fills the second and twelfth slots from static shared providers. In that mode get()
 * resolves all twelve providers, casts each result to its expected factory or provider type and
 * passes them to a new StateFactoryRouter. Each call to get() builds a new object, and nothing is
 * cached in this class.
 */
package app.sensor;

public final class AppComponentsProvider implements di.ComponentProvider {
    /**
     * Selects the branch in get(): 0 comes from the twelve-argument constructor and 1 from the
     * ten-argument one, and any value other than 0 takes the StateFactoryRouter path.
     */
    public final int mode;
    public final inject.LazyProvider eighthProvider;
    public final inject.LazyProvider eleventhProvider;
    public final inject.LazyProvider fifthProvider;
    public final inject.LazyProvider firstProvider;
    public final inject.LazyProvider fourthProvider;
    public final inject.LazyProvider ninthProvider;
    public final inject.LazyProvider secondProvider;
    public final inject.LazyProvider seventhProvider;
    public final inject.LazyProvider sixthProvider;
    public final inject.LazyProvider tenthProvider;
    public final inject.LazyProvider thirdProvider;
    public final inject.LazyProvider twelfthProvider;

    /**
     * Stores the twelve providers in the order given, so argument position decides which slot, and
     * thus which ProcessorChain parameter, each provider feeds.
     */
    public AppComponentsProvider(inject.LazyProvider firstProvider, inject.LazyProvider secondProvider, inject.LazyProvider thirdProvider, inject.LazyProvider fourthProvider, inject.LazyProvider fifthProvider, inject.LazyProvider sixthProvider, inject.LazyProvider seventhProvider, inject.LazyProvider eighthProvider, inject.LazyProvider ninthProvider, inject.LazyProvider tenthProvider, inject.LazyProvider eleventhProvider, inject.LazyProvider twelfthProvider) {
        this.mode = 0;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.ninthProvider = ninthProvider;
        this.tenthProvider = tenthProvider;
        this.eleventhProvider = eleventhProvider;
        this.twelfthProvider = twelfthProvider;
    }

    /**
     * Maps the ten caller providers onto slots one and three to eleven. Slot two comes from
     * defaults.DefaultProviders.oneCmtNotDrivingConfig and slot twelve from
     * registry.SharedProviders.manualState, so callers of this form cannot choose those two.
     */
    public AppComponentsProvider(inject.LazyProvider drivingParamsProvider, inject.LazyProvider pausedStateProvider, inject.LazyProvider cooldownStateProvider, inject.LazyProvider ubiDrivingStateProvider, inject.LazyProvider ubiGeofencingProvider, inject.LazyProvider ubiMovingStateProvider, inject.LazyProvider ubiRequestingLocationProvider, inject.LazyProvider ubiWarmupStateProvider, inject.LazyProvider drivingConfigProvider, inject.LazyProvider notDrivingConfigProvider) {
        this.mode = 1;
        // Read from static fields when the object is constructed, so a later reassignment of those
        // fields does not reach an instance that is already built.
        inject.LazyProvider oneCmtNotDrivingConfig = defaults.DefaultProviders.oneCmtNotDrivingConfig;
        inject.LazyProvider manualState = registry.SharedProviders.manualState;
        this.firstProvider = drivingParamsProvider;
        this.secondProvider = oneCmtNotDrivingConfig;
        this.thirdProvider = pausedStateProvider;
        this.fourthProvider = cooldownStateProvider;
        this.fifthProvider = ubiDrivingStateProvider;
        this.sixthProvider = ubiGeofencingProvider;
        this.seventhProvider = ubiMovingStateProvider;
        this.eighthProvider = ubiRequestingLocationProvider;
        this.ninthProvider = ubiWarmupStateProvider;
        this.tenthProvider = drivingConfigProvider;
        this.eleventhProvider = notDrivingConfigProvider;
        this.twelfthProvider = manualState;
    }

    @Override // di.ComponentProvider
    public final Object get() {
        switch (this.mode) {
            case 0:
                // In mode 0 no provider is queried here: ProcessorChain receives the providers
                // themselves, so any get() on them happens outside this method.
                inject.LazyProvider first = this.firstProvider;
                inject.LazyProvider second = this.secondProvider;
                inject.LazyProvider third = this.thirdProvider;
                inject.LazyProvider fourth = this.fourthProvider;
                inject.LazyProvider fifth = this.fifthProvider;
                inject.LazyProvider sixth = this.sixthProvider;
                inject.LazyProvider seventh = this.seventhProvider;
                inject.LazyProvider eighth = this.eighthProvider;
                inject.LazyProvider ninth = this.ninthProvider;
                inject.LazyProvider tenth = this.tenthProvider;
                inject.LazyProvider eleventh = this.eleventhProvider;
                inject.LazyProvider twelfth = this.twelfthProvider;
                return new ProcessorChain(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth);
            default:
                // In mode 1 every provider's get() is called here, in slot order from first to
                // twelfth, and each result is cast. A provider that yields the wrong type makes
                // its cast throw ClassCastException before the router is built.
                DrivingParamsFactory drivingParamsFactory = (DrivingParamsFactory) this.firstProvider.get();
                OneCmtNotDrivingConfigFactory oneCmtNotDrivingConfigFactory = (OneCmtNotDrivingConfigFactory) this.secondProvider.get();
                PausedStateProvider pausedStateProvider = (PausedStateProvider) this.thirdProvider.get();
                CooldownStateFactory cooldownStateFactory = (CooldownStateFactory) this.fourthProvider.get();
                UbiDrivingStateFactory ubiDrivingStateFactory = (UbiDrivingStateFactory) this.fifthProvider.get();
                UbiGeofencingFactory ubiGeofencingFactory = (UbiGeofencingFactory) this.sixthProvider.get();
                UbiMovingStateProvider ubiMovingStateProvider = (UbiMovingStateProvider) this.seventhProvider.get();
                UbiRequestingLocationFactory ubiRequestingLocationFactory = (UbiRequestingLocationFactory) this.eighthProvider.get();
                UbiWarmupStateFactory ubiWarmupStateFactory = (UbiWarmupStateFactory) this.ninthProvider.get();
                DrivingConfigFactory drivingConfigFactory = (DrivingConfigFactory) this.tenthProvider.get();
                NotDrivingConfigFactory notDrivingConfigFactory = (NotDrivingConfigFactory) this.eleventhProvider.get();
                ManualStateProvider manualStateProvider = (ManualStateProvider) this.twelfthProvider.get();
                // The router receives the resolved objects in the same slot order the mode 1
                // constructor filled.
                return new StateFactoryRouter(drivingParamsFactory, oneCmtNotDrivingConfigFactory, pausedStateProvider, cooldownStateFactory, ubiDrivingStateFactory, ubiGeofencingFactory, ubiMovingStateProvider, ubiRequestingLocationFactory, ubiWarmupStateFactory, drivingConfigFactory, notDrivingConfigFactory, manualStateProvider);
        }
    }
}
