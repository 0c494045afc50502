/*
 * Plays back a JSON recording read from a content Uri. finish must run first: it opens the stream,
 * reads and checks the header, and leaves the reader inside the data array. readData then returns
 * one RecordedData per array element, choosing the payload class from the element's type, and
 * returns null at the end of the array. close closes the underlying reader. Until finish sets
 * them, reader and header are unset, and getHeader, readData and close go to
 * Checks.throwUninitialized.
 */
package app.sensor;

import android.content.ContentResolver;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.Payload;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.PayloadType;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedActivityRecognitionResultData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedGeofencingEventData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedPhoneData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedSensorData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedTriggerEventData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedUnknownData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import com.google.gson.stream.JsonReader;
import kotlin.NoWhenBranchMatchedException;
import support.Checks;
import text.Strings;

public final class PlaybackReader implements RecordingSession {
    public final ContentResolver contentResolver;
    public final Gson gson;
    public final Uri uri;
    
    /**
     * Set during finish, before the header is validated. A close after a later validation failure
     * still reaches the open stream.
     */
    public JsonReader reader;

    public RecordingHeader header;

    public PlaybackReader(ContentResolver contentResolver, Gson gson, Uri uri) {
        Checks.checkParam(contentResolver, "contentResolver");
        Checks.checkParam(gson, "gson");
        Checks.checkParam(uri, "uri");

        this.contentResolver = contentResolver;
        this.gson = gson;
        this.uri = uri;
    }

    @Override
    public void finish() {
        try {
            // openInputStream may return null, and that case becomes an IllegalArgumentException.
            InputStream inputStream = contentResolver.openInputStream(this.uri);
            if (inputStream == null) {
                String msg = "Required value was null.".toString();
                throw new IllegalArgumentException(msg);
            }

            // The bytes are decoded as UTF-8 no matter what the file declares.
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");

            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            // newJsonReader gives the reader the Gson's own leniency.
            JsonReader jsonReader = this.gson.newJsonReader(bufferedReader);
            reader = jsonReader;

            // The top level must be an object whose first key is "header". Any other first key
            // fails with an IOException that names the key found.
            reader.beginObject();
            String nameToken = jsonReader.nextName();
            if (!Checks.areEqual(nameToken, "header")) {
                throw new IOException(Strings.concat("expected header but got ", nameToken));
            } else {
                // The header object is deserialized straight from the stream, which moves the
                // reader past it.
                Object temp = gson.fromJson(jsonReader, TypeToken.get((Type) RecordingHeader.class));
                Checks.checkNotNullValue(temp, "gson.fromJson(reader, RecordingHeader::class.java)");
                header = (RecordingHeader) temp;
                // Only "Android" recordings of version 1 are accepted. A header with version 2,
                // for example, fails with "Version of playback file (2) is not supported!".
                if (!Checks.areEqual(getHeader().getPlatform(), "Android")) {
                    String msg = ("Cannot play back a file from platform: " + getHeader().getPlatform()).toString();
                    throw new IllegalStateException(msg);
                } else if (getHeader().getVersion() != 1) {
                    String msg = ("Version of playback file (" + getHeader().getVersion() + ") is not supported! The actual version is 1").toString();
                    throw new IllegalStateException(msg);
                } else {
                    // The second key must be "data", so key order in the file matters.
                    String nameTokenTwo = jsonReader.nextName();
                    if (!Checks.areEqual(nameTokenTwo, "data")) {
                        throw new IOException(Strings.concat("expected data but got ", nameTokenTwo));
                    } else {
                        // Leaves the reader just inside the array, so readData can pull one
                        // element per call.
                        jsonReader.beginArray();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including a checked IOException, is rethrown as it is without
            // wrapping.
            throw rethrow(thrown);
        }
    }

    @Override
    public RecordingHeader getHeader() {
        // Before finish has parsed a header, this goes to Checks.throwUninitialized.
        RecordingHeader temp = this.header;
        if (temp != null) {
            return temp;
        } else {
            Checks.throwUninitialized("header");
            throw null;
        }
    }

    @Override
    public RecordedData readData() throws IOException {
        if (reader != null) {
            // The closing bracket is only peeked, not consumed, so every call after the end keeps
            // returning null.
            if (reader.peek() == JsonToken.END_ARRAY) {
                return null;
            }

            Gson gsonTemp = gson;
            // The whole element is read as a JsonObject first, so its payload can be parsed again
            // into the class chosen by type.
            JsonObject tempJson = (JsonObject) gsonTemp.fromJson(reader, TypeToken.get((Type) JsonObject.class));

            // recordedMillis is required. JsonObject.get returns null for a missing key, so such
            // an element fails with NullPointerException.
            long jsonMillis = tempJson.get("recordedMillis").getAsLong();
            JsonObject tempJsonTwo = (JsonObject) tempJson.get("payload");

            Payload payload;

            // A missing type, or a name Gson cannot map to PayloadType, yields null, which is
            // turned into case -1 below.
            PayloadType tempEnum = (PayloadType) gsonTemp.fromJson(tempJsonTwo.get("type"), PayloadType.class);
            int ending;
            if (tempEnum == null) {
                ending = -1;
            } else {
                // The case number comes from the switch-map table indexed by the ordinal, not from
                // the ordinal itself.
                ending = PayloadTypeSwitchMap.$SwitchMap$com$dratetec$mobilesdk$sensorengine$internal$playback$model$PayloadType[tempEnum.ordinal()];
            }

            // Cases -1 and 8 give the shared RecordedUnknownData instance, and cases 1 to 7 each
            // parse into their own recorded class. Any other number throws
            // NoWhenBranchMatchedException.
            switch (ending) {
                case -1:
                case 8:
                    payload = RecordedUnknownData.INSTANCE;
                    break;
                case 1:
                    payload = (Payload) gsonTemp.fromJson(tempJsonTwo, RecordedSensorData.class);
                    break;
                case 2:
                    payload = (Payload) gsonTemp.fromJson(tempJsonTwo, RecordedLocationData.class);
                    break;
                case 3:
                    payload = (Payload) gsonTemp.fromJson(tempJsonTwo, RecordedActivityRecognitionResultData.class);
                    break;
                case 4:
                    payload = (Payload) gsonTemp.fromJson(tempJsonTwo, RecordedTriggerEventData.class);
                    break;
                case 5:
                    payload = (Payload) gsonTemp.fromJson(tempJsonTwo, RecordedGeofencingEventData.class);
                    break;
                case 6:
                    payload = (Payload) gsonTemp.fromJson(tempJsonTwo, RecordedPhoneData.class);
                    break;
                case 7:
                    payload = (Payload) gsonTemp.fromJson(tempJsonTwo, RecordedDisplayStateData.class);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // Pairs the element's recordedMillis with its parsed payload.
            return new RecordedData(jsonMillis, payload);
        }

        Checks.throwUninitialized("reader");
        throw null;
    }

    @Override
    public void close() throws IOException {
        JsonReader reader;
        reader = this.reader;
        // If finish never assigned a reader, close goes to Checks.throwUninitialized instead of
        // returning quietly.
        if (reader != null) {
            reader.close();
        } else {
            Checks.throwUninitialized("reader");
            throw null;
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. T is inferred as
        // an unchecked type at the call site, which lets checked exceptions pass the compiler.
        throw (T) thrown;
    }
}
