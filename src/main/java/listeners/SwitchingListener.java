package listeners;

import app.sensor.LogBroadcaster;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Collections;

/**
 * Failure listener of a Play Services task, shared by several owners and told apart by kind. Kind
 * 25: the activity-transition request of ActivityTransitionManager failed; it is logged under the
 * owner's class name.
 */
public final class SwitchingListener implements OnFailureListener {
    public final int kind;
    public final Object owner;

    public SwitchingListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception exception) {
        LogBroadcaster.INSTANCE.logError(owner.getClass().getSimpleName(), "Failed to request activity transition updates", Collections.emptyMap(), exception);
    }
}
