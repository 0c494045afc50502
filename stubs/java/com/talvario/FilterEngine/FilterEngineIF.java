package com.talvario.FilterEngine;

/**
 * Stand-in for the Java API of the native filter engine (libfilterengine.so), which no registry
 * serves. Only the members that the app calls; FilterEngine implements them in plain Java.
 */
public interface FilterEngineIF {
    void setDirectories(String filesDir, String configDir);

    void setLogger(FilterEngineLogger logger);

    void configureOneCmt(boolean enabled, boolean recordGps, boolean recordAccelerometer, boolean recordMagnetometer, boolean recordGyroscope, boolean recordBarometer, String deviceId, int sampleRate, boolean configEnabled);

    void setListeners(DuplicateListener duplicateListener, EngineEventListener engineEventListener);

    void setRate(int rate);

    void allowClockJumps(boolean allow);

    long getClockInMicros();

    void pushServerTimestamp(long timestamp);

    boolean servtimeReady();

    long servtimeMicros();

    void pushEvent(int type, long timestampMicros, float[] values);

    void pushJSON(String name, String json);

    void pushJSONListEntry(String name, String json);

    void pushJSONCompensatingLag(String name, String json);

    void pushLocationAsJSON(String json, boolean flag);

    void pushRawTagPacket(byte[] packet, String name);

    int pushRawTagStatus(byte[] status);

    void tagDisconnected();

    void flagTagSeriesBreak();

    String retrieveTicksHistory(int whichRingBuffer, int backSeconds);

    String updateTicksHistory(int whichRingBuffer);

    String closeFile();
}
