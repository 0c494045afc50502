package com.talvario.FilterEngine;

/** Stand-in for the filter engine's duplicate-sample callback (libfilterengine.so is not served). */
public interface DuplicateListener {
    void onDuplicate(String json);
}
