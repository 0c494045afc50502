package app.sensor;

import android.content.Context;

import checks.Checks;
import playservices.ApiAvailability;
import playservices.ServicesVersion;

public final class LocationClientProvider implements LocationClientProvider2 {
    public final Context context;

    public LocationClientProvider(Context context) {
        Checks.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public final com.google.android.gms.location.c_2 getLocationClient() {
        ApiAvailability instance = ApiAvailability.instance;
        int versionCode = ServicesVersion.versionCode;
        int isGooglePlayServicesAvailable = instance.checkAvailability(this.context, versionCode);
        // 0 is the Play services success code; any other status returns null, so callers must
        // handle a missing client.
        if (isGooglePlayServicesAvailable == 0) {
            return com.google.android.gms.location.h_2.a(this.context);
        }
        return null;
    }
}
