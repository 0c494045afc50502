/*
 * Wires the SDK's internal Dagger graph. The abstract @Binds methods map each interface to its
 * implementation. The companion's @Provides methods build framework and SDK objects from a Context
 * that the enclosing component must supply. The @SpSharedPreferences and
 * @SpPersistedSharedPreferences qualifiers keep two preference stores apart, and the plain one
 * feeds CoreProfileDataStore together with the injected Configuration and SecretsProvider.
 * ConfigurationFlowImpl is bound to both ConfigurationFlow and ConfigurationPublisher. Two
 * providers pick an implementation at injection time, one from a configuration flag and one from
 * API levels, and no method here carries a scope annotation, so Dagger reruns a @Provides method
 * on every request.
 */
package com.talvario.sdk.internal.di

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import com.talvario.sdk.AppConfiguration
import com.talvario.sdk.BtScan8ConnectionUtility
import com.talvario.sdk.BtScan8ConnectionUtilityImpl
import com.talvario.sdk.BtScan8WorkScheduler
import com.talvario.sdk.BtScan8WorkSchedulerImpl
import com.talvario.sdk.BtScanBootstrapper
import com.talvario.sdk.BtScanExtensions
import com.talvario.sdk.BtScanExtensionsImpl
import com.talvario.sdk.CoreEnv
import com.talvario.sdk.CoreProfileDataStore
import com.talvario.sdk.CoreProfileDataStoreSharedPrefs
import com.talvario.sdk.DefaultCoreEnv
import com.talvario.sdk.FeConfigFactory
import com.talvario.sdk.FeConfigFactoryImpl
import com.talvario.sdk.InternalConfigExtensions
import com.talvario.sdk.InternalConfigExtensionsImpl
import com.talvario.sdk.LegacyBtScanBootstrapperFactory
import com.talvario.sdk.OkHttpClientCacheClearer
import com.talvario.sdk.OkHttpClientCacheClearerImpl
import com.talvario.sdk.TagEnv
import com.talvario.sdk.TagEnvImpl
import com.talvario.sdk.UserManager
import com.talvario.sdk.btpersistentscan.BtPersistentScanState
import com.talvario.sdk.btpersistentscan.BtPersistentScanStateImpl
import com.talvario.sdk.btpersistentscan.BtReactivePlanter
import com.talvario.sdk.btpersistentscan.BtReactivePlanterImpl
import com.talvario.sdk.cms.CmsProvider
import com.talvario.sdk.internal.config.ConfigurationChangeListener
import com.talvario.sdk.internal.config.ConfigurationChangeListenerImpl
import com.talvario.sdk.internal.config.ConfigurationFlow
import com.talvario.sdk.internal.config.ConfigurationFlowImpl
import com.talvario.sdk.internal.config.ConfigurationPublisher
import com.talvario.sdk.internal.datareset.DrivewellLogoutDataResetImpl
import com.talvario.sdk.internal.datareset.LogoutDataReset
import com.talvario.sdk.internal.distraction.DoNotDisturbMonitor
import com.talvario.sdk.internal.distraction.DoNotDisturbMonitorImpl
import com.talvario.sdk.internal.impact.SensorFlowInfoProvider
import com.talvario.sdk.internal.impact.SensorFlowInfoProviderImpl
import com.talvario.sdk.internal.profile.ProfileManager
import com.talvario.sdk.internal.profile.ProfileManagerImpl
import com.talvario.sdk.internal.service.Android12ForegroundServiceUnblocker
import com.talvario.sdk.internal.service.ForegroundServiceLauncher
import com.talvario.sdk.internal.service.ForegroundServiceUnblocker
import com.talvario.sdk.internal.service.ServiceIntentFactory
import com.talvario.sdk.internal.service.ServiceIntentFactoryImpl
import com.talvario.sdk.internal.service.ServiceStarter
import com.talvario.sdk.internal.service.ServiceStarterImpl
import com.talvario.sdk.internal.tag.TagConnectionFlow
import com.talvario.sdk.internal.tag.TagConnectionFlowImpl
import com.talvario.sdk.internal.tag.TagMuleManager
import com.talvario.sdk.internal.tag.TagMuleManagerImpl
import com.talvario.sdk.internal.tag.TagScanLogger
import com.talvario.sdk.internal.tag.TagScanLoggerImpl
import com.talvario.sdk.internal.tag.TagWhitelistLogOnAuthUtility
import com.talvario.sdk.internal.tag.TagWhitelistLogOnAuthUtilityImpl
import com.talvario.sdk.internal.tag.TagWhitelistManager
import com.talvario.sdk.internal.tag.TagWhitelistManagerImpl
import com.talvario.sdk.internal.tickuploader.SensorEngineTickFileUploadManagerWrapper
import com.talvario.sdk.internal.tickuploader.SensorEngineTickFileUploadManagerWrapperImpl
import com.talvario.sdk.internal.user.BroadcastSender
import com.talvario.sdk.internal.user.BroadcastSenderImpl
import com.talvario.sdk.internal.util.ApplicationInfoProvider
import com.talvario.sdk.internal.util.DefaultApplicationInfoProvider
import com.talvario.sdk.internal.util.DeviceIdProvider
import com.talvario.sdk.internal.util.DeviceIdProviderImpl
import com.talvario.sdk.internal.util.TimeProvider
import com.talvario.sdk.internal.util.TimeProviderImpl
import com.talvario.sdk.security.SecretsProvider
import com.talvario.sdk.types.Configuration
import com.talvario.sdk.util.GsonHelper
import com.talvario.sdk.util.Sp
import com.google.gson.Gson
import dagger.Binds
import dagger.Module
import dagger.Provides
import provider.LazyProvider

