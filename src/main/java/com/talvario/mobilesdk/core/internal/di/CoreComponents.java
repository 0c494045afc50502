/*
 * Builds the core SDK's object graph by hand. DefaultFactory checks its two inputs and creates a
 * CoreComponentImpl, whose constructor assigns every LazyProvider field in dependency order.
 * Getters then either return what a provider yields or assemble a new object per call through
 * private create helpers, several of which read the same databaseProvider and authManagerProvider.
 * The HTTP client sits on a cycle in that chain, so it is reached through a DelegateProvider
 * placeholder that is filled only after the network providers that depend on it exist.
 */
package com.talvario.mobilesdk.core.internal.di;

import injection.DelegateProvider;
import injection.InstanceProviders;
import injection.Memoizer;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.internal.ApiFactory;
import com.talvario.mobilesdk.core.internal.ApiLogSettings;
import com.talvario.mobilesdk.core.internal.ApiLogSink;
import com.talvario.mobilesdk.core.internal.ApiLoggerImpl;
import com.talvario.mobilesdk.core.internal.AppInfoManagerFactory;
import com.talvario.mobilesdk.core.internal.AuthManagerFactory;
import com.talvario.mobilesdk.core.internal.AuthProvider;
import com.talvario.mobilesdk.core.internal.AuthenticationFactory;
import com.talvario.mobilesdk.core.internal.CacheDao;
import com.talvario.mobilesdk.core.internal.CacheDaoFactory;
import com.talvario.mobilesdk.core.internal.Clock;
import com.talvario.mobilesdk.core.internal.DaoFactory;
import com.talvario.mobilesdk.core.internal.DaoProvider;
import com.talvario.mobilesdk.core.internal.DatabaseFactory;
import com.talvario.mobilesdk.core.internal.DbClientFactory;
import com.talvario.mobilesdk.core.internal.DeviceIdMigration;
import com.talvario.mobilesdk.core.internal.IdentitySource;
import com.talvario.mobilesdk.core.internal.DeviceInfoFactory;
import com.talvario.mobilesdk.core.internal.EventRecorder;
import com.talvario.mobilesdk.core.internal.EventLoggerImpl;
import com.talvario.mobilesdk.core.internal.HeaderProvider;
import com.talvario.mobilesdk.core.internal.HttpClientFactory;
import com.talvario.mobilesdk.core.internal.HttpClientWrapper;
import com.talvario.mobilesdk.core.internal.IdProviderImpl;
import com.talvario.mobilesdk.core.internal.InstallIdRepositoryImpl;
import com.talvario.mobilesdk.core.internal.InterceptorProvider;
import com.talvario.mobilesdk.core.internal.KeystoreCipher;
import com.talvario.mobilesdk.core.internal.LifecycleFactory;
import com.talvario.mobilesdk.core.internal.LocationApi;
import com.talvario.mobilesdk.core.internal.LocationProvider;
import com.talvario.mobilesdk.core.internal.LocationStore;
import com.talvario.mobilesdk.core.internal.LocationStoreImpl;
import com.talvario.mobilesdk.core.internal.LoggingInterceptorProvider;
import com.talvario.mobilesdk.core.internal.MigrationFactory;
import com.talvario.mobilesdk.core.internal.PolicyProvider;
import com.talvario.mobilesdk.core.internal.PolicyProviderImpl;
import com.talvario.mobilesdk.core.internal.ProfileStore;
import com.talvario.mobilesdk.core.internal.ProfileStoreImpl;
import com.talvario.mobilesdk.core.internal.QueryCallable;
import com.talvario.mobilesdk.core.internal.RequestFactory;
import com.talvario.mobilesdk.core.internal.RetryPolicyProvider;
import com.talvario.mobilesdk.core.internal.SessionCallbacks;
import com.talvario.mobilesdk.core.internal.SessionDao;
import com.talvario.mobilesdk.core.internal.SessionManagerFactory;
import com.talvario.mobilesdk.core.internal.SessionMigrator;
import com.talvario.mobilesdk.core.internal.SessionRegistry;
import com.talvario.mobilesdk.core.internal.SessionRegistryProvider;
import com.talvario.mobilesdk.core.internal.SessionStore;
import com.talvario.mobilesdk.core.internal.SessionStoreFactory;
import com.talvario.mobilesdk.core.internal.SessionTokenRepository;
import com.talvario.mobilesdk.core.internal.TokenAuthProvider;
import com.talvario.mobilesdk.core.internal.TrackingFactory;
import com.talvario.mobilesdk.core.internal.TripLogProvider;
import com.talvario.mobilesdk.core.internal.UploadTask;
import com.talvario.mobilesdk.core.internal.profile.ProfileModule;
import com.talvario.mobilesdk.core.internal.sdkversion.SdkVersionModule;
import com.talvario.mobilesdk.core.internal.network.RetrofitModule;
import com.talvario.mobilesdk.core.internal.util.CoreUtils;
import com.talvario.mobilesdk.core.internal.apilog.ApiLogModule;
import com.talvario.mobilesdk.core.internal.di.module.ApiLogProviderModule;
import com.talvario.mobilesdk.core.internal.di.module.NetworkModule;
import com.talvario.mobilesdk.core.internal.di.module.ServiceModule;
import com.talvario.mobilesdk.core.internal.di.module.EventModule;
import com.talvario.mobilesdk.core.internal.di.module.LegacyPreferencesModule;
import com.talvario.mobilesdk.core.internal.di.module.SharedPreferencesModule;
import com.talvario.mobilesdk.core.internal.session.SessionManagerImpl;
import com.talvario.mobilesdk.core.internal.session.SessionRepositoryImpl;
import com.talvario.mobilesdk.core.internal.session.migration.SessionMigrationSourceV1;
import com.talvario.mobilesdk.core.internal.session.migration.SessionMigrationSource;
import com.talvario.mobilesdk.core.internal.network.common.interceptor.InterceptorFactory;
import com.talvario.mobilesdk.core.internal.database.CoreDatabase;
import com.talvario.mobilesdk.internalcoreapi.internal.ApiLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.EventLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallIdRepository;
import com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider;
import com.talvario.mobilesdk.util.internal.ScopeProvider;
import com.talvario.mobilesdk.util.internal.UserAgentFactory;

