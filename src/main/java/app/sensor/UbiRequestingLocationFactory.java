/*
 * Builds the ConfiguredState for the UBI_REQUESTING recording state from a fixed list of tuple
 * configurations filtered through the SensorChecker, a fixed set of processing sources and a
 * reference to this factory's nextState method. Compared with the geofencing state, it leaves out
 * GeofenceConfiguration, DefaultInstance and the finalization NoOpSingleton. It also always uses
 * the location variant that the geofencing state picks only when location is requested.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.UbiRequestingNextStateRef;

import java.util.Set;

import common.Checks;
import ordering.Comparisons;
import support.HashUtil;

public final class UbiRequestingLocationFactory implements StateFactory {
   public final SensorChecker sensorChecker;
   public final ValueHolder geofenceLocationHolder;

   public UbiRequestingLocationFactory(SensorChecker sensorChecker, ValueHolder geofenceLocationHolder) {
      Checks.checkNotNullParameter(sensorChecker, "sensorChecker");
      Checks.checkNotNullParameter(geofenceLocationHolder, "geofenceLocationHolder");
      this.sensorChecker = sensorChecker;
      this.geofenceLocationHolder = geofenceLocationHolder;
   }

   @Override
   public final ConfiguredState createState(StateConfigParams params) {
      Checks.checkNotNullParameter(params, "params");
      ActivityRecognitionConfig flagConfiguration = new ActivityRecognitionConfig(true, 1);
      // Unlike UBI_GEOFENCING, this does not depend on params.locationRequest; the same variant is
      // used every time.
      LocationConfiguration locationConfiguration = new LocationConfiguration(0.0D, 0, 0.0D, 0.0D, 511);
      ScreenConfiguration screenConfiguration = new ScreenConfiguration(false, 7);
      StartStopTupleConfiguration startStopConfiguration = new StartStopTupleConfiguration();
      WifiInfoTupleConfiguration wifiInfoConfiguration = new WifiInfoTupleConfiguration();
      WifiScanListTupleConfig plainConfiguration = new WifiScanListTupleConfig();
      // Only the tuple configurations pass through the SensorChecker; the sources built below are
      // never filtered.
      Set configurations = Checks.filterBySensors(HashUtil.setOf(new TupleConfiguration[]{flagConfiguration, locationConfiguration, screenConfiguration, DefaultSink.INSTANCE, DefaultTupleConfiguration.INSTANCE, startStopConfiguration, wifiInfoConfiguration, plainConfiguration}), this.sensorChecker);
      PabloConfiguration pabloConfiguration = new PabloConfiguration(0.0D, false, false, 3327);
      // Here finalization only switches the DataFinalizationConfiguration flag, and no
      // NoOpSingleton configuration is added.
      boolean finalizationEnabled = Comparisons.isDataFinalizationEnabled(params);
      DataFinalizationConfiguration finalizationConfiguration = new DataFinalizationConfiguration(finalizationEnabled);
      FilterEngineConfiguration filterEngineConfiguration = new FilterEngineConfiguration(0, true);
      Set sources = HashUtil.setOf(new SensorSourceBase[]{DefaultSettings.instance, pabloConfiguration, DefaultConfiguration.INSTANCE, finalizationConfiguration, NoOpRule.INSTANCE, DefaultDataSource.instance, DataPersistenceConfiguration.INSTANCE, filterEngineConfiguration});
      // Binds this instance as the receiver of its nextState method, with the same
      // BaseData-to-StateTransition signature as the geofencing factory.
      UbiRequestingNextStateRef nextState = new UbiRequestingNextStateRef(1, this, UbiRequestingLocationFactory.class, "nextState", "nextState(Lcom/dratetec/mobilesdk/sensorengine/internal/collectors/model/BaseData;)Lcom/dratetec/mobilesdk/sensorengine/internal/coordinator/StateTransition;", 0);
      // Passes false, true, true for the three flags, where UBI_GEOFENCING passes false for all
      // three.
      return new ConfiguredState("UBI_REQUESTING", configurations, sources, params, false, true, true, nextState);
   }
}
