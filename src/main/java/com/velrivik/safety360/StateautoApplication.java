/*
 * Initialises the SDK with this application and its service configuration, then builds the app
 * model from the application context.
 */
package com.velrivik.safety360;

import com.talvario.drivewell.app.DwApplication;
import com.talvario.sdk.AppModel;
import com.talvario.sdk.Sdk;

public final class StateautoApplication extends DwApplication {

    @Override
    public final void initializeSdk() {
        Sdk.init(this, getServiceConfiguration());
        mModel = new AppModel(getApplicationContext());
    }
}
