/*
 * Tests the screen that asks for a PIN by email or phone number. Each test opens the activity on
 * that fragment, fills the form, and checks when the send button is enabled and what reaches the
 * stub server. A successful request moves the container to the PIN entry screen, while a refusal
 * keeps the form and shows an error banner. The server's state is reset before each test.
 */
package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.types.LoginIdentifier;
import com.talvario.sdk.StubServerProcess;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestPinFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; each test then resets it.
        StubServerProcess.start();
    }

    @Before
    public void resetServer() throws Exception {
        StubServerProcess.call("POST", "/_stub/reset", null);
    }

    /**
     * Shows the request screen for the given identifier type on a fresh activity.
     */
    private DwApp open(LoginIdentifier type) {
        DwApp activity = Robolectric.buildActivity(com.velrivik.safety360.DwApp.class).setup().get();
        activity.showFragment(LoginRequestPinFragment.TAG, LoginRequestPinFragment.newInstance(type.getValue()));
        // Runs the pending transaction now, so the fragment and its view exist when open returns.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    /**
     * Reads whatever fragment fills the container, cast to the request screen; the tests call it
     * only right after open.
     */
    private static LoginRequestPinFragment screen(DwApp activity) {
        return (LoginRequestPinFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void emailRequestsAPinAndOpensThePinScreen() throws Exception {
        DwApp activity = open(LoginIdentifier.EMAIL);
        View view = screen(activity).getView();
        ((CheckBox) view.findViewById(R.id.tos_check_box)).setChecked(true);
        ((EditText) view.findViewById(R.id.id)).setText("driver@example.com");
        View button = view.findViewById(R.id.button_lined_text);
        // With the terms box checked and a well-formed email, the form enables the button.
        assertTrue(button.isEnabled());
        button.performClick();

        // Waits for the container to switch to the PIN entry screen, which happens after the
        // server answers.
        StubServerProcess.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoginAuthPinFragment);
        LoginAuthPinFragment pin = (LoginAuthPinFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The PIN screen keeps the identifier that was entered.
        assertEquals("driver@example.com", pin.getLoginIdentifier());
        // A GET on the same path asks the stub what it received, and that must include the
        // identifier sent.
        assertTrue(StubServerProcess.call("GET", "/mobile/v3/request_pin", null).contains("driver@example.com"));
    }

    @Test
    public void phoneNumberIsSentInUsFormat() throws Exception {
        DwApp activity = open(LoginIdentifier.SMS);
        View view = screen(activity).getView();
        ((CheckBox) view.findViewById(R.id.tos_check_box)).setChecked(true);
        ((EditText) view.findViewById(R.id.id)).setText("(415) 555-2671");
        view.findViewById(R.id.button_lined_text).performClick();

        StubServerProcess.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoginAuthPinFragment);
        // The punctuated entry must arrive in international form, with a plus sign and country
        // code 1 before the digits.
        assertTrue(StubServerProcess.call("GET", "/mobile/v3/request_pin", null).contains("+14155552671"));
    }

    @Test
    public void emptyOrMalformedEntryKeepsTheButtonOff() {
        DwApp activity = open(LoginIdentifier.EMAIL);
        View view = screen(activity).getView();
        ((CheckBox) view.findViewById(R.id.tos_check_box)).setChecked(true);
        EditText id = view.findViewById(R.id.id);
        View button = view.findViewById(R.id.button_lined_text);
        // Each of these three cases keeps the button off: no entry, an address without a domain,
        // and a valid address with the terms box unchecked.
        id.setText("");
        assertFalse(button.isEnabled());
        id.setText("driver@");
        assertFalse(button.isEnabled());
        id.setText("driver@example.com");
        ((CheckBox) view.findViewById(R.id.tos_check_box)).setChecked(false);
        assertFalse(button.isEnabled());
    }

    @Test
    public void serverRefusalShowsItsErrorBanner() throws Exception {
        DwApp activity = open(LoginIdentifier.SMS);
        LoginRequestPinFragment fragment = screen(activity);
        View view = fragment.getView();
        // a number the form takes but the server refuses (exchange starting with 1)
        ((EditText) view.findViewById(R.id.id)).setText("415 155 2671");
        // The terms box is never checked here, so the button is enabled directly to let the click
        // reach the server.
        fragment.mButton.setEnabled(true);
        view.findViewById(R.id.button_lined_text).performClick();

        View banner = view.findViewById(R.id.error_layout);
        StubServerProcess.await(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("Check your entry", ((TextView) view.findViewById(R.id.error_header_txt_cannot_add_veh)).getText().toString());
        // The request screen stays attached and in the container instead of giving way to the PIN
        // screen.
        assertTrue(fragment.isAdded() && activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) == fragment);
    }
}
