package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/**
 * Stand-in for Play Services' location entry point (the served play-services-location class, whose
 * geofencing client can't reach Play Services under Robolectric). Only the called members:
 * getGeofencingClient hands out a client that accepts every geofence request and removal with a
 * done task; the transitions reach the app the way Play Services sends them, broadcasts of the
 * registered PendingIntent's action carrying a GeofencingEvent. The fused location client is the
 * served one (the app asks for it only where Play Services is available).
 */
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new com.google.android.gms.internal.location.zzbp(context);
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new Client();
    }

    private static final class Client implements GeofencingClient {
        private static Task<Void> done() {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
            return done();
        }

        @Override
        public Task<Void> removeGeofences(PendingIntent intent) {
            return done();
        }

        @Override
        public Task<Void> removeGeofences(List<String> requestIds) {
            return done();
        }

        @Override
        public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
            return null;
        }
    }
}
