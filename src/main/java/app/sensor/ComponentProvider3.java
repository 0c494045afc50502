/*
 * Builds one of three engine components from nine lazy providers, with the choice fixed by index.
 * get() resolves every provider and casts each result to the matching constructor parameter, so
 * the providers must be given in that constructor's order. A mismatched type surfaces as a
 * ClassCastException only when get() runs. The seven-argument constructor always uses index 0 and
 * fills the last two slots from static defaults on Checks.
 */
package app.sensor;

import com.google.gson.Gson;

import checks.Checks;
import sensorengine.SensorEngineSdkConfiguration;
import inject.ComponentProvider;
import provider.LazyProvider;

public final class ComponentProvider3 implements ComponentProvider {
   public final LazyProvider firstProvider;
   public final LazyProvider secondProvider;
   public final LazyProvider thirdProvider;
   public final LazyProvider fourthProvider;
   public final LazyProvider fifthProvider;
   public final LazyProvider sixthProvider;
   public final LazyProvider seventhProvider;
   public final LazyProvider eighthProvider;
   public final LazyProvider ninthProvider;
   /**
    * Index 0 builds a PlaybackPayloadRouter, 1 builds a SensorSpyProvider, and any other value
    * builds a CrashDetectionController.
    */
   public final int index;

   public ComponentProvider3(LazyProvider firstFactory, LazyProvider secondFactory, LazyProvider thirdFactory, LazyProvider fourthFactory, LazyProvider fifthFactory, LazyProvider sixthFactory, LazyProvider seventhFactory) {
      this.index = 0;
      this.firstProvider = firstFactory;
      this.secondProvider = secondFactory;
      this.thirdProvider = thirdFactory;
      this.fourthProvider = fourthFactory;
      this.fifthProvider = fifthFactory;
      this.sixthProvider = sixthFactory;
      this.seventhProvider = seventhFactory;
      // The eighth and ninth slots come from shared static defaults, because this constructor has
      // no parameters for them.
      this.eighthProvider = Checks.defaultEighthProvider;
      this.ninthProvider = Checks.defaultNinthProvider;
   }

   public ComponentProvider3(LazyProvider firstProvider, LazyProvider secondProvider, LazyProvider thirdProvider, LazyProvider fourthProvider, LazyProvider fifthProvider, LazyProvider sixthProvider, LazyProvider seventhProvider, LazyProvider eighthProvider, LazyProvider ninthProvider, int index) {
      this.index = index;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
      this.fifthProvider = fifthProvider;
      this.sixthProvider = sixthProvider;
      this.seventhProvider = seventhProvider;
      this.eighthProvider = eighthProvider;
      this.ninthProvider = ninthProvider;
   }

   @Override
   public Object get() {
      int index = this.index;
      LazyProvider ninth = this.ninthProvider;
      LazyProvider eighth = this.eighthProvider;
      LazyProvider seventh = this.seventhProvider;
      LazyProvider sixth = this.sixthProvider;
      LazyProvider fifth = this.fifthProvider;
      LazyProvider fourth = this.fourthProvider;
      LazyProvider third = this.thirdProvider;
      LazyProvider second = this.secondProvider;
      LazyProvider first = this.firstProvider;
      // Each call constructs a new component. Whether its dependencies are shared between calls
      // depends on what each LazyProvider returns.
      switch (index) {
         case 0:
            return new PlaybackPayloadRouter((FlowEmitter)first.get(), (ConvertingFlowSource)second.get(), (SensorEventStream)third.get(), (CountedFlowSource)fourth.get(), (GeofenceEventSource)fifth.get(), (ConverterChannelHub)sixth.get(), (EventChannelFlow)seventh.get(), (PollingFlowSource)eighth.get(), (PollingFlowProvider)ninth.get());
         case 1:
            return new SensorSpyProvider((LocationManagerWrapper)first.get(), (FlowFactory)second.get(), (FlowQueries)third.get(), (FlowSource4)fourth.get(), (GeofenceSource2)fifth.get(), (FlowSource5)sixth.get(), (FlowSource3)seventh.get(), (WindowedFlowProvider)eighth.get(), (FlowProvider3)ninth.get());
         // Every index other than 0 or 1, negatives included, lands here.
         default:
            return new CrashDetectionController((FlowProvider5)first.get(), (FlowProvider)second.get(), (SensorEngineSdkConfiguration)third.get(), (FilterEngineApi)fourth.get(), (RateController)fifth.get(), (Gson)sixth.get(), (Delayer)seventh.get(), (ImpactFlowSource)eighth.get(), (EventSink)ninth.get());
      }
   }
}