/**
 * Dagger module for the SDK's internal dependency graph.
 */
@Module
interface SdkModule {

    // ── ApplicationInfoProvider ────────────────────────────────────────────

    /**
     * Binds [DefaultApplicationInfoProvider] to [ApplicationInfoProvider].
     */
    @Binds
    fun bindApplicationInfoProvider(impl: DefaultApplicationInfoProvider): ApplicationInfoProvider

    // ── TimeProvider ────────────────────────────────────────────────────

    /**
     * Binds [TimeProviderImpl] to [TimeProvider].
     */
    @Binds
    fun bindTimeProvider(impl: TimeProviderImpl): TimeProvider

    // ── DoNotDisturbMonitor ─────────────────────────────────────────────────

    /**
     * Binds [DoNotDisturbMonitorImpl] to [DoNotDisturbMonitor].
     */
    @Binds
    fun getDoNotDisturbMonitor(impl: DoNotDisturbMonitorImpl): DoNotDisturbMonitor

    // ── CoreEnv ──────────────────────────────────────────────────────────

    /**
     * Binds [DefaultCoreEnv] to [CoreEnv].
     */
    @Binds
    fun bindCoreEnv(impl: DefaultCoreEnv): CoreEnv

    // ── LocalBroadcastManager ────────────────────────────────────────────

