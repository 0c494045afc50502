package com.dratetec.mobilesdk.sensorengine.internal.crash;

import com.google.gson.reflect.TypeToken;

/** The type Double, for the crash-event Gson's adapter of non-finite doubles. */
public final class CrashEventSerializerImpl$gson$1 extends TypeToken<Double> {
}
