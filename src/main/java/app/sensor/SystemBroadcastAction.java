/*
 * Named configuration values for nine Android broadcast actions, each handing its action string to
 * NamedConfig. All nine are built once in the static initializer when the class is first loaded,
 * so each constant is one shared instance. The public constructor still lets other code create
 * further instances with any string.
 */
package app.sensor;

public final class SystemBroadcastAction extends NamedConfig {
    public static final SystemBroadcastAction ENTER_CAR_MODE;

    public static final SystemBroadcastAction PHONE_STATE;

    public static final SystemBroadcastAction POWER_CONNECTED;

    public static final SystemBroadcastAction POWER_DISCONNECTED;

    public static final SystemBroadcastAction POWER_SAVE_MODE_CHANGED;

    public static final SystemBroadcastAction PROVIDERS_CHANGED;

    public static final SystemBroadcastAction SCREEN_OFF;

    public static final SystemBroadcastAction SCREEN_ON;

    public static final SystemBroadcastAction USER_PRESENT;

    static {
        // The strings are platform action names from the android.app, android.intent, android.os
        // and android.location namespaces. A misspelt string would still compile but would match
        // no broadcast.
        SystemBroadcastAction systemBroadcastAction = new SystemBroadcastAction("android.app.action.ENTER_CAR_MODE");
        ENTER_CAR_MODE = systemBroadcastAction;
        SystemBroadcastAction systemBroadcastAction2 = new SystemBroadcastAction("android.intent.action.PHONE_STATE");
        PHONE_STATE = systemBroadcastAction2;
        SystemBroadcastAction systemBroadcastAction3 = new SystemBroadcastAction("android.intent.action.ACTION_POWER_CONNECTED");
        POWER_CONNECTED = systemBroadcastAction3;
        SystemBroadcastAction systemBroadcastAction4 = new SystemBroadcastAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        POWER_DISCONNECTED = systemBroadcastAction4;
        SystemBroadcastAction systemBroadcastAction5 = new SystemBroadcastAction("android.os.action.POWER_SAVE_MODE_CHANGED");
        POWER_SAVE_MODE_CHANGED = systemBroadcastAction5;
        // This is the LocationManager action sent when location providers are switched on or off.
        SystemBroadcastAction systemBroadcastAction6 = new SystemBroadcastAction("android.location.PROVIDERS_CHANGED");
        PROVIDERS_CHANGED = systemBroadcastAction6;
        SystemBroadcastAction systemBroadcastAction7 = new SystemBroadcastAction("android.intent.action.SCREEN_OFF");
        SCREEN_OFF = systemBroadcastAction7;
        SystemBroadcastAction systemBroadcastAction8 = new SystemBroadcastAction("android.intent.action.SCREEN_ON");
        SCREEN_ON = systemBroadcastAction8;
        SystemBroadcastAction systemBroadcastAction9 = new SystemBroadcastAction("android.intent.action.USER_PRESENT");
        USER_PRESENT = systemBroadcastAction9;
    }

    /**
     * Hands the action string to NamedConfig unchanged, with no check that it names a real action.
     */
    public SystemBroadcastAction(String str) {
        super(str);
    }
}
