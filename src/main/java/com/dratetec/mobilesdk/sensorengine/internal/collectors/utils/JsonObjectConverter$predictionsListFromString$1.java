package com.dratetec.mobilesdk.sensorengine.internal.collectors.utils;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The Gson type of the activity table's JSON {@code predictions} column. */
public final class JsonObjectConverter$predictionsListFromString$1 extends TypeToken<List<ActivityRecognitionData.Predictions>> {
}
