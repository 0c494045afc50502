/*
 * Tests the application against one StubServer process per class. The server is reset before each
 * test so content put there by one test does not reach the next. launch builds DwApp through its
 * whole start and settles its fragment transactions, and current reads the fragment shown in
 * fragment_container. The tests cover SDK start, the core component, the login screen, the brand
 * override screens, content supplied by the server or preferences, and push notifications.
 */
package com.velrivik.safety360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.LoginRequestPinFragment;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.app.PassThroughManager;
import com.talvario.drivewell.features.termsAndCondition.ui.TermsAndConditionsViewFragment;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.AppModel;
import com.talvario.sdk.Sdk;
import com.talvario.sdk.StubServerProcess;
import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.util.Sp;

import notification.AppNotificationHelper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateautoApplicationTest {
    /**
     * Returned by start; compared with the SDK's endpoint and used to build the expected privacy
     * URL.
     */
    static String endpoint;

    @BeforeClass
    public static void server() throws Exception {
        endpoint = StubServerProcess.start();
    }

    @Before
    public void resetServer() throws Exception {
        // call gives this POST an empty body, since it has no JSON.
        StubServerProcess.call("POST", "/_stub/reset", null);
    }

    private static void marketing(String json) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the material is in preferences before a test launches
        // the activity.
        Sp.get(context).edit().putString(MarketingMaterialsManager.PREF_MARKETING_MATERIALS, json).commit();
    }

    private static DwApp launch() {
        DwApp activity = Robolectric.buildActivity(DwApp.class).setup().get();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    private static Object current(DwApp activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        // Settles pending transactions first so a fragment just shown by showFragment is found;
        // callers cast the result.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void applicationStartsTheSdkAndBuildsItsModel() {
        StateautoApplication app = (StateautoApplication) RuntimeEnvironment.getApplication();
        assertTrue(Sdk.isInitialized());
        assertEquals(endpoint, Sdk.getConfiguration().getEndpoint());
        assertTrue(app.getModel() instanceof AppModel);
        assertNotNull(PassThroughManager.get());
    }

    @Test
    public void applicationStartsTheCoreComponent() throws Exception {
        // runBlocking takes the suspend block as a two-argument lambda whose continuation is
        // passed straight to getDeviceId; the thread waits for the result.
        String deviceId = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> Sdk.getCoreComponent().getAppInfoManager().getDeviceId(continuation));
        assertFalse(deviceId.isEmpty());
    }

    @Test
    public void launcherActivityOpensTheLoginScreen() {
        DwApp activity = launch();
        assertTrue(current(activity) instanceof LoginRequestPinFragment);
        assertEquals("Log in", activity.getTitle().toString());
    }

    @Test
    public void overrideFragmentsGiveTheBrandScreens() {
        DwApp activity = launch();
        assertTrue(activity.getNewOverrideFragment(TermsAndConditionsViewFragment.TAG) instanceof SateAutoTermsAndConditionsFragment);
        assertTrue(activity.getNewOverrideFragment("MoreFragment") instanceof MoreFragment);
        assertTrue(activity.getNewOverrideFragment(LoginRequestPinFragment.TAG) instanceof LoginRequestPinFragment);
        // The tag lookup is case-sensitive, so the lowercase name gives no fragment.
        assertNull(activity.getNewOverrideFragment("moreFragment"));
        assertTrue(activity.getNotificationHelper(activity) instanceof AppNotificationHelper);
    }

    @Test
    public void serverContentFeedsTheCpraItemTheTermsScreenAndTheClientConfig() throws Exception {
        // Server content replaces what reset left: the CPRA link and title, the terms URL, and a
        // client config that hides the numeric score.
        StubServerProcess.call("PUT", CmsProvider.MARKETING_MATERIALS_PATH, "[{\"key\":\"CPRA_CHOICES_LINK\",\"url\":\"http://localhost:8099/cpra\"},"
                + "{\"key\":\"CPRA_CHOICES_LINK_TITLE\",\"text\":\"Do Not Sell My Info\"},{\"key\":\"TERMS_LINK\",\"url\":\"http://localhost:8099/legal/terms-v2\"}]");
        StubServerProcess.call("PUT", CmsProvider.CLIENT_CONFIG_PATH, "{\"hide_numeric_score\":true}");
        DwApp activity = launch();
        // the launcher keeps its splash until the content has been fetched
        ViewTreeObserver splash = activity.findViewById(android.R.id.content).getViewTreeObserver();
        // dispatchOnPreDraw returns true while a listener cancels drawing, so the wait ends once
        // nothing holds the splash. await idles the main looper between checks.
        StubServerProcess.await(() -> !splash.dispatchOnPreDraw());

        activity.showFragment("MoreFragment");
        MoreFragment more = (MoreFragment) current(activity);
        // Menu items are found by a tag equal to their label string.
        TextView cpra = more.getView().findViewWithTag(activity.getString(R.string.cpra_label));
        assertEquals("Do Not Sell My Info", cpra.getText().toString());
        cpra.performClick();
        // getNextStartedActivity takes the intent the click started off Robolectric's queue.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost:8099/cpra", opened.getDataString());

        activity.showFragment(TermsAndConditionsViewFragment.TAG);
        SateAutoTermsAndConditionsFragment terms = (SateAutoTermsAndConditionsFragment) current(activity);
        // The web view's last load is the TERMS_LINK URL put on the server above.
        assertEquals("http://localhost:8099/legal/terms-v2", shadowOf(terms.getBinding().termsWebView).getLastLoadedUrl());
        assertTrue(ConfigUtils.shouldHideNumericScore(activity));
    }

    @Test
    public void cpraItemWithoutLinkDoesNothing() {
        // An empty list gives no CPRA material, so the item keeps its string label and its click
        // starts nothing.
        marketing("[]");
        DwApp activity = launch();
        activity.showFragment("MoreFragment");
        MoreFragment more = (MoreFragment) current(activity);
        TextView cpra = more.getView().findViewWithTag(activity.getString(R.string.cpra_label));
        assertEquals(activity.getString(R.string.cpra_label), cpra.getText().toString());
        cpra.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // without a material the privacy item opens the privacy page on the app server
        more.getView().findViewWithTag(activity.getString(R.string.privacy_label)).performClick();
        // Shows that the privacy URL is built from the same endpoint the SDK was started with.
        assertEquals(endpoint + "/legal/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void twoPushesShowTwoNotifications() {
        // setupService creates the service. Each push is fed to onMessageReceived directly, as a
        // RemoteMessage built from a Bundle with title and body.
        PushMessageIntentService service = Robolectric.setupService(PushMessageIntentService.class);
        for (String title : new String[]{"Trip scored", "Weekly summary"}) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("body", "Your last trip scored 92");
            service.onMessageReceived(new RemoteMessage(bundle));
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two entries mean the second push did not replace the first; the next asserts expect them
        // in posting order.
        assertEquals(2, shadowOf(manager).size());
        assertEquals("Trip scored", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle().toString());
        assertEquals("Weekly summary", shadowOf(shadowOf(manager).getAllNotifications().get(1)).getContentTitle().toString());
    }
}
