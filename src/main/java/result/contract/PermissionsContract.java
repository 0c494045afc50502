/*
 * Activity-result contract for a runtime permission request. It takes an array of permission names
 * and produces a map from each name to whether it was granted. getSynchronousResult answers
 * without launching when nothing is requested or everything is already granted. Otherwise
 * createIntent packs the names into a request-permissions intent, and parseResult turns the
 * returned names and grant codes into the map.
 */
package result.contract;

import checks.Checks;
import compat.ContextHelper;
import util.HashUtil;

import android.content.Intent;
import android.content.pm.PackageManager;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;

public final class PermissionsContract extends ResultContract {

    @Override
    public final ResultHolder getSynchronousResult(Context context, Object input) {
        String[] permissions = (String[]) input;
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(permissions, "input");
        // An empty request needs no launch and yields an empty map.
        if (permissions.length == 0) {
            return new ResultHolder(MapsKt.emptyMap());
        }
        for (String permission : permissions) {
            if (ContextHelper.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Null signals that the result is not known without launching, so the request must
                // be launched.
                return null;
            }
        }
        // every permission is already granted
        int capacity = HashUtil.mapCapacity(permissions.length);
        // The map is sized for the input count but never below 16. A LinkedHashMap keeps input
        // order, and a repeated name simply overwrites its own entry with TRUE.
        Map map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (String permission : permissions) {
            Pair pair = new Pair<>(permission, Boolean.TRUE);
            map.put(pair.getFirst(), pair.getSecond());
        }
        return new ResultHolder(map);
    }

    @Override
    public final Intent createIntent(Context context, Object input) {
        String[] permissions = (String[]) input;
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(permissions, "input");
        Intent intent = (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
        Checks.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");

        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        Map result;

        // -1 is Activity.RESULT_OK. A cancelled or failed request gives an empty map rather than a
        // denial for each name.
        if (resultCode != -1) {
            result = MapsKt.emptyMap();
        } else if (intent == null) {
            result = MapsKt.emptyMap();
        } else {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (grantResults != null && permissions != null) {
                ArrayList granted = new ArrayList<>(grantResults.length);
                for (int grantResult : grantResults) {
                    granted.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
                }

                ArrayList permissionList = (ArrayList) ArraysKt.filterNotNull(permissions);
                Iterator iterator = permissionList.iterator();
                Iterator iterator1 = granted.iterator();

                ArrayList pairs = new ArrayList<>(Math.min(CollectionsKt.collectionSizeOrDefault(permissionList, 10), CollectionsKt.collectionSizeOrDefault(granted, 10)));

                // Names and grant codes are paired by position, and pairing stops at the shorter
                // list. For example, names [CAMERA, LOCATION] with codes [0, -1] give
                // {CAMERA=true, LOCATION=false}.
                while (iterator.hasNext() && iterator1.hasNext()) {
                    Object permission = iterator.next();
                    Object isGranted = iterator1.next();
                    pairs.add(new Pair(permission, isGranted));
                }

                result = MapsKt.toMap(pairs);
            } else {
                result = MapsKt.emptyMap();
            }
        }

        return result;
    }
}
