package app.sensor;

import engine.EngineComponent;

public interface ChainableFlow extends EngineComponent {
    /**
     * Connects this component to another flow and disconnects it.
     */
    void connect(EngineComponent flow);
    void disconnect();
}
