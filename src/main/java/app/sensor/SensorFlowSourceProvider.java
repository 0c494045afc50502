/*
 * Creates the sensor flow listener, falling back to a no-op listener when the sensor flow
 * implementation's classes cannot be loaded. Each getProvider call builds a new object: the filter
 * engine from its accessor and the SensorFlow from the lazy provider are combined with the SDK
 * versions in a SensorFlowAdapter.
 */
package app.sensor;

import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.sdk.sensorflowinterface.SensorFlow;

import java.util.Map;

import common.Checks;
import inject.LazyProvider;
import kotlin.collections.MapsKt;
import sdk.SdkVersions;

public final class SensorFlowSourceProvider implements ProviderHolder {
    public final FilterEngineProvider filterEngineIFAccessor;
    public final SdkVersions sdkVersions;
    public final LazyProvider sensorFlowProvider;

    public SensorFlowSourceProvider(SdkVersions sdkVersions, FilterEngineProvider filterEngineIFAccessor, LazyProvider sensorFlowProvider) {
        Checks.checkNotNullParameter(sdkVersions, "sdkVersions");
        Checks.checkNotNullParameter(filterEngineIFAccessor, "filterEngineIFAccessor");
        Checks.checkNotNullParameter(sensorFlowProvider, "sensorFlowProvider");
        this.sdkVersions = sdkVersions;
        this.filterEngineIFAccessor = filterEngineIFAccessor;
        this.sensorFlowProvider = sensorFlowProvider;
    }

    @Override
    public SensorFlowListener getProvider() {
        SensorFlowListener sensorFlowSource;
        // Both lookups sit inside the try, so a class that fails to load on either path takes the
        // fallback. Only NoClassDefFoundError is caught; any other error propagates.
        try {
            FilterEngineIF filterEngine = this.filterEngineIFAccessor.getFilterEngine();
            Object obj = this.sensorFlowProvider.get();
            // The provider's value must be non-null, and the cast to SensorFlow below assumes its
            // type.
            Checks.checkNotNullExpressionValue(obj, "sensorFlowProvider.get()");
            sensorFlowSource = new SensorFlowAdapter((SensorFlow) obj, this.sdkVersions, filterEngine);
        } catch (NoClassDefFoundError e) {
            Map<String, String> map = MapsKt.emptyMap();
            // Logged at debug level with no extra fields, and the code carries on with the no-op
            // listener instead of failing.
            Telemetry.INSTANCE.logDebug(SensorFlowSourceProvider.class.getSimpleName(), "Sensor flow implementation not available", map, null);
            sensorFlowSource = new NoOpSensorFlowListener();
        }
        return sensorFlowSource;
    }
}
