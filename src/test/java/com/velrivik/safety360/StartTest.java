/*
 * Prints the launcher activity's view hierarchy, one indented line per view with its id name, text
 * or hint, and visibility or enabled flags. The only assertion is that at least one fragment was
 * added.
 */
package com.velrivik.safety360;

import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.talvario.sdk.Sdk;
import com.talvario.sdk.StubServerProcess;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start: Robolectric creates the application (StateautoApplication, from the
 * manifest) and the launcher activity, and the first screen's view tree is printed. Uses the
 * server stand-in at -Dsdk.endpoint, or starts stubs/server/StubServer.java itself.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        // StubServerProcess.start sets the property itself, so an endpoint given on the command
        // line is kept.
        if (System.getProperty("sdk.endpoint") == null) {
            StubServerProcess.start();
        }
    }

    @Test
    public void start() {
        StateautoApplication app = (StateautoApplication) RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName() + ", SDK endpoint " + Sdk.getConfiguration().getEndpoint());
        DwApp activity = Robolectric.buildActivity(DwApp.class).setup().get();
        // Runs fragment commits queued during startup so they are in the tree before it is printed
        // and counted.
        activity.getSupportFragmentManager().executePendingTransactions();
        System.out.println("launcher activity " + activity.getClass().getName() + ", title \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
        assertTrue(activity.getSupportFragmentManager().getFragments().size() > 0);
    }

    private static void print(View view, String indent) {
        // Each level of depth adds two spaces to the indent.
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids not defined in resources, such as generated ones, throw NotFoundException;
                // the line then shows no id.
                line.append(" id/").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins. A hint is printed only when the text is empty, and nothing is printed
            // when both are missing.
            if (text.getText().length() > 0) line.append(" \"").append(text.getText()).append('"');
            else if (text.getHint() != null) line.append(" hint=\"").append(text.getHint()).append('"');
        }
        // Any visibility other than VISIBLE is either GONE or INVISIBLE.
        if (view.getVisibility() != View.VISIBLE) line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        if (!view.isEnabled()) line.append(" (disabled)");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Walks depth first, with children in index order.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