import provider.LazyProvider;
import okhttp3.OkHttpClient;

public final class CoreComponents {

    /**
     * Holds no state; the private constructor keeps it from being instantiated, so callers obtain
     * a factory through factory().
     */
    private CoreComponents() {}

    public static final class DefaultFactory implements CoreComponent.Factory {

        /**
         * Private, so factory() is the only way to obtain an instance.
         */
        private DefaultFactory() {}

        @Override
        public final CoreComponent create(CmtCoreConfiguration configuration, Context context) {
            // Calling getClass() on each argument throws NullPointerException for a null
            // configuration or context before any provider is built; the returned class is
            // discarded.
            configuration.getClass();
            context.getClass();
            return new CoreComponentImpl(configuration, context);
        }
    }


    public static final class CoreComponentImpl implements CoreComponent {


        /**
         * Stored exactly as passed to create, returned by getContext, and handed to the preference
         * modules by the migration helpers.
         */
        private final Context appContext;

        private final CmtCoreConfiguration configuration;

        private final CoreComponentImpl self = this;

        /**
         * Every LazyProvider field is assigned once, inside initialize, and only read afterwards
         * by getters and create helpers.
         */
        private LazyProvider configurationProvider;

        private LazyProvider contextProvider;

        private LazyProvider databaseProvider;

        private LazyProvider daoProvider;

        private LazyProvider cacheDaoProvider;

        private LazyProvider sessionStoreProvider;

        private LazyProvider dbClientProvider;

        private LazyProvider tripLogProvider;

        private LazyProvider deviceInfoProvider;

        private LazyProvider eventProvider;

        private LazyProvider trackingProvider;

        private LazyProvider lifecycleProvider;

        private LazyProvider retryPolicyProvider;

        private LazyProvider sdkVersionProvider;

        private LazyProvider migrationProvider;

        private LazyProvider sessionManagerProvider;

        private LazyProvider requestProvider;

        private LazyProvider tokenStoreProvider;

        private LazyProvider sessionProvider;

        private LazyProvider httpClientHolder;

        private LazyProvider headerProvider;

        private LazyProvider networkProvider;

        private LazyProvider authProvider;

        private LazyProvider tokenAuthProvider;

        private LazyProvider sessionRegistryProvider;

        private LazyProvider sessionCallbacksProvider;

        private LazyProvider interceptorProvider;

        private LazyProvider retrofitProvider;

        private LazyProvider apiProvider;

        private LazyProvider loggingInterceptorProvider;

        private LazyProvider userAgentProvider;

