package com.talvario.FilterEngine;

/** Stand-in for the filter engine's event callback (libfilterengine.so is not served). */
public interface EngineEventListener {
    void onEngineEvent(String name, String json);
}
