/*
 * Holds one process-wide graph of feature dependencies: a discount service and use case, an eco
 * score repository feeding the vehicle and eco score view models, a family sharing use case, and
 * the app user preferences DataStore. The eco score repository and the DataStore read the
 * application context lazily through contextProvider, so init must have run before they are first
 * used. Every public entry that takes a Context calls init. viewModelFactory serves view models
 * from a class-keyed map. The component objects implement Hilt's entry-point interfaces, so Hilt's
 * fragment manager and view model factory reach the same providers.
 */
package com.talvario.drivewell.features

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talvario.drivewell.features.discount.data.service.DiscountService
import com.talvario.drivewell.features.discount.di.DiscountModule
import com.talvario.drivewell.features.discount.di.DiscountModule_ProvideDiscountServiceFactory
import com.talvario.drivewell.features.discount.domain.DiscountUserUseCase
import com.talvario.drivewell.features.discount.domain.DiscountUserUseCase_Factory
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardViewModel
import com.talvario.drivewell.features.discount.ui.details.AboutDiscountViewModel
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepositoryImpl
import com.talvario.drivewell.features.ecoscore.di.EcoScoreModule_ProvideEcoScoreDataManagerFactory
import com.talvario.drivewell.features.ecoscore.di.EcoScoreModule_ProvidePassThruFactory
import com.talvario.drivewell.features.ecoscore.domain.CreateVehicleUseCase_Factory
import com.talvario.drivewell.features.ecoscore.domain.EcoScoreDataStoreUseCase_Factory
import com.talvario.drivewell.features.ecoscore.domain.GetProfileUseCase_Factory
import com.talvario.drivewell.features.ecoscore.domain.GetUserDrivingScoreUseCase_Factory
import com.talvario.drivewell.features.ecoscore.domain.GetVehicleEcoScoreUseCase_Factory
import com.talvario.drivewell.features.ecoscore.domain.GetVehicleListUseCase_Factory
import com.talvario.drivewell.features.ecoscore.domain.UpdateVehicleUseCase_Factory
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.EcoScoreViewModel_Factory
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.EcoScoreViewModel_HiltModules_KeyModule_ProvideFactory
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel_Factory
import com.talvario.drivewell.features.ecoscore.ui.viewmodel.VehicleClassViewModel_HiltModules_KeyModule_ProvideFactory
import com.talvario.drivewell.features.familysharing.data.service.FamliySharingSDKService
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingDashboardViewModel
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsViewModel
import com.talvario.drivewell.features.streaks.domain.FetchStreaksUseCase
import com.talvario.drivewell.features.streaks.ui.details.StreaksViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The feature screens' object graph, written by hand in place of the Dagger/Hilt components: it
 * calls the committed factories (DiscountModule_*, EcoScoreModule_*, the use-case and view-model
 * factories) and creates the view models the screens ask for. The activity (DwApp) and the
 * application (DwApplication) hand out the Hilt component objects below, which is what the
 * committed Hilt_VehicleClassFragment reaches through Hilt's managers.
 */
object FeatureComponents {
    /**
     * Volatile so that a context set on one thread is seen by providers running on another. Once
     * set, it is never cleared.
     */
    @Volatile
    private var appContext: Context? = null

    /** Sets the application context the graph builds on; the first call wins. */
    @JvmStatic
    fun init(context: Context) {
        // The application context is stored rather than the given one, so this object never holds
        // an activity.
        if (appContext == null) appContext = context.applicationContext
    }

    /**
     * The context is read at each get. If init has not run, this throws IllegalStateException with
     * the given message.
     */
    private val contextProvider = provider.LazyProvider<Context> { checkNotNull(appContext) { "FeatureComponents.init not called" } }

    // discount
    private val discountServiceFactory = DiscountModule_ProvideDiscountServiceFactory.create(DiscountModule())
    /**
     * DoubleCheck makes the service a lazily created singleton: the first get builds it, and every
     * later get returns that same instance.
     */
    private val discountServiceProvider: Provider<DiscountService> =
        DoubleCheck.provider(Provider { discountServiceFactory.get() })
    /**
     * The discount use case comes from its factory, and the service behind it is the single
     * instance held by discountServiceProvider.
     */
    private val discountUserUseCaseFactory =
        DiscountUserUseCase_Factory.create(provider.LazyProvider<DiscountService> { discountServiceProvider.get() })

