package com.talvario.drivewell.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.types.LoginIdentifier;

/**
 * The login screen after LoginRequestPinFragment: asks for the PIN sent to the identifier.
 */
public class LoginAuthPinFragment extends DwFragment {
    public static final String TAG = "LoginAuthPinFragment";
    protected static final String ARG_LOGIN_IDENTIFIER = "LoginIdentifier";
    protected static final String ARG_LOGIN_TYPE = "LoginType";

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
        mLayoutResId = R.layout.fragment_login_auth_pin;
        mTitleResId = R.string.login_auth_pin_title;
    }

    public String getLoginIdentifier() {
        return requireArguments().getString(ARG_LOGIN_IDENTIFIER);
    }

    public LoginIdentifier getLoginIdentifierType() {
        return LoginIdentifier.identifierFrom(requireArguments().getInt(ARG_LOGIN_TYPE));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView sentTo = view.findViewById(R.id.pin_sent_to);
        sentTo.setText(getString(R.string.pin_sent_to, getLoginIdentifier()));
    }
}
