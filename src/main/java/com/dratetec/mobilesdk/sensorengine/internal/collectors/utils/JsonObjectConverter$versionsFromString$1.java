package com.dratetec.mobilesdk.sensorengine.internal.collectors.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** The Gson type of the heartbeat's JSON {@code versions} column. */
public final class JsonObjectConverter$versionsFromString$1 extends TypeToken<Map<String, String>> {
}
