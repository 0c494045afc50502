package com.talvario.FilterEngine;

/** Stand-in for the filter engine's log callback (libfilterengine.so is not served). */
public interface FilterEngineLogger {
    void logFilterEngine(int level, String message);
}
