package app.sensor;

/**
 * Exposes a flow together with a setter for its rate.
 */
public interface RateController {
    kotlinx.coroutines.flow.Flow getFlow();
    void setRate(double rate);
}
