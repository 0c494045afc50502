/*
 * Builds the ConfiguredState for the UBI_GEOFENCING recording state. It assembles the sensor tuple
 * configurations, filters them through Checks.filterBySensors with the SensorChecker, and pairs
 * the result with a fixed set of processing sources. It also binds a reference to this factory's
 * nextState method, which picks the following transition.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.UbiGeofencingNextStateRef;

import java.util.LinkedHashSet;
import java.util.Set;

import common.Checks;
import ordering.Comparisons;
import support.HashUtil;

public final class UbiGeofencingFactory implements StateFactory {
   public final SensorChecker sensorChecker;

   public UbiGeofencingFactory(SensorChecker sensorChecker) {
      Checks.checkNotNullParameter(sensorChecker, "sensorChecker");
      this.sensorChecker = sensorChecker;
   }

   @Override
   public final ConfiguredState createState(StateConfigParams params) {
      Checks.checkNotNullParameter(params, "params");
      // A LinkedHashSet keeps insertion order, so the optional finalization entry comes first when
      // present and equal entries are stored once.
      LinkedHashSet configurations = new LinkedHashSet<>();
      // Data finalization is checked twice. Here it adds NoOpSingleton to the configurations, and
      // below it sets the DataFinalizationConfiguration flag.
      if (Comparisons.isDataFinalizationEnabled(params)) {
         configurations.add(NoOpSingleton.INSTANCE);
      }

      // GeofenceConfiguration() supplies the 100 m and 500 m defaults. The location entry depends
      // on params: a location request selects the (0.0, 0, 0.0, 0.0, 511) variant, and no request
      // selects the (0.016667, 105, 0.1, 0.016667, 488) one.
      kotlin.collections.CollectionsKt.addAll(configurations, new TupleConfiguration[]{new ActivityRecognitionConfig(true, 1), DefaultInstance.INSTANCE, new GeofenceConfiguration(), params.locationRequest.locationRequested ? new LocationConfiguration(0.0D, 0, 0.0D, 0.0D, 511) : new LocationConfiguration(0.016667D, 105, 0.1D, 0.016667D, 488), new ScreenConfiguration(false, 7), DefaultSink.INSTANCE, DefaultTupleConfiguration.INSTANCE, new StartStopTupleConfiguration(), new WifiInfoTupleConfiguration(), new WifiScanListTupleConfig()});
      Set supportedConfigurations = Checks.filterBySensors(configurations, this.sensorChecker);
      PabloConfiguration pabloConfiguration = new PabloConfiguration(0.0D, false, false, 3327);
      boolean finalizationEnabled = Comparisons.isDataFinalizationEnabled(params);
      DataFinalizationConfiguration finalizationConfiguration = new DataFinalizationConfiguration(finalizationEnabled);
      FilterEngineConfiguration filterEngineConfiguration = new FilterEngineConfiguration(0, true);
      // Sources are not filtered, so they are the same whichever sensors the checker accepts.
      Set sources = HashUtil.setOf(new SensorSourceBase[]{DefaultSettings.instance, pabloConfiguration, DefaultConfiguration.INSTANCE, finalizationConfiguration, NoOpRule.INSTANCE, DefaultDataSource.instance, DataPersistenceConfiguration.INSTANCE, filterEngineConfiguration});
      // The reference binds this instance as its receiver for nextState, which takes BaseData and
      // returns a StateTransition.
      UbiGeofencingNextStateRef nextState = new UbiGeofencingNextStateRef(1, this, UbiGeofencingFactory.class, "nextState", "nextState(Lcom/dratetec/mobilesdk/sensorengine/internal/collectors/model/BaseData;)Lcom/dratetec/mobilesdk/sensorengine/internal/coordinator/StateTransition;", 0);
      // All three boolean flags are false here.
      return new ConfiguredState("UBI_GEOFENCING", supportedConfigurations, sources, params, false, false, false, nextState);
   }
}
