package notification;

import android.content.Context;

import com.talvario.sdk.NotificationHelper;

/**
 * The app's notification helper: its notifications carry the app's name as channel name.
 */
public class AppNotificationHelper extends NotificationHelper {

    public AppNotificationHelper(Context context) {
        super(context);
    }

    @Override
    protected String getChannelName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
