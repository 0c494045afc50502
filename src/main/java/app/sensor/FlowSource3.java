package app.sensor;

import kotlinx.coroutines.flow.Flow;

/**
 * A source of one flow (the contract of the interface copy in FlowSource.2.java, which shares the
 * name of the abstract class FlowSource).
 */
public interface FlowSource3 {
    Flow flow();
}