    // eco score
    /** Unscoped, as the module binds it: each use case gets a repository on the current requester. */
    private val ecoScoreRepositoryProvider: Provider<EcoScoreRepository> = Provider {
        // Each get builds a fresh repository and fills its two properties after construction.
        EcoScoreRepositoryImpl().apply {
            // Fetching the data store manager calls contextProvider, so building a repository
            // before init throws.
            ecoScoreDataStoreManager = EcoScoreModule_ProvideEcoScoreDataManagerFactory.create(contextProvider).get()
            passThruRequester = EcoScoreModule_ProvidePassThruFactory.create().get()
        }
    }
    /**
     * repo wraps the unscoped ecoScoreRepositoryProvider, so whatever it yields comes from that
     * lambda.
     */
    private val repo = provider.LazyProvider<EcoScoreRepository> { ecoScoreRepositoryProvider.get() }
    /**
     * A private helper that wraps a use-case factory for the view model factories; inside this
     * object it shadows the standard lazy function.
     */
    private fun <T> lazy(factory: Provider<T>) = providers.LazyProvider<T> { factory.get() }
    /**
     * All five vehicle use cases are built over repo.
     */
    private val vehicleClassViewModelFactory = VehicleClassViewModel_Factory.create(
        lazy(GetVehicleListUseCase_Factory.create(repo)),
        lazy(EcoScoreDataStoreUseCase_Factory.create(repo)),
        lazy(CreateVehicleUseCase_Factory.create(repo)),
        lazy(UpdateVehicleUseCase_Factory.create(repo)),
        lazy(GetProfileUseCase_Factory.create(repo)),
    )
    /**
     * Both eco score use cases are built over repo.
     */
    private val ecoScoreViewModelFactory = EcoScoreViewModel_Factory.create(
        lazy(GetVehicleEcoScoreUseCase_Factory.create(repo)),
        lazy(GetUserDrivingScoreUseCase_Factory.create(repo)),
    )

    // family sharing
    private val fetchFamilySharingUserUseCaseProvider: Provider<FetchFamilySharingUserUseCase> =
        DoubleCheck.provider(Provider { FetchFamilySharingUserUseCase(FamliySharingSDKService()) })

    /** The app user's preferences (@AppUserPreferences), e.g. the family card's PREF_CARD_CLOSE. */
    private val appUserPreferencesProvider: Provider<DataStore<Preferences>> = DoubleCheck.provider(Provider {
        // A process must not open two DataStores on the same file. The DoubleCheck wrapper keeps
        // this to one instance on app_user_preferences, created at the first get.
        PreferenceDataStoreFactory.create { contextProvider.get().preferencesDataStoreFile("app_user_preferences") }
    })

    /**
     * Each call asks the use-case factory again; the service inside is shared.
     */
    @JvmStatic
    fun discountUserUseCase(): DiscountUserUseCase = discountUserUseCaseFactory.get()

    /**
     * Returns a new EcoScoreRepositoryImpl on every call, because its provider is unscoped.
     */
    @JvmStatic
    fun ecoScoreRepository(): EcoScoreRepository = ecoScoreRepositoryProvider.get()

    /**
     * Returns the same instance on every call.
     */
    @JvmStatic
    fun fetchFamilySharingUserUseCase(): FetchFamilySharingUserUseCase = fetchFamilySharingUserUseCaseProvider.get()

    /**
     * Returns the single DataStore. Its first call needs init to have run, or contextProvider
     * throws.
     */
    @JvmStatic
    fun appUserPreferences(): DataStore<Preferences> = appUserPreferencesProvider.get()

    /** The view models of the Hilt modules (@HiltViewModel), by their KeyModule names. */
    private val hiltViewModels: Map<Class<*>, Provider<ViewModel>> = mapOf(
        Class.forName(VehicleClassViewModel_HiltModules_KeyModule_ProvideFactory.provide()) to Provider<ViewModel> { vehicleClassViewModelFactory.get() },
        Class.forName(EcoScoreViewModel_HiltModules_KeyModule_ProvideFactory.provide()) to Provider<ViewModel> { ecoScoreViewModelFactory.get() },
    )