        private LazyProvider locationProvider;

        private LazyProvider profileProvider;

        private LazyProvider authManagerProvider;

        private LazyProvider apiLogProvider;

        private LazyProvider authenticationProvider;

        private LazyProvider appInfoManagerProvider;

        /**
         * Each statement may use only fields assigned above it, because a field not yet assigned
         * is still null and would be captured as null by the provider being built. For example,
         * daoProvider needs databaseProvider, which in turn needs contextProvider, so these three
         * must stay in this order.
         */
        private void initialize(CmtCoreConfiguration cmtCoreConfiguration, Context context) {
            configurationProvider = InstanceProviders.of(cmtCoreConfiguration);
            contextProvider = InstanceProviders.of(context);
            // databaseProvider is the single source for daoProvider, cacheDaoProvider and
            // tokenStoreProvider, and for the createSessionDao and createMigrationDao helpers.
            databaseProvider = Memoizer.memoize(new DatabaseFactory(contextProvider));
            daoProvider = new DaoProvider(databaseProvider);
            cacheDaoProvider = new CacheDaoFactory(databaseProvider);
            sessionStoreProvider = new SessionStoreFactory(daoProvider, cacheDaoProvider);
            dbClientProvider = new DbClientFactory(contextProvider);
            tripLogProvider = new TripLogProvider(dbClientProvider);
            deviceInfoProvider = new DeviceInfoFactory(contextProvider);
            // Combines the event module with trip-log and device-info providers; it must come
            // after both of those and before trackingProvider, which takes it.
            eventProvider = new QueryCallable(EventModule.create(), tripLogProvider, deviceInfoProvider);
            // trackingProvider is read by sessionManagerProvider, by appInfoManagerProvider and
            // directly by createRequestHeaders, so it must be assigned before all of them.
            trackingProvider = Memoizer.memoize(new TrackingFactory(CoroutineDispatchersProvider.getInstance(), sessionStoreProvider, eventProvider));
            lifecycleProvider = new LifecycleFactory(contextProvider);
            retryPolicyProvider = new RetryPolicyProvider(lifecycleProvider);
            sdkVersionProvider = Memoizer.memoize(SdkVersionModule.create());
            migrationProvider = new MigrationFactory(configurationProvider, NetworkModule.create(), retryPolicyProvider, sdkVersionProvider);
            sessionManagerProvider = new SessionManagerFactory(configurationProvider, trackingProvider, migrationProvider, CoreUtils.create());
            // requestProvider is taken by both headerProvider and the HTTP client factory, so it
            // must exist before either is built.
            requestProvider = Memoizer.memoize(new RequestFactory(configurationProvider, sessionManagerProvider));
            tokenStoreProvider = new DaoFactory(databaseProvider);
            sessionProvider = new UploadTask(CoroutineDispatchersProvider.getInstance(), tokenStoreProvider);
            // tokenAuthProvider, built a few steps below, takes an HTTP client provider. The real
            // client factory needs interceptorProvider, which depends on tokenAuthProvider through
            // sessionRegistryProvider and sessionCallbacksProvider, so an empty placeholder is
            // created here and passed along in its place.
            httpClientHolder = new DelegateProvider();
            headerProvider = Memoizer.memoize(new HeaderProvider(requestProvider, InterceptorFactory.create()));
            networkProvider = Memoizer.memoize(ServiceModule.create());
            authProvider = Memoizer.memoize(new AuthProvider(configurationProvider, headerProvider, networkProvider));
            tokenAuthProvider = Memoizer.memoize(new TokenAuthProvider(httpClientHolder, authProvider));
            sessionRegistryProvider = Memoizer.memoize(new SessionRegistryProvider(tokenAuthProvider));
            sessionCallbacksProvider = new SessionCallbacks(CoroutineDispatchersProvider.getInstance(), sessionProvider, sessionRegistryProvider);
            interceptorProvider = new InterceptorProvider(sessionCallbacksProvider);
            retrofitProvider = Memoizer.memoize(RetrofitModule.create());
            apiProvider = new ApiFactory(retrofitProvider);
            loggingInterceptorProvider = new LoggingInterceptorProvider(apiProvider);
            // Kept in a local variable; after initialize returns, the client is reachable only
            // through httpClientHolder.
            LazyProvider httpClientProvider = Memoizer.memoize(new HttpClientFactory(requestProvider, interceptorProvider, InterceptorFactory.create(), loggingInterceptorProvider));
            // The HTTP client depends on providers that depend on it, so it is wired into the placeholder afterwards.
            DelegateProvider delegateProvider = (DelegateProvider) httpClientHolder;
            // The guard lets only an empty placeholder be filled, so a delegate is never silently
            // replaced once set.
            if (delegateProvider.delegate != null) {
                throw new IllegalStateException();
            }
            // From here httpClientHolder yields the client built by HttpClientFactory. This
            // happens inside the constructor, so by the time any getter such as getHttpClient can
            // run, the placeholder is already filled.
            delegateProvider.delegate = httpClientProvider;
            userAgentProvider = UserAgentFactory.create(CoroutineDispatchersProvider.getInstance());
            locationProvider = Memoizer.memoize(new LocationProvider(authProvider));
            profileProvider = Memoizer.memoize(ProfileModule.create());
            // authManagerProvider is read directly by createSessionManager and
            // createRequestHeaders. getAuthenticationManager instead reads authenticationProvider,
            // which is built on top of it together with ApiLogModule and apiLogProvider.
            authManagerProvider = Memoizer.memoize(new AuthManagerFactory(CoroutineDispatchersProvider.getInstance(), userAgentProvider, locationProvider, sessionCallbacksProvider, profileProvider));
            apiLogProvider = Memoizer.memoize(ApiLogProviderModule.create());
            authenticationProvider = Memoizer.memoize(new AuthenticationFactory(authManagerProvider, ApiLogModule.create(), apiLogProvider, ScopeProvider.getInstance()));
            // appInfoManagerProvider is built from trackingProvider, so the AppInfoManager
            // returned by getAppInfoManager is not the object that createRequestHeaders takes
            // straight from trackingProvider.
            appInfoManagerProvider = Memoizer.memoize(new AppInfoManagerFactory(trackingProvider, ApiLogModule.create()));
        }

