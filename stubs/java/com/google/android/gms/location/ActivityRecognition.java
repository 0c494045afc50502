package com.google.android.gms.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play Services' activity recognition entry point (the served play-services-location
 * class, whose client can't reach Play Services under Robolectric). Only the called members:
 * getClient hands out a client that accepts every request and removal with a done task. The
 * results reach the app the way Play Services sends them: broadcasts of the actions of the
 * PendingIntents the app registered, carrying an ActivityRecognitionResult or an
 * ActivityTransitionResult.
 */
public class ActivityRecognition {
    public static ActivityRecognitionClient getClient(Activity activity) {
        return new Client();
    }

    public static ActivityRecognitionClient getClient(Context context) {
        return new Client();
    }

    private static final class Client implements ActivityRecognitionClient {
        private static Task<Void> done() {
            return Tasks.forResult(null);
        }

        @Override
        public Task<Void> removeActivityTransitionUpdates(PendingIntent intent) {
            return done();
        }

        @Override
        public Task<Void> removeActivityUpdates(PendingIntent intent) {
            return done();
        }

        @Override
        public Task<Void> removeSleepSegmentUpdates(PendingIntent intent) {
            return done();
        }

        @Override
        public Task<Void> requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent intent) {
            return done();
        }

        @Override
        public Task<Void> requestActivityUpdates(long detectionIntervalMillis, PendingIntent intent) {
            return done();
        }

        @Override
        public Task<Void> requestSleepSegmentUpdates(PendingIntent intent, SleepSegmentRequest request) {
            return done();
        }

        @Override
        public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
            return null;
        }
    }
}