    /** Every feature view model, by class. */
    private val viewModels: Map<Class<*>, Provider<ViewModel>> = hiltViewModels + mapOf(
        DiscountCardViewModel::class.java to Provider<ViewModel> { DiscountCardViewModel(discountUserUseCase()) },
        AboutDiscountViewModel::class.java to Provider<ViewModel> { AboutDiscountViewModel(discountUserUseCase()) },
        StreaksViewModel::class.java to Provider<ViewModel> { StreaksViewModel(FetchStreaksUseCase()) },
        FamilySharingDashboardViewModel::class.java to Provider<ViewModel> {
            // Creating this view model calls appUserPreferences(), so init must have run. It
            // shares the DataStore and the use case with every other caller.
            FamilySharingDashboardViewModel(appUserPreferences(), fetchFamilySharingUserUseCase())
        },
        FamilySharingDetailsViewModel::class.java to Provider<ViewModel> {
            // This view model and the dashboard one receive the same use case instance through the
            // DoubleCheck provider.
            FamilySharingDetailsViewModel(fetchFamilySharingUserUseCase())
        },
    )

    /**
     * The activity's view model factory: the feature view models, and the delegate's for any other.
     */
    @JvmStatic
    fun viewModelFactory(context: Context, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        // Calling init here gives the graph a context even if the application never called init
        // directly.
        init(context)
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Lookup is by exact class, so a class not in the map, including a subclass of a
                // listed one, goes to the delegate. For example, StreaksViewModel::class.java gets
                // a new StreaksViewModel on each create.
                val provider = viewModels[modelClass] ?: return delegate.create(modelClass)
                // The cast holds because each map key is the class of the view model its provider
                // builds.
                @Suppress("UNCHECKED_CAST")
                return provider.get() as T
            }
        }
    }

    /** The application component: Hilt's application-level entry points. */
    @JvmStatic
    fun applicationComponent(context: Context): Any {
        // The same object is returned for any context; the context only feeds init.
        init(context)
        return ApplicationComponentImpl
    }

    /** The activity component: builds the fragment components of the activity's Hilt fragments. */
    @JvmStatic
    fun activityComponent(context: Context): Any {
        init(context)
        return ActivityComponentImpl
    }

    private object ApplicationComponentImpl : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        /**
         * Returns an empty set, so no flag value is supplied to Hilt's FragmentGetContextFix.
         */
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }

    private object ActivityComponentImpl : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        /**
         * Each call returns a fresh builder, so each fragment's reference stays in its own
         * builder.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            private var fragment: Fragment? = null
            // build requires fragment() to have been called first, or checkNotNull throws
            // IllegalStateException. The class named in build must have a public constructor
            // taking a Fragment and must implement FragmentComponent.
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }
            /**
             * The fragment component lives in its own class (FeatureFragmentComponent), looked up
             * by name so that the activity does not depend on the Hilt fragments it serves.
             */
            override fun build(): FragmentComponent =
                Class.forName("com.talvario.drivewell.features.FeatureFragmentComponent")
                    .getConstructor(Fragment::class.java).newInstance(checkNotNull(fragment)) as FragmentComponent
        }
    }

    /** The keys of the Hilt view models, for Hilt's view model factory. */
    @JvmStatic
    fun hiltViewModelKeys(): Map<Class<*>, Boolean> = hiltViewModels.mapValues { true }

    /**
     * A new builder is returned per call, but every builder builds the same component object.
     */
    @JvmStatic
    fun viewModelComponentBuilder(): ViewModelComponentBuilder = ViewModelComponentBuilderImpl()

    private class ViewModelComponentBuilderImpl : ViewModelComponentBuilder {
        // The saved state handle and lifecycle are accepted and dropped; no view model in this
        // graph receives them.
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this
        // Returns the single ViewModelComponentImpl, whatever was passed to the builder.
        override fun build(): ViewModelComponent = ViewModelComponentImpl
    }

    private object ViewModelComponentImpl : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * This is the same map viewModelFactory reads, so Hilt's factory and the activity's
         * factory build these view models through the same providers.
         */
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = hiltViewModels
        /**
         * Empty: no view model here is created with assisted arguments.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }
}
