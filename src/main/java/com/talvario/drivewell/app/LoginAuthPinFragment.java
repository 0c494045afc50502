/*
 * Second step of the PIN login. newInstance puts the identifier and its type into the fragment
 * arguments. onCreate sets the layout and title that DwFragment inflates and shows. onViewCreated
 * wires both the button and the keyboard's Done key to submitPin, which builds the request and
 * hands an observer to UserManager. The observer's callbacks either open the home or show the
 * error banner, and onDestroyView disposes the observer.
 */
package com.talvario.drivewell.app;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo;
import com.talvario.drivewell.types.LoginIdentifier;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.ErrorCodeToErrorMessage;
import com.talvario.drivewell.widgets.StandardButtonHelper;
import com.talvario.sdk.CLog;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.AuthPinRequest;
import com.talvario.sdk.types.AuthPinResponse;

import io.reactivex.observers.DisposableObserver;

/**
 * The login screen after LoginRequestPinFragment: asks for the PIN sent to the identifier and signs
 * in with it through UserManager; on success the signed-in profile goes to DataCache, the family
 * fetched for the driver before is forgotten and the signed-in home opens, on failure the server's
 * error shows in the banner.
 */
public class LoginAuthPinFragment extends DwFragment {
    public static final String TAG = "LoginAuthPinFragment";
    protected static final String ARG_LOGIN_IDENTIFIER = "LoginIdentifier";
    protected static final String ARG_LOGIN_TYPE = "LoginType";

    protected EditText mPinEditText;
    protected StandardButtonHelper mButton;
    protected RelativeLayout mErrorLayout;
    /**
     * The pending sign-in, kept so onDestroyView can dispose it. This stops its callbacks from
     * reaching views that no longer exist.
     */
    private DisposableObserver<AuthPinResponse> authPin;

    /**
     * The identifier and its type travel in the arguments, so they survive the system recreating
     * the fragment.
     */
    public static LoginAuthPinFragment newInstance(String identifier, int loginIdentifierType) {
        Bundle args = new Bundle();
        args.putString(ARG_LOGIN_IDENTIFIER, identifier);
        args.putInt(ARG_LOGIN_TYPE, loginIdentifierType);
        LoginAuthPinFragment fragment = new LoginAuthPinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are set before onCreateView runs, so DwFragment inflates this layout and onResume
        // shows this title.
        mLayoutResId = R.layout.fragment_login_auth_pin;
        mTitleResId = R.string.login_auth_pin_title;
    }

    public String getLoginIdentifier() {
        return requireArguments().getString(ARG_LOGIN_IDENTIFIER);
    }

    public LoginIdentifier getLoginIdentifierType() {
        // Maps the int stored by newInstance back to a LoginIdentifier. requireArguments throws if
        // the fragment was made without arguments.
        return LoginIdentifier.identifierFrom(requireArguments().getInt(ARG_LOGIN_TYPE));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView sentTo = view.findViewById(R.id.pin_sent_to);
        sentTo.setText(getString(R.string.pin_sent_to, getLoginIdentifier()));
        mPinEditText = view.findViewById(R.id.pin);
        mErrorLayout = view.findViewById(R.id.error_layout);
        mButton = new StandardButtonHelper(view, R.id.button_lined_text, R.id.button_lined_progress, R.id.button_lined_progress_text);
        mButton.setOnClickListener(v -> submitPin());
        // The Done key submits just like the button. Returning false for other actions leaves them
        // to the default handling.
        mPinEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) return false;
            submitPin();
            return true;
        });
    }

    /**
     * Sends the typed PIN with the identifier it was sent to; an empty PIN is not sent.
     */
    public void submitPin() {
        String pin = mPinEditText.getText().toString().trim();
        // A blank PIN, such as "   ", trims to empty and returns here: no request is sent and the
        // banner is left unchanged.
        if (pin.isEmpty()) {
            return;
        }
        // Any earlier error is hidden, and the button shows progress until onError resets it. On
        // success the screen is replaced, so the loading state is never turned off.
        mErrorLayout.setVisibility(View.GONE);
        mButton.setLoading(true);
        hideSoftKeyboard();
        // An SMS identifier signs in by mobile number. Every other identifier type signs in by
        // email.
        AuthPinRequest request = getLoginIdentifierType() == LoginIdentifier.SMS
                ? AuthPinRequest.withMobile(getLoginIdentifier(), pin)
                : AuthPinRequest.withEmail(getLoginIdentifier(), pin);
        // The observer is stored in authPin before the request starts, so onDestroyView can
        // dispose it even while the request is still in flight.
        authPin = new DisposableObserver<AuthPinResponse>() {
            @Override
            public void onNext(AuthPinResponse response) {
                CLog.v(TAG, "signed in " + response.profile.getShortUserId());
                DataCache.get().getCurrentProfile().setValue(response.profile);
                FamilySharingRepo.clear();
                mActivity.showFragment(DwApp.HOME);
            }

            @Override
            public void onError(Throwable e) {
                CLog.e(TAG, "authPin " + e);
                mButton.setLoading(false);
                TextView header = mErrorLayout.findViewById(R.id.error_header_txt_cannot_add_veh);
                TextView message = mErrorLayout.findViewById(R.id.error_txt_cannot_add_veh);
                // The banner first shows the general error title and default text. For a server
                // response that carries a message, that message then replaces the default text.
                ErrorCodeToErrorMessage.showDefaultErrorBanner(mActivity, mErrorLayout, header, message, R.string.error_title_general);
                if (e instanceof AppServerResponseException && e.getMessage() != null) {
                    message.setText(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        };
        UserManager.get(requireContext()).authPin(request, authPin);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // authPin is null when no PIN was ever submitted. Disposing stops a late response from
        // touching this screen's views or opening the home.
        if (authPin != null) {
            authPin.dispose();
        }
    }
}
