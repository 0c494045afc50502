package com.talvario.drivewell.app;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.talvario.drivewell.R;
import com.talvario.drivewell.features.dashboard.DashboardFragment;
import com.talvario.drivewell.features.discount.ui.details.AboutDiscountFragment;
import com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle.FuelTypeSelectionFragment;
import com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle.VehicleClassFragment;
import com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle.VehicleSelectionFragment;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberProfileFragment;
import com.talvario.drivewell.features.termsAndCondition.ui.TermsAndConditionsViewFragment;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.AnalyticsLogger;
import com.talvario.sdk.CLog;
import com.talvario.sdk.NotificationHelper;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.internal.di.SdkModule_Companion_ProvideCmsProviderFactory;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.splash.SplashScreenHelper;
import host.PermissionHost;
import host.PermissionHostRelay;
import result.contract.ActivityResultContractAdapter;
import result.contract.PermissionsContract;

/**
 * The app's single activity: it shows one screen (a DwFragment) at a time in its container,
 * chosen by title. The first screen is the login when no session is stored, else the signed-in
 * home, shown once the marketing materials and the client configuration have been fetched (it reads
 * them). It keeps the splash screen until then, and is the sensor engine's permission host while it
 * lives.
 */
public class DwApp extends FragmentActivity implements dagger.hilt.internal.GeneratedComponentManager<Object>, PermissionHost {
    static final String TAG = "DwApp";

    /**
     * The signed-in home: the first screen when a session is stored, and the one a sign-in opens.
     */
    public static final String HOME = DashboardFragment.TAG;

    public final AnalyticsLogger analyticsLogger = new AnalyticsLogger();

    @SuppressWarnings("unchecked")
    private final ActivityResultLauncher<Object> permissionRequest = registerForActivityResult(
            new ActivityResultContractAdapter(new PermissionsContract()),
            granted -> PermissionHostRelay.INSTANCE.onResult((Map<String, Boolean>) granted));
    private final MutableLiveData<Boolean> contentLoading = new MutableLiveData<>(true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SplashScreenHelper splash = new SplashScreenHelper(this);
        splash.applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dw_app);
        splash.setListener(() -> contentLoading.getValue());
        SdkModule_Companion_ProvideCmsProviderFactory.provideCmsProvider(this)
                .refresh(getSharedPreferences(ClientConfigManager.PREFS_NAME, MODE_PRIVATE), () -> contentLoading.setValue(false));
        PermissionHostRelay.INSTANCE.attach(this);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            boolean loggedIn = UserManager.get(this).getSecretsProvider().getSessionId() != null;
            if (loggedIn && DataCache.get().getCurrentProfile().getValue() == null) {
                DataCache.get().getCurrentProfile().setValue(UserManager.get(this).getProfile());
            }
            if (loggedIn) {
                // the home reads the client configuration: it waits for the one this start fetches
                contentLoading.observe(this, loading -> {
                    if (!loading) showFragment(HOME);
                });
            } else {
                showFragment(LoginRequestPinFragment.TAG);
            }
        }
    }

    @Override
    protected void onDestroy() {
        PermissionHostRelay.INSTANCE.detach(this);
        super.onDestroy();
    }

    /**
     * The engine's permission request: asked through the permissions contract; the granted map
     * goes back to the engine.
     */
    @Override
    public void requestPermissions(List<String> permissions) {
        runOnUiThread(() -> permissionRequest.launch(permissions.toArray(new String[0])));
    }

    /**
     * The screen for a title; a brand's activity overrides this to put its own screens in place.
     * Null for a title without a screen.
     */
    public DwFragment getNewOverrideFragment(String mCurrentFragmentTitle) {
        switch (mCurrentFragmentTitle) {
            case LoginRequestPinFragment.TAG:
                return LoginRequestPinFragment.newInstance();
            case "MoreFragment":
                return new MoreFragment();
            case TermsAndConditionsViewFragment.TAG:
                return new TermsAndConditionsViewFragment();
            case DashboardFragment.TAG:
                return new DashboardFragment();
            case AboutDiscountFragment.TAG:
                return new AboutDiscountFragment();
            case FamilySharingDetailsFragment.TAG:
                return new FamilySharingDetailsFragment();
            case FSMemberProfileFragment.TAG:
                return FSMemberProfileFragment.newInstance();
            case VehicleClassFragment.TAG:
                return VehicleClassFragment.newInstance();
            case VehicleSelectionFragment.TAG:
                return VehicleSelectionFragment.newInstance();
            case FuelTypeSelectionFragment.TAG:
                return VehicleClassFragment.fuelTypeSelection(this);
            default:
                return null;
        }
    }

    public void showFragment(String title) {
        DwFragment fragment = getNewOverrideFragment(title);
        if (fragment == null) {
            CLog.w(TAG, "no screen for " + title);
            return;
        }
        showFragment(title, fragment);
    }

    /**
     * Replaces the current screen; the one replaced is kept on the back stack.
     */
    public void showFragment(String title, DwFragment fragment) {
        CLog.v(TAG, "showFragment " + title);
        FragmentManager fm = getSupportFragmentManager();
        boolean hasCurrent = fm.findFragmentById(R.id.fragment_container) != null;
        androidx.fragment.app.FragmentTransaction tx = fm.beginTransaction().replace(R.id.fragment_container, fragment, title);
        if (hasCurrent) {
            tx.addToBackStack(title);
        }
        tx.commit();
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (current instanceof DwFragment && ((DwFragment) current).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public NotificationHelper getNotificationHelper(Context context) {
        return new NotificationHelper(context);
    }

    public void toast(String tag, String message, int duration) {
        CLog.v(tag, "toast " + message);
        Toast.makeText(this, message, duration).show();
    }

    public MarketingMaterial getMarketingMaterial(String key) {
        return MarketingMaterialsManager.get(this).resolve(key);
    }

    public void setActionBarTitle(String title) {
        setTitle(title);
    }

    /**
     * Miles in the countries that use them (US, UK, Liberia, Myanmar), kilometres elsewhere.
     */
    public boolean isMilesPreferred() {
        String country = Locale.getDefault().getCountry();
        return "US".equals(country) || "GB".equals(country) || "LR".equals(country) || "MM".equals(country);
    }

    /**
     * The feature view models (discount, streaks, eco score, family sharing) come from the feature
     * graph; any other view model from the default factory.
     */
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.talvario.drivewell.features.FeatureComponents.viewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The activity component of the Hilt fragments shown here (e.g. VehicleClassFragment).
     */
    @Override
    public Object generatedComponent() {
        return com.talvario.drivewell.features.FeatureComponents.activityComponent(this);
    }
}
