/*
 * Wraps an activity recognition client and exposes three kinds of updates as cold Kotlin flows.
 * The constructor prepares one broadcast PendingIntent per action, each restricted to this app's
 * package. Each flow method runs a registrar inside callbackFlow and adds an onCompletion handler
 * built from a tag and a failure message. The registrars receive this instance, which gives them
 * the shared context, handler provider and client.
 */
package app.sensor;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dratetec.mobilesdk.sensorengine.internal.ErrorLoggingLambda;
import com.dratetec.mobilesdk.sensorengine.internal.LocationUpdateRegistrar;
import com.dratetec.mobilesdk.sensorengine.internal.TransitionUpdateRegistrar;

public final class GoogleActivityRecognition implements FlowQueries {
    public final Context context;
    public final HandlerProvider handlerProvider;
    public final com.google.android.gms.location.ActivityRecognitionClient activityRecognitionClient;
    public final PendingIntent activityUpdateIntent;
    public final PendingIntent tupleUpdateIntent;
    public final PendingIntent transitionUpdateIntent;

    /**
     * Action strings are derived from the class's canonical name, for example
     * app.sensor.GoogleActivityRecognition.internal.android.intent.action.ACTIVITY_UPDATE. Each
     * filter matches only its own action.
     */
    public static final String ACTIVITY_UPDATE_ACTION = GoogleActivityRecognition.class.getCanonicalName() + ".internal.android.intent.action." + "ACTIVITY_UPDATE";
    public static final IntentFilter ACTIVITY_UPDATE_FILTER = new IntentFilter(GoogleActivityRecognition.ACTIVITY_UPDATE_ACTION);

    public static final String UA_UPDATE_TUPLE_ACTION = GoogleActivityRecognition.class.getCanonicalName() + ".internal.android.intent.action." + "UA_UPDATE_TUPLE";
    public static final IntentFilter UA_UPDATE_TUPLE_FILTER = new IntentFilter(GoogleActivityRecognition.UA_UPDATE_TUPLE_ACTION);

    public static final String UA_TRANSITION_TUPLE_ACTION = GoogleActivityRecognition.class.getCanonicalName() + ".internal.android.intent.action." + "UA_TRANSITION_TUPLE";
    public static final IntentFilter UA_TRANSITION_TUPLE_FILTER = new IntentFilter(GoogleActivityRecognition.UA_TRANSITION_TUPLE_ACTION);

    public GoogleActivityRecognition(Context context, HandlerProvider handlerProvider, com.google.android.gms.location.ActivityRecognitionClient activityRecognitionClient) {
        checks.Checks.checkNotNullParameter(context, "context");
        checks.Checks.checkNotNullParameter(handlerProvider, "handlerProvider");
        checks.Checks.checkNotNullParameter(activityRecognitionClient, "activityRecognitionClient");
        this.context = context;
        this.handlerProvider = handlerProvider;
        this.activityRecognitionClient = activityRecognitionClient;

        Intent intent = new Intent(ACTIVITY_UPDATE_ACTION);
        // Setting the package limits delivery of the broadcast to this app.
        intent.setPackage(this.context.getPackageName());

        int flags = PendingIntentFlags.PENDING_INTENT_FLAGS;
        // All three intents use request code 0. They remain separate PendingIntents only because
        // their actions differ.
        PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 0, intent, flags);
        checks.Checks.checkNotNullExpressionValue(broadcast, "getBroadcast(\n        co\u2026FLAG_MUTABLE_INTENT\n    )");
        this.activityUpdateIntent = broadcast;

        Intent intent1 = new Intent(UA_UPDATE_TUPLE_ACTION);
        intent1.setPackage(this.context.getPackageName());

        // Unlike the activity intent, the tuple and transition intents add FLAG_UPDATE_CURRENT. A
        // matching PendingIntent that already exists keeps its identity but takes this intent's
        // extras.
        PendingIntent broadcast1 = PendingIntent.getBroadcast(this.context, 0, intent1, flags | PendingIntent.FLAG_UPDATE_CURRENT);
        checks.Checks.checkNotNullExpressionValue(broadcast1, "getBroadcast(\n        co\u2026FLAG_UPDATE_CURRENT\n    )");
        this.tupleUpdateIntent = broadcast1;

        Intent intent2 = new Intent(UA_TRANSITION_TUPLE_ACTION);
        intent2.setPackage(this.context.getPackageName());
        
        PendingIntent broadcast2 = PendingIntent.getBroadcast(this.context, 0, intent2, flags | PendingIntent.FLAG_UPDATE_CURRENT);
        checks.Checks.checkNotNullExpressionValue(broadcast2, "getBroadcast(\n        co\u2026FLAG_UPDATE_CURRENT\n    )");
        this.transitionUpdateIntent = broadcast2;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow getFlowByState(boolean state) {
        String tag = "GoogleActivityWrapper";
        String msg = "Failed to request activity transition data";

        return kotlinx.coroutines.flow.FlowKt.onCompletion(kotlinx.coroutines.flow.FlowKt.callbackFlow(new TransitionUpdateRegistrar(this, state, null)), new ErrorLoggingLambda(tag, msg, null));
    }

    @Override
    public final kotlinx.coroutines.flow.Flow getFlowUntil(long intervalMillis) {
        String tag = "GoogleActivityWrapper";
        String msg = "Failed to request activity tuple data";

        IntentFilter filter = UA_UPDATE_TUPLE_FILTER;
        PendingIntent intent = this.tupleUpdateIntent;

        return kotlinx.coroutines.flow.FlowKt.onCompletion(
                kotlinx.coroutines.flow.FlowKt.callbackFlow(new LocationUpdateRegistrar(this, filter, intervalMillis, intent, null)),
                new ErrorLoggingLambda(tag, msg, null)
        );
    }

    @Override
    public final kotlinx.coroutines.flow.Flow getFlowSince(long intervalMillis) {
        String tag = "GoogleActivityWrapper";
        String msg = "Failed to request activity data";

        IntentFilter filter = ACTIVITY_UPDATE_FILTER;
        PendingIntent intent = this.activityUpdateIntent;

        return kotlinx.coroutines.flow.FlowKt.onCompletion(
                kotlinx.coroutines.flow.FlowKt.callbackFlow(new LocationUpdateRegistrar(this, filter, intervalMillis, intent, null)),
                new ErrorLoggingLambda(tag, msg, null)
        );
    }
}
