/*
 * Builds a RecordingDelegate for a producer channel, pulling each collaborator from the
 * ProviderBundle's lazy providers at the moment create is called. Nine dependencies are fetched on
 * each call and passed, together with the channel, to the RecordingDelegate constructor.
 */
package app.sensor;

import common.ProviderBundle;

public final class TripStateFactory implements ChannelFlowFactory {
   public final ProviderBundle dependencies;

   public TripStateFactory(ProviderBundle dependencies) {
      this.dependencies = dependencies;
   }

   @Override
   public final RecordingDelegate create(kotlinx.coroutines.channels.ProducerScope channel) {
      ProviderBundle providers = this.dependencies;
      // Each provider field is cast to LazyProvider and resolved with get(). So the objects are
      // obtained when create runs, not when this factory is built, and whether they are shared or
      // fresh depends on the provider.
      FlowProvider5 flowProvider = ((FlowProvider5)((inject.LazyProvider)providers.flowProvider).get());
      ParamsCallback paramsCallback = ((ParamsCallback)((inject.LazyProvider)providers.paramsCallback).get());
      FilterEngineGsonFactory gsonFactory = ((FilterEngineGsonFactory)((inject.LazyProvider)providers.filterEngineGsonFactory).get());
      GpsStateProvider gpsStateProvider = ((GpsStateProvider)((inject.LazyProvider)providers.gpsStateProvider).get());
      RateController rateController = ((RateController)((inject.LazyProvider)providers.rateController).get());
      TripInfo tripInfo = ((TripInfo)((inject.LazyProvider)providers.tripInfo).get());
      BatteryInfo batteryInfo = ((BatteryInfo)((inject.LazyProvider)providers.batteryInfo).get());
      ClockSource clockSource = ((ClockSource)((inject.LazyProvider)providers.clockSource).get());
      EventListener eventListener = ((EventListener)((inject.LazyProvider)providers.eventListener).get());
      return new RecordingDelegate(channel, flowProvider, paramsCallback, gsonFactory, gpsStateProvider, rateController, tripInfo, batteryInfo, clockSource, eventListener);
   }
}
