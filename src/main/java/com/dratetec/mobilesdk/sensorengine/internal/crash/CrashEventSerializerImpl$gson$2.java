package com.dratetec.mobilesdk.sensorengine.internal.crash;

import com.google.gson.reflect.TypeToken;

/** The type Float, for the crash-event Gson's adapter of non-finite floats. */
public final class CrashEventSerializerImpl$gson$2 extends TypeToken<Float> {
}