        /**
         * Both fields are stored before initialize runs, so getConfiguration and getContext return
         * the caller's objects, not values taken from providers.
         */
        private CoreComponentImpl(
            CmtCoreConfiguration cmtCoreConfiguration, Context context
        ) {
            this.appContext = context;
            this.configuration = cmtCoreConfiguration;
            initialize(cmtCoreConfiguration, context);
        }

        private SharedPreferences createSharedPreferences() {
            return SharedPreferencesModule.provide(appContext);
        }

        private SharedPreferences createLegacyPreferences() {
            return LegacyPreferencesModule.provide(appContext);
        }

        /**
         * Builds a new SessionManagerImpl, with a new repository chain beneath it, on every call.
         * It pairs them with whatever authManagerProvider yields, not with authenticationProvider.
         */
        private SessionManagerImpl createSessionManager() {
            return new SessionManagerImpl(
                createSessionRepository(), (AuthenticationManager) authManagerProvider.get()
            );
        }

        /**
         * The chain is createSessionStorage, then createSessionDao, then databaseProvider, so
         * every repository built here reads from the same database provider while holding its own
         * DAO and storage objects.
         */
        private SessionRepositoryImpl createSessionRepository() {
            return new SessionRepositoryImpl(
                CoroutineDispatchersProvider.provide(),
                createSessionStorage(),
                (SessionRegistry) sessionRegistryProvider.get()
            );
        }

        /**
         * DaoFactory is used here through its static create method on the database itself,
         * separate from the tokenStoreProvider instance built in initialize.
         */
        private SessionDao createSessionDao() {
            return DaoFactory.create((CoreDatabase) databaseProvider.get());
        }

        private SessionTokenRepository createSessionStorage() {
            return new SessionTokenRepository(CoroutineDispatchersProvider.provide(), createSessionDao());
        }

        private ProfileStoreImpl createProfileStoreImpl() {
            return new ProfileStoreImpl(
                new Clock()
            );
        }

        /**
         * The AppInfoManager passed here is the object trackingProvider yields, cast directly,
         * rather than the one held by appInfoManagerProvider.
         */
        private IdentitySource createRequestHeaders() {
            return new IdentitySource(
                (AuthenticationManager) authManagerProvider.get(),
                (AppInfoManager) trackingProvider.get()
            );
        }

        private CacheDao createMigrationDao() {
            return CacheDaoFactory.create((CoreDatabase) databaseProvider.get());
        }

