/*
 * Declares what the core module's dependency container exposes: one getter per service, plus a
 * nested Factory that builds a container from a configuration and an Android Context.
 * CoreComponents.CoreComponentImpl returns some services from providers and assembles others anew
 * on every call, so callers should not assume two calls give the same object.
 */
package com.talvario.mobilesdk.core.internal.di;

import android.content.Context;

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.internal.Clock;
import com.talvario.mobilesdk.core.internal.LocationStore;
import com.talvario.mobilesdk.core.internal.PolicyProvider;
import com.talvario.mobilesdk.core.internal.ProfileStore;
import com.talvario.mobilesdk.core.internal.SessionMigrator;
import com.talvario.mobilesdk.core.internal.SessionStore;
import com.talvario.mobilesdk.internalcoreapi.internal.ApiLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.EventLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallIdRepository;
import com.talvario.mobilesdk.util.internal.ApiMarker;

import okhttp3.OkHttpClient;

public interface CoreComponent {
    SessionStore getSessionStore();

    Clock getClock();

    SessionMigrator getSessionMigrator();

    @ApiMarker
    AppInfoManager getAppInfoManager();

    OkHttpClient getHttpClient();

    CmtCoreConfiguration getConfiguration();

    @ApiMarker
    PolicyProvider getPolicyProvider();

    Context getContext();

    @ApiMarker
    AuthenticationManager getAuthenticationManager();

    ProfileStore getProfileStore();

    LocationStore getLocationStore();

    InstallIdRepository getInstallIdRepository();

    EventLogger getEventLogger();

    IdProvider getVehicleStore();

    ApiLogger getApiLogger();


    /**
     * Turns a configuration and context into a ready container. CoreComponents.DefaultFactory
     * rejects a null for either argument with NullPointerException before anything is built.
     */
    interface Factory {
        CoreComponent create(
            CmtCoreConfiguration configuration,
            Context context
        );
    }
}
