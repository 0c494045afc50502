/*
 * Chooses how to build the sensor setup for a recording state. createSensorFlow reads the new
 * state from the params' state transition and hands the whole params object to the one factory
 * registered for that state. There are twelve factories, one for each DrivingState the router
 * recognises, all injected through the constructor. A state outside those twelve throws
 * NoWhenBranchMatchedException. The router shares no state between calls, so each result is
 * whatever ConfiguredState the chosen factory returns.
 */
package app.sensor;

import kotlin.NoWhenBranchMatchedException;

import common.Checks;
import model.RecordingState;

public final class StateFactoryRouter implements SensorFlowFactory {
   public final DrivingParamsFactory oneCmtDrivingFactory;
   public final OneCmtNotDrivingConfigFactory oneCmtNotDrivingFactory;
   public final PausedStateProvider pausedFactory;
   public final CooldownStateFactory ubiCooldownFactory;
   public final UbiDrivingStateFactory ubiDrivingFactory;
   public final UbiGeofencingFactory ubiGeofencingFactory;
   public final UbiMovingStateProvider ubiMovingFactory;
   public final UbiRequestingLocationFactory ubiRequestingLocationFactory;
   public final UbiWarmupStateFactory ubiWarmupFactory;
   public final DrivingConfigFactory externalDetectorDrivingFactory;
   public final NotDrivingConfigFactory externalDetectorNotDrivingFactory;
   public final ManualStateProvider manualFactory;

   public StateFactoryRouter(DrivingParamsFactory oneCmtDrivingFactory, OneCmtNotDrivingConfigFactory oneCmtNotDrivingFactory, PausedStateProvider pausedFactory, CooldownStateFactory ubiCooldownFactory, UbiDrivingStateFactory ubiDrivingFactory, UbiGeofencingFactory ubiGeofencingFactory, UbiMovingStateProvider ubiMovingFactory, UbiRequestingLocationFactory ubiRequestingLocationFactory, UbiWarmupStateFactory ubiWarmupFactory, DrivingConfigFactory externalDetectorDrivingFactory, NotDrivingConfigFactory externalDetectorNotDrivingFactory, ManualStateProvider manualFactory) {
      // Every dependency is checked before any field is assigned, so a null argument stops
      // construction and names the parameter.
      Checks.checkNotNullParameter(oneCmtDrivingFactory, "oneCmtDrivingFactory");
      Checks.checkNotNullParameter(oneCmtNotDrivingFactory, "oneCmtNotDrivingFactory");
      Checks.checkNotNullParameter(pausedFactory, "pausedFactory");
      Checks.checkNotNullParameter(ubiCooldownFactory, "ubiCooldownFactory");
      Checks.checkNotNullParameter(ubiDrivingFactory, "ubiDrivingFactory");
      Checks.checkNotNullParameter(ubiGeofencingFactory, "ubiGeofencingFactory");
      Checks.checkNotNullParameter(ubiMovingFactory, "ubiMovingFactory");
      Checks.checkNotNullParameter(ubiRequestingLocationFactory, "ubiRequestingLocationFactory");
      Checks.checkNotNullParameter(ubiWarmupFactory, "ubiWarmupFactory");
      Checks.checkNotNullParameter(externalDetectorDrivingFactory, "externalDetectorDrivingFactory");
      Checks.checkNotNullParameter(externalDetectorNotDrivingFactory, "externalDetectorNotDrivingFactory");
      Checks.checkNotNullParameter(manualFactory, "manualFactory");
      this.oneCmtDrivingFactory = oneCmtDrivingFactory;
      this.oneCmtNotDrivingFactory = oneCmtNotDrivingFactory;
      this.pausedFactory = pausedFactory;
      this.ubiCooldownFactory = ubiCooldownFactory;
      this.ubiDrivingFactory = ubiDrivingFactory;
      this.ubiGeofencingFactory = ubiGeofencingFactory;
      this.ubiMovingFactory = ubiMovingFactory;
      this.ubiRequestingLocationFactory = ubiRequestingLocationFactory;
      this.ubiWarmupFactory = ubiWarmupFactory;
      this.externalDetectorDrivingFactory = externalDetectorDrivingFactory;
      this.externalDetectorNotDrivingFactory = externalDetectorNotDrivingFactory;
      this.manualFactory = manualFactory;
   }

   @Override
   public final ConfiguredState createSensorFlow(StateConfigParams params) {
      Checks.checkNotNullParameter(params, "params");
      // Only the target state of the transition decides the branch. The previous state and the
      // rest of params go unchanged to the chosen factory.
      RecordingState state = params.stateTransition.newState;
      ConfiguredState configuredState;
      // Branches compare with areEqual rather than ==, so any RecordingState equal to a
      // DrivingState constant takes the same route.
      if (Checks.areEqual(state, DrivingState.MANUAL)) {
         configuredState = this.manualFactory.createState(params);
      } else if (Checks.areEqual(state, DrivingState.ONE_CMT_DRIVING)) {
         configuredState = this.oneCmtDrivingFactory.createState(params);
      } else if (Checks.areEqual(state, DrivingState.ONE_CMT_NOT_DRIVING)) {
         configuredState = this.oneCmtNotDrivingFactory.createState(params);
      } else if (Checks.areEqual(state, DrivingState.PAUSED)) {
         configuredState = this.pausedFactory.createState(params);
      } else if (Checks.areEqual(state, DrivingState.UBI_COOLDOWN)) {
         configuredState = this.ubiCooldownFactory.createState(params);
      } else if (Checks.areEqual(state, DrivingState.UBI_DRIVING)) {
         configuredState = this.ubiDrivingFactory.createState(params);
      } else if (Checks.areEqual(state, DrivingState.UBI_GEOFENCING)) {
         // Example: a transition whose newState is UBI_GEOFENCING reaches ubiGeofencingFactory,
         // which returns a state labelled UBI_GEOFENCING with all three boolean flags false.
         configuredState = this.ubiGeofencingFactory.createState(params);
      } else if (Checks.areEqual(state, DrivingState.UBI_MOVING)) {
         configuredState = this.ubiMovingFactory.createState(params);
      } else if (Checks.areEqual(state, DrivingState.UBI_REQUESTING)) {
         // The UBI_REQUESTING factory's ConfiguredState passes true for two of its three boolean
         // flags, unlike the geofencing one.
         configuredState = this.ubiRequestingLocationFactory.createState(params);
      } else if (Checks.areEqual(state, DrivingState.UBI_WARMUP)) {
         configuredState = this.ubiWarmupFactory.createState(params);
      } else if (Checks.areEqual(state, DrivingState.EXT_DRIVING)) {
         configuredState = this.externalDetectorDrivingFactory.createState(params);
      } else {
         // The last case is checked explicitly instead of being a plain else. So a null or
         // unlisted state throws here instead of quietly using the external not-driving factory.
         if (!Checks.areEqual(state, DrivingState.EXT_NOT_DRIVING)) {
            // Adding a DrivingState needs a new branch and a new factory field, or every
            // transition to that state throws here.
            throw new NoWhenBranchMatchedException();
         }

         configuredState = this.externalDetectorNotDrivingFactory.createState(params);
      }

      return configuredState;
   }
}