        /**
         * Reads both the legacy and the current preferences from appContext on each call, and
         * pairs them with a DAO from createMigrationDao.
         */
        private DeviceIdMigration createLegacyMigrationSource() {
            return new DeviceIdMigration(
                LegacyPreferencesModule.provide(appContext),
                SharedPreferencesModule.provide(appContext),
                createMigrationDao(),
                CoroutineDispatchersProvider.provide()
            );
        }

        /**
         * Builds a new KeystoreCipher per call, along with its own session DAO and legacy
         * preferences.
         */
        private SessionMigrationSourceV1 createMigrationSourceV1() {
            return new SessionMigrationSourceV1(
                createSessionDao(),
                LegacyPreferencesModule.provide(appContext),
                new KeystoreCipher(),
                CoroutineDispatchersProvider.provide()
            );
        }

        /**
         * createSessionDao runs twice per call, once directly and once inside
         * createMigrationSourceV1, so the migration source and its V1 source hold separate DAO
         * objects over the same databaseProvider.
         */
        private SessionMigrationSource createMigrationSource() {
            return new SessionMigrationSource(
                createMigrationSourceV1(),
                createLegacyMigrationSource(),
                createSessionDao(),
                CoroutineDispatchersProvider.provide()
            );
        }

        @Override
        public final Clock getClock() {
            // Returns a new Clock on every call; createProfileStoreImpl and getPolicyProvider also
            // build their own instances rather than sharing one.
            return new Clock();
        }

        @Override
        public final SessionMigrator getSessionMigrator() {
            // Each call assembles a complete migration graph from scratch, including preference
            // lookups and new DAOs.
            return createMigrationSource();
        }

        @Override
        public final AppInfoManager getAppInfoManager() {
            return (AppInfoManager) appInfoManagerProvider.get();
        }

        @Override
        public final OkHttpClient getHttpClient() {
            // Wraps the client again on each call; the underlying OkHttpClient comes from
            // httpClientHolder, which initialize filled with the HttpClientFactory product.
            return HttpClientWrapper.wrap((OkHttpClient) httpClientHolder.get());
        }

        @Override
        public final CmtCoreConfiguration getConfiguration() {
            return configuration;
        }

        @Override
        public final PolicyProvider getPolicyProvider() {
            // Each call creates a new session manager through createSessionManager, paired with a
            // new Clock and the API log settings from apiLogProvider.
            return PolicyProviderImpl.create(
                createSessionManager(), new Clock(), (ApiLogSettings) apiLogProvider.get()
            );
        }

        @Override
        public final Context getContext() {
            return appContext;
        }

        @Override
        public final AuthenticationManager getAuthenticationManager() {
            return (AuthenticationManager) authenticationProvider.get();
        }

        @Override
        public final ProfileStore getProfileStore() {
            return (ProfileStore) profileProvider.get();
        }

        @Override
        public final LocationStore getLocationStore() {
            // The object retrofitProvider yields is cast to LocationApi, and a new store is
            // created around it on every call.
            return LocationStoreImpl.create((LocationApi) retrofitProvider.get());
        }

        @Override
        public final InstallIdRepository getInstallIdRepository() {
            // A new profile store with its own Clock backs each repository returned here; the
            // ProfileStore from getProfileStore is not reused.
            return InstallIdRepositoryImpl.create(createProfileStoreImpl());
        }

        @Override
        public final EventLogger getEventLogger() {
            // A new EventRecorder and logger are created on every call, so separate callers do not
            // share one logger object.
            return EventLoggerImpl.create(new EventRecorder());
        }

        @Override
        public final IdProvider getVehicleStore() {
            // Builds a new IdentitySource each call from authManagerProvider and trackingProvider;
            // see createRequestHeaders.
            return IdProviderImpl.create(createRequestHeaders());
        }

        @Override
        public final ApiLogger getApiLogger() {
            // As with getEventLogger, a new sink and logger are created on every call.
            return ApiLoggerImpl.create(new ApiLogSink());
        }

        @Override
        public final SessionStore getSessionStore() {
            // Unlike the providers behind getAppInfoManager, getAuthenticationManager and
            // getProfileStore, sessionStoreProvider was not passed through Memoizer.memoize.
            return (SessionStore) sessionStoreProvider.get();
        }
    }

    /**
     * Returns a new DefaultFactory on every call; each create call on it builds an independent
     * CoreComponentImpl with its own provider graph.
     */
    public static CoreComponent.Factory factory() {
        return new DefaultFactory();
    }
}
