/*
 * Bridges Android location callbacks into a coroutine producer channel. Every location update is
 * wrapped and sent. Provider enable, disable and status changes are only logged, and only for
 * providers in the permitted list. The list is held by reference, so changes made to it elsewhere
 * affect later callbacks.
 */
package app.sensor;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;

import util.HashUtil;
import runtime.Checks;

public final class LocationUpdateListener implements LocationListener {
    public final kotlinx.coroutines.channels.ProducerScope channel;
    public final ArrayList permittedProviders;
    public final LocationDataSource collector;

    public LocationUpdateListener(kotlinx.coroutines.channels.ProducerScope channel, ArrayList arrayList, LocationDataSource locationDataSource) {
        this.channel = channel;
        this.permittedProviders = arrayList;
        this.collector = locationDataSource;
    }

    @Override
    public final void onLocationChanged(Location location) {
        Checks.checkParameterNotNull(location, "location");
        // trySendBlocking blocks the callback thread until the channel accepts the value or is
        // closed. The outcome is checked under a fixed label. Updates are forwarded whatever their
        // provider; the permitted list only gates logging.
        HashUtil.checkSendResult(kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(this.channel,
                                new AndroidLocation(location)),
                "LocationProvider.locationManagerFlow");
    }

    @Override
    public final void onProviderDisabled(String provider) {
        Checks.checkParameterNotNull(provider, "provider");
        // Disabling a permitted provider is logged at info level as an unauthorized permission,
        // with the collector's class name. Other providers are ignored.
        if (this.permittedProviders
                .contains(provider)) {
            Map properties =
                    kotlin.collections.MapsKt.mapOf(
                            new Pair<>(
                                    "collector", this.collector.getClass().getSimpleName()));
            Telemetry.INSTANCE.logInfo(
                    LocationUpdateListener.class.getSimpleName(),
                    "Permission unauthorized",
                    properties,
                    null);
        }
    }

    @Override
    public final void onProviderEnabled(String provider) {
        Checks.checkParameterNotNull(provider, "provider");
        // Enabling a permitted provider is logged at debug level with the provider name.
        if (this.permittedProviders
                .contains(provider)) {
            Map properties =
                    kotlin.collections.MapsKt.mapOf(new Pair<>("provider", provider));
            Telemetry.INSTANCE.logDebug(
                    LocationUpdateListener.class.getSimpleName(),
                    "onProviderEnabled() Location Provider enabled",
                    properties,
                    null);
        }
    }

    @Override
    public final void onStatusChanged(String provider, int newStatus, Bundle extras) {
        // The provider here is not null-checked, and the contains call tolerates null. Status 2 is
        // skipped; any other status from a permitted provider is logged.
        if (kotlin.collections.CollectionsKt.contains(
                        this.permittedProviders, provider)
                && newStatus != 2) {
            // String.valueOf turns a null provider or null extras into the text "null" instead of
            // throwing.
            Map properties =
                    kotlin.collections.MapsKt.mapOf(
                            new Pair<>("provider", String.valueOf(provider)),
                            new Pair<>("newStatus", String.valueOf(newStatus)),
                            new Pair<>("extras", String.valueOf(extras)));
            Telemetry.INSTANCE.logDebug(
                    LocationUpdateListener.class.getSimpleName(),
                    "onStatusChanged() Provider Status Changed",
                    properties,
                    null);
        }
    }
}
