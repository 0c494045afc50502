package app.sensor;

/**
 * The recording mode asked of the mode manager (ModeManager.setListener); ModeStateBuilder turns
 * it into a ConfiguredMode. The values are the ScopeSingletons instances: first EXTERNAL_DETECTOR,
 * second MANUAL, third ONE_CMT, fourth PAUSE, fifth UBI.
 */
public abstract class RequestedMode {
}
