/*
 * Builds a ConfigTuple snapshot of the current session, clock offset, app version, device build
 * and recording pipeline. getConfig reads the time from filterEngineTimeProvider and uses it to
 * ask timeProvider for the UTC offset. It collects device fields from buildMaster and
 * playServicesInfo into a DeviceTuple. It reads the pipeline mode and the collection flag from
 * currentConfigProvider. Nothing is cached, so each call queries every source again.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.ConfigTuple;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.DeviceTuple;

import helpers.HashUtil;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import util.Checks;

public final class ConfigTupleProvider implements ConfigSource {
    /**
     * Always 60; used to split the total offset minutes into the minutes part of HH:MM.
     */
    public static final long MINUTES_PER_HOUR;
    public final ClockSource timeProvider;
    public final TimeSource filterEngineTimeProvider;
    public final KeyValueSource versionInfo;
    public final VersionInfo playServicesInfo;
    public final DeviceInfo buildMaster;
    public final StateProvider currentConfigProvider;
    public final TripInfo sessionProvider;

    static {
        MINUTES_PER_HOUR = TimeUnit.HOURS.toMinutes(1L);
    }

    public ConfigTupleProvider(final ClockSource timeProvider, final TimeSource filterEngineTimeProvider, final KeyValueSource versionInfo, final VersionInfo playServicesInfo, final DeviceInfo buildMaster, final StateProvider currentConfigProvider, final TripInfo sessionProvider) {
        Checks.checkParameter(timeProvider, "timeProvider");
        Checks.checkParameter(filterEngineTimeProvider, "filterEngineTimeProvider");
        Checks.checkParameter(versionInfo, "versionInfo");
        Checks.checkParameter(playServicesInfo, "playServicesInfo");
        Checks.checkParameter(buildMaster, "buildMaster");
        Checks.checkParameter(currentConfigProvider, "currentConfigProvider");
        Checks.checkParameter(sessionProvider, "sessionProvider");
        this.timeProvider = timeProvider;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
        this.versionInfo = versionInfo;
        this.playServicesInfo = playServicesInfo;
        this.buildMaster = buildMaster;
        this.currentConfigProvider = currentConfigProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final ConfigTuple getConfig() {
        // A single timestamp is used both for the offset lookup and as the tuple's timestamp, so
        // the two agree.
        final long timestamp = HashUtil.currentTime(this.filterEngineTimeProvider);
        final String driveId = this.sessionProvider.getDriveId();
        // A null drive id is reported as UNKNOWN rather than passed on as null.
        String sessionId = "UNKNOWN";
        if (driveId != null) {
            sessionId = driveId;
        }
        final int offsetMillis = this.timeProvider.getOffsetMillis(timestamp);
        // The absolute value is formatted and the sign is prepended separately, so an offset of
        // zero gets a plus sign.
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(Math.abs(offsetMillis));
        String sign;
        if (offsetMillis < 0) {
            sign = "-";
        }
        else {
            sign = "+";
        }
        // Formats the offset as +HH:MM / -HH:MM.
        final StringBuilder sb = new StringBuilder();
        sb.append(sign);
        final TimeUnit minuteUnit = TimeUnit.MINUTES;
        final long remainingMinutes = minutes % ConfigTupleProvider.MINUTES_PER_HOUR;
        final Locale us = Locale.US;
        // Example: offsetMillis -19800000 gives minutes 330, hours 5 and remainingMinutes 30, so
        // utcOffset becomes -05:30. Locale.US keeps the digits ASCII whatever the device locale
        // is.
        sb.append(String.format(us, "%02d:%02d", Arrays.copyOf(new Object[] { minuteUnit.toHours(minutes), remainingMinutes }, 2)));
        final String utcOffset = sb.toString();
        final String versionName = this.versionInfo.getKey();
        final DeviceInfo buildMaster = this.buildMaster;
        final String manufacturer = buildMaster.getManufacturer();
        final String model = buildMaster.getModel();
        final String brand = buildMaster.getBrand();
        final String device = buildMaster.getDevice();
        final String product = buildMaster.getProduct();
        final String hardware = buildMaster.getHardware();
        final String release = buildMaster.getReleaseVersion();
        final int sdkInt = buildMaster.getSdkVersion();
        final StringBuilder sb2 = new StringBuilder();
        // The SDK level is stored in the DeviceTuple as its decimal string.
        sb2.append(sdkInt);
        final DeviceTuple deviceTuple = new DeviceTuple(manufacturer, model, brand, device, product, hardware, release, sb2.toString(), buildMaster.getBuildId(), buildMaster.getFingerprint(), this.playServicesInfo.getVersion());
        final PipelineConfig pipelineConfig = this.currentConfigProvider.getState().pipelineConfig;
        Checks.checkParameter(pipelineConfig, "<this>");
        // Maps the pipeline mode to the name stored in the config tuple.
        final int ordinal = pipelineConfig.ordinal();
        String pipelineName;
        // Ordinal 0 becomes b, 1 becomes dual and 2 becomes unified. Any further constant throws
        // NoWhenBranchMatchedException, so a new PipelineConfig value needs its own branch here.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                pipelineName = "unified";
            } else {
                pipelineName = "dual";
            }
        } else {
            pipelineName = "b";
        }
        // The collection flag is encoded as 1 when javaSideFeSensorCollection is true and 0
        // otherwise.
        return new ConfigTuple(sessionId, utcOffset, versionName, deviceTuple, timestamp, pipelineName, this.currentConfigProvider.getState().javaSideFeSensorCollection ? 1 : 0);
    }
}
