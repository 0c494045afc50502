/*
 * Checks two choices made by SdkModule's companion, each given two suppliers. The
 * foreground-service launcher follows the app's targetSdkVersion, and the BtScanBootstrapper
 * follows the config extensions.
 */
package com.talvario.sdk.internal.di;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.talvario.sdk.BtScanBootstrapper;
import com.talvario.sdk.InternalConfigExtensionsImpl;
import com.talvario.sdk.LegacyBtScanBootstrapperFactory;
import com.talvario.sdk.internal.service.ForegroundServiceLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkModuleTest {

    @Test
    public void android12LauncherOnlyWhenTheAppTargetsApi31OrHigher() {
        Context context = RuntimeEnvironment.getApplication();
        // The two empty anonymous launchers differ only by identity, so assertSame shows which
        // supplier was called.
        ForegroundServiceLauncher android12 = new ForegroundServiceLauncher() {};
        ForegroundServiceLauncher always = new ForegroundServiceLauncher() {};
        int target = context.getApplicationInfo().targetSdkVersion;
        try {
            // Expects the test application's own targetSdkVersion to be 31 or higher.
            assertSame(android12, SdkModule.Companion.getForegroundServiceLauncher(context, () -> android12, () -> always));
            context.getApplicationInfo().targetSdkVersion = 30;
            assertSame(always, SdkModule.Companion.getForegroundServiceLauncher(context, () -> android12, () -> always));
        } finally {
            // Restores the shared ApplicationInfo even when an assertion fails.
            context.getApplicationInfo().targetSdkVersion = target;
        }
    }

    @Test
    public void legacyBootstrapperWhilePersistentScanIsOff() {
        BtScanBootstrapper btScan8 = new BtScanBootstrapper() {};
        BtScanBootstrapper chosen = SdkModule.Companion.getBtScanBootstrapper(new InternalConfigExtensionsImpl(), () -> btScan8, LegacyBtScanBootstrapperFactory::new);
        // Only shows that the object from the btScan8 supplier was not returned for a fresh
        // InternalConfigExtensionsImpl.
        assertNotSame(btScan8, chosen);
    }
}
