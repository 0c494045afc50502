/*
 * Checks that CrashEventSerializer drops infinite Double and Float values from map entries and
 * list items at every nesting depth. Finite numbers and null values are kept, in the maps'
 * insertion order.
 */
package app.sensor;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashEventSerializerTest {
    @Test
    public void infiniteValuesAreTrimmedAtEveryDepth() {
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("peak", Double.POSITIVE_INFINITY);
        // A Double, a Float and an Integer: the negative-infinite Float goes, and the Integer is
        // written as 2.
        inner.put("samples", Arrays.asList(1.5, Float.NEGATIVE_INFINITY, 2));
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("speed", 12.5);
        event.put("g", Double.NEGATIVE_INFINITY);
        event.put("detail", inner);
        // A null value stays in the output as "note":null rather than being dropped.
        event.put("note", null);

        String json = new CrashEventSerializer().serialize(event);

        assertEquals("{\"speed\":12.5,\"detail\":{\"samples\":[1.5,2]},\"note\":null}", json);
    }
}