    companion object {
        /** Provides the [LocalBroadcastManager] for the given [Context]. */
        @Provides
        fun provideLocalBroadcastManager(context: Context): LocalBroadcastManager {
            // LocalBroadcastManager.getInstance keeps one manager per process, built on the
            // application context rather than on the Context passed in. This provider is unscoped
            // and runs on each injection, yet every consumer still shares the same receiver
            // registry. So a broadcast sent through one injected reference reaches receivers
            // registered through any other, and passing an Activity or Service context here does
            // not tie the manager to that component's lifetime.
            return LocalBroadcastManager.getInstance(context)
        }

        // ── SharedPreferences ────────────────────────────────────────────────

        /**
         * Provides the SDK's [SharedPreferences] instance, obtained via [Sp.get].
         */
        @Provides
        @SpSharedPreferences
        fun provideSpSharedPrefs(context: Context): SharedPreferences = Sp.get(context)

        /**
         * Provides the SDK's persisted [SharedPreferences] instance, obtained via [Sp.getPersisted].
         */
        @Provides
        @SpPersistedSharedPreferences
        fun provideSpPersistedSharedPrefs(context: Context): SharedPreferences =
            Sp.getPersisted(context)

        // ── SystemService ────────────────────────────────────────────────────

        /**
         * Provides the [NotificationManager] system service for the given [Context].
         */
        @Provides
        fun provideNotificationManager(context: Context): NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        /**
         * Provides the [PackageManager] instance for the given [Context].
         */
        @Provides
        fun providePackageManager(context: Context): PackageManager = context.packageManager

        // ── Configuration ─────────────────────────────────────────────────────

        /**
         * Provides the [Configuration] obtained from [AppConfiguration.getConfiguration].
         */
        @Provides
        fun provideConfiguration(context: Context): Configuration =
            AppConfiguration.getConfiguration(context)

        // ── CoreProfileDataStore ──────────────────────────────────────────────────

        /**
         * Provides the [CoreProfileDataStore], backed by [CoreProfileDataStoreSharedPrefs].
         */
        @Provides
        fun provideCoreProfileDataStore(
            context: Context,
            secretsProvider: SecretsProvider,
            @SpSharedPreferences sharedPrefs: SharedPreferences,
            configuration: Configuration
        ): CoreProfileDataStore =
            CoreProfileDataStoreSharedPrefs.get(context, secretsProvider, sharedPrefs, configuration)

        // ── WorkManager ──────────────────────────────────────────────────────

        /**
         * Provides the [WorkManager] instance.
         *
         * @param context the [Context] used to look up the instance.
         * @return The [WorkManager] instance.
         */
        @Provides
        fun getWorkManager(context: Context): WorkManager =
            WorkManager.getInstance(context)

        // ── Gson ─────────────────────────────────────────────────────────────

        /**
         * Provides the shared [Gson] instance from [GsonHelper].
         */
        @Provides
        fun getGson(): Gson {
            // GsonHelper alone decides how the Gson is configured and whether one instance is
            // reused. This method adds no caching or settings of its own. Because it is unscoped,
            // it is invoked again for every injection, so every Gson consumer in the graph
            // serializes with whatever configuration GsonHelper returns, and changing
            // serialization behaviour means changing GsonHelper, not this method.
            return GsonHelper.getGson()
        }

        /**
         * Provides a [CmsProvider] for the given [Context].
         */
        @Provides
        fun provideCmsProvider(context: Context): CmsProvider = CmsProvider(context)

        // ── BtScanBootstrapper ───────────────────────────────────────────────────────────

        /**
         * Provides the active [BtScanBootstrapper]:
         * - [InternalConfigExtensions.isBtPersistentScanEnabled] `true`  -> the BtScan8 bootstrapper.
         * - otherwise -> the bootstrapper created by [LegacyBtScanBootstrapperFactory].
         */
        @Provides
        fun getBtScanBootstrapper(
            internalConfigExtensions: InternalConfigExtensions,
            btScan8Bootstrapper: LazyProvider<@JvmSuppressWildcards BtScanBootstrapper>,
            legacyBtScanBootstrapper: LazyProvider<@JvmSuppressWildcards LegacyBtScanBootstrapperFactory>
        ): BtScanBootstrapper {
            // The flag is read each time a BtScanBootstrapper is injected, not once per component,
            // and the chosen bootstrapper stays with the object that received it. If the flag's
            // value changes later, only injections made after the change see the other branch. For
            // example, a consumer created while the flag returned false keeps the legacy
            // bootstrapper even if the flag later returns true.
            return if (internalConfigExtensions.isBtPersistentScanEnabled()) {
                // Only the provider for the chosen branch has get() called. When the flag is true,
                // the legacy factory is never requested here, and when it is false, the BtScan8
                // bootstrapper is never requested. So each branch's own dependencies are only
                // obtained through this method on the path actually taken.
                btScan8Bootstrapper.get()
            } else {
                // The legacy path takes two steps: get() yields the
                // LegacyBtScanBootstrapperFactory, and create() on it builds the bootstrapper.
                // Because this provider is unscoped, each injection made while the flag is false
                // calls create() again. Whether that hands back a fresh bootstrapper or a reused
                // one is decided by the factory, not here.
                legacyBtScanBootstrapper.get().create()
            }
        }

        /**
         * Uses the Android 12 launcher only when both the device and the app's target SDK
         * are at API 31 or higher.
         */
        @Provides
        fun getForegroundServiceLauncher(
            context: Context,
            android12Launcher: LazyProvider<@JvmSuppressWildcards ForegroundServiceLauncher>,
            alwaysLaunchingLauncher: LazyProvider<@JvmSuppressWildcards ForegroundServiceLauncher>
        ): ForegroundServiceLauncher {
            // SDK_INT is the OS level of the running device, while targetSdkVersion comes from the
            // host app's manifest through applicationInfo. Both must reach S (API 31), the level
            // at which Android restricts starting foreground services from the background for apps
            // that target it. For example, a device on API 33 running an app that targets 30 fails
            // the second test. A device on API 30 with an app targeting 31 fails the first. Both
            // cases fall through to the other launcher.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S
            ) {
                // Reached only when device and target are both 31 or higher, for example an API 34
                // device with an app targeting 33. Only this provider's get() runs, so the other
                // launcher is not requested.
                android12Launcher.get()
            } else {
                // Fallback for every other combination: devices below API 31 whatever the app
                // targets, and newer devices hosting an app whose target is below 31. As in the
                // other branch, only this provider's get() is called.
                alwaysLaunchingLauncher.get()
            }
        }

