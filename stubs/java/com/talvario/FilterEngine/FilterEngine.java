package com.talvario.FilterEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for com.talvario.FilterEngine.FilterEngine, the Java face of the native filter engine
 * (libfilterengine.so), which no registry serves. It does no filtering: every sample, JSON tuple
 * and tag packet pushed while running becomes one tick (a JSON object with its time in
 * microseconds, the kind and the pushed values). The ticks are kept as the tick history read back
 * by retrieveTicksHistory / updateTicksHistory, and closeFile writes the ticks since the last
 * close to a tick file in the files directory. One plain impact rule: a pushed accelerometer sample
 * (type 1) whose planar magnitude, sqrt(x^2 + y^2), is at least IMPACT_G (in g of 9.80665 m/s^2)
 * reports one "impact" event to the engine event listener (the only events it reports), as the
 * JSON of the engine's ImpactData: a new guid, secondsAgo 0, that planarMagnitude in g,
 * durationMillis 0, phoneTimestamp the phone's time in ms and phoneImpactAlgorithmVersion
 * "stand-in".
 */
public class FilterEngine implements FilterEngineIF {
    static final double IMPACT_G = 3.0;
    private final List<JSONObject> ticks = new ArrayList<>();
    private final int[] updatedUpTo = new int[8];
    private int closedUpTo;
    private String filesDir;
    private String configDir;
    private FilterEngineLogger logger;
    private DuplicateListener duplicateListener;
    private EngineEventListener engineEventListener;
    private String configJson = "";
    private String deviceId;
    private int rate;
    private boolean clockJumpsAllowed;
    private long serverOffsetMicros;
    private boolean serverTimeReady;
    private long lastSampleMicros;

    @Override
    public synchronized void setDirectories(String filesDir, String configDir) {
        this.filesDir = filesDir;
        this.configDir = configDir;
    }

    @Override
    public synchronized void setLogger(FilterEngineLogger logger) {
        this.logger = logger;
    }

    @Override
    public synchronized void configureOneCmt(boolean enabled, boolean recordGps, boolean recordAccelerometer, boolean recordMagnetometer, boolean recordGyroscope, boolean recordBarometer, String deviceId, int sampleRate, boolean configEnabled) {
        this.deviceId = deviceId;
        if (deviceId != null && deviceId.startsWith("{")) {
            this.configJson = deviceId;
        }
        log(3, "configured");
    }

    @Override
    public synchronized void setListeners(DuplicateListener duplicateListener, EngineEventListener engineEventListener) {
        this.duplicateListener = duplicateListener;
        this.engineEventListener = engineEventListener;
    }

    @Override
    public synchronized void setRate(int rate) {
        this.rate = rate;
    }

    @Override
    public synchronized void allowClockJumps(boolean allow) {
        this.clockJumpsAllowed = allow;
    }

    @Override
    public synchronized long getClockInMicros() {
        return System.currentTimeMillis() * 1000L + serverOffsetMicros;
    }

    @Override
    public synchronized void pushServerTimestamp(long timestamp) {
        serverOffsetMicros = timestamp - System.currentTimeMillis() * 1000L;
        serverTimeReady = true;
    }

    @Override
    public synchronized boolean servtimeReady() {
        return serverTimeReady;
    }

    @Override
    public synchronized long servtimeMicros() {
        return serverTimeReady ? getClockInMicros() : 0L;
    }

    @Override
    public synchronized void pushEvent(int type, long timestampMicros, float[] values) {
        JSONArray array = new JSONArray();
        for (float v : values) {
            array.put(Float.isFinite(v) ? String.valueOf(v) : null);
        }
        if (timestampMicros == lastSampleMicros && duplicateListener != null) {
            duplicateListener.onDuplicate("{\"type\":" + type + ",\"t\":" + timestampMicros + "}");
        }
        lastSampleMicros = timestampMicros;
        tick(timestampMicros, "sample", "type", type, "values", array);
        double planarG = values.length < 2 ? 0 : Math.hypot(values[0], values[1]) / 9.80665;
        if (type == 1 && planarG >= IMPACT_G && engineEventListener != null) {
            engineEventListener.onEngineEvent("impact", "{\"guid\":\"" + UUID.randomUUID() + "\",\"secondsAgo\":0,\"planarMagnitude\":" + planarG
                    + ",\"durationMillis\":0,\"phoneTimestamp\":" + System.currentTimeMillis() + ",\"phoneImpactAlgorithmVersion\":\"stand-in\"}");
        }
    }

