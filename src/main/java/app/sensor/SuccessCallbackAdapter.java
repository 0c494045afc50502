package app.sensor;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Success listener of a Play Services task that hands the task's result to a Kotlin function.
 * Kind 0: the last-location task of GeofenceManager, whose result goes to InstantGeofenceLambda.
 */
public final class SuccessCallbackAdapter implements OnSuccessListener {
    public final int kind;
    public final Function1 callback;

    public SuccessCallbackAdapter(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        this.callback.invoke(result);
    }
}