        // ── UserManager ──────────────────────────────────────────────────────────

        /** Provides the [UserManager] for the given [Context]. */
        @Provides
        fun provideUserManager(context: Context): UserManager = UserManager.get(context)
    }

    // ── ProfileManager ──────────────────────────────────────────────────────────

    /**
     * Binds [ProfileManagerImpl] to [ProfileManager].
     */
    @Binds
    fun bindProfileManager(impl: ProfileManagerImpl): ProfileManager

    // ── DeviceIdProvider ──────────────────────────────────────────────────────────

    /**
     * Binds [DeviceIdProviderImpl] to [DeviceIdProvider].
     */
    @Binds
    fun bindDeviceIdProvider(impl: DeviceIdProviderImpl): DeviceIdProvider

    // ── TagEnv ────────────────────────────────────────────────────────────────────────

    /**
     * Binds [TagEnvImpl] to [TagEnv].
     */
    @Binds
    fun bindTagEnv(impl: TagEnvImpl): TagEnv

    // ── TagConnectionFlow ─────────────────────────

    /**
     * Binds [TagConnectionFlowImpl] to [TagConnectionFlow].
     */
    @Binds
    fun getTagConnectionFlow(impl: TagConnectionFlowImpl): TagConnectionFlow

    // ── TagWhitelistLogOnAuthUtility ──────────────────────────────────────────

    /**
     * Binds [TagWhitelistLogOnAuthUtilityImpl] to [TagWhitelistLogOnAuthUtility].
     */
    @Binds
    fun getTagWhitelistLogOnAuthUtility(impl: TagWhitelistLogOnAuthUtilityImpl):
        TagWhitelistLogOnAuthUtility

    // ── TagWhitelistManager ──────────────────────────────────────────────────

    /**
     * Binds [TagWhitelistManagerImpl] to [TagWhitelistManager].
     */
    @Binds
    fun getTagWhitelistManager(impl: TagWhitelistManagerImpl): TagWhitelistManager

    // ── ConfigurationFlow ─────────────────────────────────────────────────────────────

    @Binds
    fun bindConfigurationFlow(impl: ConfigurationFlowImpl): ConfigurationFlow

    // ── ConfigurationPublisher ───────────────────────────────────────────────────────────

    /**
     * Binds [ConfigurationFlowImpl] to [ConfigurationPublisher].
     */
    @Binds
    fun bindConfigRefresher(impl: ConfigurationFlowImpl): ConfigurationPublisher

    // ── ConfigurationChangeListener ─────────────────────────────────────

    /**
     * Binds [ConfigurationChangeListenerImpl] to [ConfigurationChangeListener].
     */
    @Binds
    fun bindConfigurationChangeListener(impl: ConfigurationChangeListenerImpl): ConfigurationChangeListener

    // ── BroadcastSender ──────────────────────────────────────────────────

    /**
     * Binds [BroadcastSenderImpl] to [BroadcastSender].
     */
    @Binds
    fun bindBroadcastSender(impl: BroadcastSenderImpl): BroadcastSender

    /**
     * Binds [DrivewellLogoutDataResetImpl] to [LogoutDataReset].
     */
    @Binds
    fun bindLogoutDataReset(impl: DrivewellLogoutDataResetImpl): LogoutDataReset

    // ── TagMuleManager ────────────────────────────────────────────────

    /**
     * Binds [TagMuleManagerImpl] to [TagMuleManager].
     */
    @Binds
    fun getTagMuleManager(impl: TagMuleManagerImpl): TagMuleManager

    // ── BtReactivePlanter ────────────────────────────────────────────────────

    /**
     * Binds [BtReactivePlanterImpl] to [BtReactivePlanter].
     */
    @Binds
    fun bindBtReactivePlanter(impl: BtReactivePlanterImpl): BtReactivePlanter

    /**
     * Binds [TagScanLoggerImpl] to [TagScanLogger].
     */
    @Binds
    fun getTagScanLogger(impl: TagScanLoggerImpl): TagScanLogger

    // ── ServiceIntentFactory ─────────────────────────────────────────────────────────────

    /**
     * Binds [ServiceIntentFactoryImpl] to [ServiceIntentFactory].
     */
    @Binds
    fun bindServiceIntentFactory(impl: ServiceIntentFactoryImpl): ServiceIntentFactory

    // ── BtScanExtensions ────────────────────────────────────────────────────────────

    /**
     * Binds [BtScanExtensionsImpl] to [BtScanExtensions].
     */
    @Binds
    fun bindBtScanExtensions(impl: BtScanExtensionsImpl): BtScanExtensions

    /**
     * Binds [InternalConfigExtensionsImpl] to [InternalConfigExtensions].
     */
    @Binds
    fun bindInternalConfigExtensions(impl: InternalConfigExtensionsImpl): InternalConfigExtensions

    // ── BtPersistentScanState ────────────────────────────────────────────────────────────

    /**
     * Binds [BtPersistentScanStateImpl] to [BtPersistentScanState].
     */
    @Binds
    fun getBtPersistentScanState(impl: BtPersistentScanStateImpl): BtPersistentScanState

    // ── FeConfigFactory ──────────────────────────────────────────────────────

    /**
     * Binds [FeConfigFactoryImpl] to [FeConfigFactory].
     */
    @Binds
    fun bindFeConfigFactory(impl: FeConfigFactoryImpl): FeConfigFactory

    /**
     * Binds [Android12ForegroundServiceUnblocker] to [ForegroundServiceUnblocker].
     */
    @Binds
    fun bindForegroundServiceUnblocker(impl: Android12ForegroundServiceUnblocker):
        ForegroundServiceUnblocker

    // ── SensorEngineTickFileUploadManagerWrapper ─────────────────────

    /** Binds [SensorEngineTickFileUploadManagerWrapperImpl] to [SensorEngineTickFileUploadManagerWrapper]. */
    @Binds
    fun bindTickFileUploader(impl: SensorEngineTickFileUploadManagerWrapperImpl): SensorEngineTickFileUploadManagerWrapper

    /** Binds [SensorFlowInfoProviderImpl] to [SensorFlowInfoProvider]. */
    @Binds
    fun bindSensorFlowInfoProvider(impl: SensorFlowInfoProviderImpl): SensorFlowInfoProvider

    /**
     * Binds [BtScan8WorkSchedulerImpl] to [BtScan8WorkScheduler].
     */
    @Binds
    fun bindBtScan8WorkScheduler(impl: BtScan8WorkSchedulerImpl): BtScan8WorkScheduler

    /**
     * Binds [BtScan8ConnectionUtilityImpl] to [BtScan8ConnectionUtility].
     */
    @Binds
    fun bindBtScan8ConnectionUtility(impl: BtScan8ConnectionUtilityImpl): BtScan8ConnectionUtility

    /**
     * Binds [ServiceStarterImpl] to [ServiceStarter].
     */
    @Binds
    fun bindServiceStarter(impl: ServiceStarterImpl): ServiceStarter

    /**
     * Binds [OkHttpClientCacheClearerImpl] to [OkHttpClientCacheClearer].
     */
    @Binds
    fun bindOkHttpClientCacheClearer(impl: OkHttpClientCacheClearerImpl): OkHttpClientCacheClearer
}