    @Override
    public synchronized void pushJSON(String name, String json) {
        tick(getClockInMicros(), "event", "name", name, "json", json);
    }

    @Override
    public synchronized void pushJSONListEntry(String name, String json) {
        tick(getClockInMicros(), "sample", "name", name, "json", json);
    }

    @Override
    public synchronized void pushJSONCompensatingLag(String name, String json) {
        tick(getClockInMicros(), "text", "name", name, "json", json);
    }

    @Override
    public synchronized void pushLocationAsJSON(String json, boolean flag) {
        tick(getClockInMicros(), "location", "json", json, "flag", flag);
    }

    @Override
    public synchronized void pushRawTagPacket(byte[] packet, String name) {
        tick(getClockInMicros(), "tag", "name", name, "size", packet.length);
    }

    @Override
    public synchronized int pushRawTagStatus(byte[] status) {
        return status.length;
    }

    @Override
    public synchronized void tagDisconnected() {
        tick(getClockInMicros(), "tag_disconnected");
    }

    @Override
    public synchronized void flagTagSeriesBreak() {
        tick(getClockInMicros(), "tag_series_break");
    }

    /** The ticks of the last backSeconds, counted back from the newest one, as a JSON array. */
    @Override
    public synchronized String retrieveTicksHistory(int whichRingBuffer, int backSeconds) {
        JSONArray array = new JSONArray();
        if (ticks.isEmpty()) {
            return array.toString();
        }
        long newest = ticks.get(ticks.size() - 1).optLong("t");
        long from = newest - backSeconds * 1_000_000L;
        for (JSONObject tick : ticks) {
            if (tick.optLong("t") >= from) {
                array.put(tick);
            }
        }
        return array.toString();
    }

    /** The ticks pushed since the previous update of this ring buffer, as a JSON array. */
    @Override
    public synchronized String updateTicksHistory(int whichRingBuffer) {
        int ring = Math.floorMod(whichRingBuffer, updatedUpTo.length);
        JSONArray array = new JSONArray();
        for (int i = updatedUpTo[ring]; i < ticks.size(); i++) {
            array.put(ticks.get(i));
        }
        updatedUpTo[ring] = ticks.size();
        return array.toString();
    }

    /**
     * Writes the ticks since the previous close, one JSON object a line, to a new tick file in
     * the files directory, named by the first tick's time ("<t>.json", the index the tick-file
     * manager orders by), and returns its path; "" when there is nothing to write or no directory.
     */
    @Override
    public synchronized String closeFile() {
        if (filesDir == null || closedUpTo == ticks.size()) {
            return "";
        }
        File file = new File(filesDir, ticks.get(closedUpTo).optLong("t") + ".json");
        try (FileWriter writer = new FileWriter(file)) {
            for (int i = closedUpTo; i < ticks.size(); i++) {
                writer.write(ticks.get(i).toString());
                writer.write('\n');
            }
        } catch (IOException e) {
            log(1, "closeFile failed: " + e.getMessage());
            return "";
        }
        closedUpTo = ticks.size();
        return file.getPath();
    }

    private void tick(long micros, String kind, Object... keyValues) {
        JSONObject tick = new JSONObject();
        try {
            tick.put("t", micros);
            tick.put("kind", kind);
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                tick.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            log(1, "tick dropped: " + e.getMessage());
            return;
        }
        ticks.add(tick);
    }

    private void log(int level, String message) {
        if (logger != null) {
            logger.logFilterEngine(level, message);
        }
    }
}
