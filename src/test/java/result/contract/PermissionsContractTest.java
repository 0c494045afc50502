/*
 * Checks the package's permission contract through a full round trip. First there is no
 * synchronous answer while permissions are missing. Then it builds a request intent and parses a
 * reply made with the same extra keys as androidx's multiple-permissions contract. Last, the
 * synchronous answer is checked once Robolectric grants both permissions. A second test checks
 * that StartActivityForResultContract hands back the result code and data.
 */
package result.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionsContractTest {
    private static final String[] ASKED = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION};

    @Test
    public void grantedPermissionsAnswerAtOnceOtherwiseTheRequestIsLaunchedAndParsed() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionsContract contract = new PermissionsContract();
        // Neither permission is granted yet, so the test expects null.
        assertNull(contract.getSynchronousResult(app, ASKED));

        Intent request = contract.createIntent(app, ASKED);
        int[] grants = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        // The reply echoes the request's names and gives grants by index: the first is granted and
        // the second denied.
        Intent reply = new Intent().putExtra("androidx.activity.result.contract.extra.PERMISSIONS",
                request.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS"))
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", grants);
        Map result = (Map) contract.parseResult(reply, Activity.RESULT_OK);
        assertEquals(Boolean.TRUE, result.get(ASKED[0]));
        assertEquals(Boolean.FALSE, result.get(ASKED[1]));
        // A cancelled result gives an empty map, even with grants in the intent.
        assertEquals(0, ((Map) contract.parseResult(reply, Activity.RESULT_CANCELED)).size());

        Shadows.shadowOf(app).grantPermissions(ASKED);
        Map granted = (Map) contract.getSynchronousResult(app, ASKED).value;
        assertEquals(2, granted.size());
    }

    @Test
    public void activityResultIsReturnedAsGiven() {
        Intent data = new Intent("done");
        ActivityResult result = (ActivityResult) new StartActivityForResultContract().parseResult(data, Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Intent does not override equals, so this checks that the very same object is returned.
        assertEquals(data, result.getData());
    }
}
