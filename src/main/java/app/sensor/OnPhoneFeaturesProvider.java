/*
 * Snapshots three settings into a HeartbeatOnPhoneFeatures each time getFeatures is called. The
 * crash detection flow's current value becomes 1 or 0, the state provider's state is passed
 * unchanged, and the hard brake alert setting becomes 1, 0 or -1. Nothing is cached, so every call
 * reads the current values.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;
import util.Checks;

public final class OnPhoneFeaturesProvider implements HeartbeatFeaturesProvider {
    public final FlowProvider5 crashDetectionEnabler;
    public final StatusProvider etStateProvider;
    public final EventSource2 hardBrakeAlertSetting;

    public OnPhoneFeaturesProvider(FlowProvider5 crashDetectionEnabler, StatusProvider etStateProvider, EventSource2 hardBrakeAlertSetting) {
        Checks.checkNotNullParameter(crashDetectionEnabler, "crashDetectionEnabler");
        Checks.checkNotNullParameter(etStateProvider, "etStateProvider");
        Checks.checkNotNullParameter(hardBrakeAlertSetting, "hardBrakeAlertSetting");
        this.crashDetectionEnabler = crashDetectionEnabler;
        this.etStateProvider = etStateProvider;
        this.hardBrakeAlertSetting = hardBrakeAlertSetting;
    }

    @Override // app.sensor.HeartbeatFeaturesProvider
    public HeartbeatData.HeartbeatOnPhoneFeatures getFeatures() {
        Boolean hardBrakeAlert;
        // Unboxing assumes the flow currently holds a non-null Boolean; a null value would throw
        // NullPointerException here.
        boolean crashDetectionEnabled = ((Boolean) this.crashDetectionEnabler.getFlow().getValue()).booleanValue();
        // An unset hard brake alert setting is reported as -1.
        return new HeartbeatData.HeartbeatOnPhoneFeatures(crashDetectionEnabled ? 1 : 0, this.etStateProvider.getState(),
                (hardBrakeAlert = (Boolean) this.hardBrakeAlertSetting.getEvents().getValue()) != null ? (hardBrakeAlert.booleanValue() ? 1 : 0) : -1);
    }
}
