/*
 * Collects an email address or phone number, asks the server to send a login PIN to it, and on
 * success shows LoginAuthPinFragment with that identifier. onCreate fixes mLoginIdentifier and the
 * layout; onActivityCreated then finds the views and attaches text and checkbox listeners that
 * keep the continue button enabled only while the input is valid, and accepted terms when
 * required. It also wires the button to UserManager.requestPin. Replies arrive through the Rx
 * observer from requestPinObserver or through the Otto Subscriber registered between onResume and
 * onPause; both stop the button's loading state and then either navigate or fill the error banner.
 */
package com.talvario.drivewell.app;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.LoginIdentifier;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.ErrorCodeToErrorMessage;
import com.talvario.drivewell.util.FrontendUtilities;
import com.talvario.drivewell.util.SMSUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.drivewell.widgets.StandardButtonHelper;
import com.talvario.sdk.CLog;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.RequestPinRequest;
import com.talvario.sdk.types.RequestPinResponse;

public class LoginRequestPinFragment extends DwFragment

{
    public static final String TAG = "LoginRequestPinFragment";


    /**
     * Bundle key for a prefilled identifier; setupEditTextDefault and setupEditTextFormattedSMS
     * copy it into the field.
     */
    protected static final String ARG_LOGIN_IDENTIFIER = "LoginIdentifier";
    /**
     * Bundle key for the login type; it is read only when the loginby resource is -1.
     */
    protected static final String ARG_LOGIN_TYPE = "LoginType";
    /**
     * Starts as EMAIL but is always replaced in onCreate. The validation, icons, analytics,
     * request building and navigation all branch on it.
     */
    protected LoginIdentifier mLoginIdentifier = LoginIdentifier.EMAIL;
    protected StandardButtonHelper mButton;
    TextView mobileNumberDesc;
    protected EditText mIdEditText;
    CheckBox mTosCheckBox;
    protected RelativeLayout mErrorLayout;
    TextView mErrorMessage;
    TextView mErrorHeader;


    /**
     * Holds the in-flight PIN request. It is set in onSubscribe and cleared in onComplete, or in
     * onResume, which cancels it.
     */
    private io.reactivex.disposables.Disposable requestPinDisposable = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginIdentifier = getLoginIdentifier();
        // Chooses the layout per identifier type. Any other type leaves mLayoutResId at whatever
        // DwFragment already holds.
        switch (mLoginIdentifier) {
            case EMAIL:
                mLayoutResId = R.layout.fragment_login_request_pin_email;
                break;
            case SMS:
                mLayoutResId = R.layout.fragment_login_request_pin_sms;
                break;
            default:
                break;
        }
        mTitleResId = 2131887586;
        mShowMenuManualRecord = false;
        // Created here so onResume can register this same instance on the bus and onPause can
        // unregister it.
        mSubscriber = new Subscriber();
    }

    public LoginIdentifier getLoginIdentifier() {
        // The build's loginby resource wins unless it is -1. With -1 but no arguments, -1 itself
        // is passed to identifierFrom.
        int loginBy = getResources().getInteger(R.integer.loginby);
        // -1 means the login type comes from the fragment arguments
        if (loginBy == -1 && getArguments() != null) {
            // Bundle.getInt yields 0 when the key is absent, so newInstance(String) under a -1
            // resource resolves type 0.
            loginBy = getArguments().getInt(ARG_LOGIN_TYPE);
        }
        return LoginIdentifier.identifierFrom(loginBy);
    }

    /**
     * The tapped URL is ignored; the marketing key picks the URL, and the resource string is the
     * fallback when that key is not resolved.
     */
    private void onLicenseAgreementClick(String currentUrl) {
        displayUrl("MOBILE_APP_LICENSE_AGREEMENT_LINK", getString(R.string.license_agreement_url));
    }

    private void onPrivacyPolicyClick(String currentUrl) {
        displayUrl("PRIVACY_POLICY_LINK", getString(R.string.pp_url));
    }

    private void onSupportEmailClick(MarketingMaterial supportEmailMarketingMaterial, View v) {
        // Opens the support address as a mailto: URI. startActivity throws if no app handles
        // ACTION_VIEW for it.
        Intent email = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + supportEmailMarketingMaterial.getText()));
        startActivity(email);
    }

    /**
     * Hides any old error, then enables the button only when the current text is valid and the box
     * is now checked.
     */
    private void onTosCheckedChange(CompoundButton buttonView, boolean isChecked) {
        mErrorLayout.setVisibility(View.GONE);
        boolean enable = isValidLoginIdentifier(mIdEditText.getText().toString()) && isChecked;
        mButton.setEnabled(enable);
    }

    /**
     * Called with true from onResume and false from onPause. Identifier types other than EMAIL and
     * SMS log nothing.
     */
    private void logAnalytics(boolean visible) {
        switch (mLoginIdentifier) {
            case EMAIL:
                analyticsLogger.logAnalytics(AppAnalyticsScreenDw.RETURN_LOGIN_EMAIL_SCREEN, visible);
                break;
            case SMS:
                analyticsLogger.logAnalytics(AppAnalyticsScreenDw.RETURN_LOGIN_SMS_SCREEN, visible);
                break;
        }
    }

    /**
     * A fresh observer is built per click. Its callbacks reach back into this fragment's button,
     * banner views and requestPinDisposable.
     */
    private io.reactivex.Observer requestPinObserver() {

        return new io.reactivex.Observer() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                requestPinDisposable = (d);
            }

            @Override
            public void onNext(Object responseObject) {
                // The untyped Observer hands Object here; the cast assumes requestPin emits
                // RequestPinResponse.
                onNext((RequestPinResponse) responseObject);
            }

            public void onNext(RequestPinResponse response) {
                CLog.v(TAG, "onRequestPinResponse " + response);
                mButton.setLoading(false);
                // Navigation uses the text still in the field, not anything from the response.
                handleSuccessRequestPinResponse(getUserIdentifier());
            }

            @Override
            public void onError(Throwable e) {
                mButton.setLoading(false);

                // Server errors carry an HTTP code and error body, so they are wrapped in a
                // RequestPinResponse to reuse the code-to-message mapping. Any other throwable
                // gets the generic banner.
                if(e instanceof AppServerResponseException) {
                    AppServerResponseException appServerResponseError = (AppServerResponseException) e;

                    CLog.e(TAG, "ErrorReq " + appServerResponseError);

                    AppServerResponse response = new RequestPinResponse();
                    response.httpCode = appServerResponseError.httpCode;
                    response.errorResult = appServerResponseError;

                    ErrorCodeToErrorMessage<AppServerResponse> converterReq = new ErrorCodeToErrorMessage<>(TAG);

                    // The email header and message arrays are used even in SMS mode;
                    // R.string.error_title_general is passed as the default title.
                    converterReq.showError(mActivity, response, mErrorLayout, mErrorHeader, mErrorMessage,
                            R.array.emailErrorHeaders,
                            R.string.error_title_general,
                            R.array.emailErrorMessages);
                }else {
                    ErrorCodeToErrorMessage.showDefaultErrorBanner(mActivity, mErrorLayout, mErrorHeader, mErrorMessage, R.string.error_title_general);

                }
            }


            @Override
            public void onComplete() {
                // Releases the subscription once the single request finishes, so onResume no
                // longer sees a pending request.
                requestPinDisposable.dispose();
                requestPinDisposable = null;
            }
        };


    }



    private void setupEditTextDefault() {

        // The prefill is written before the watcher below is attached, so that watcher does not
        // run for it; the button state is therefore computed here by hand.
        if (getArguments() != null && getArguments().containsKey(ARG_LOGIN_IDENTIFIER)) {
            mIdEditText.setText(getArguments().getString(ARG_LOGIN_IDENTIFIER));
            boolean shouldEnableContinueButton = shouldEnableContinueButton();
            mButton.setEnabled(shouldEnableContinueButton);
        }

        mIdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the previous error, and the button tracks validity plus the terms
                // checkbox on every keystroke.
                mErrorLayout.setVisibility(View.GONE);
                boolean shouldEnableContinueButton = shouldEnableContinueButton();
                mButton.setEnabled(shouldEnableContinueButton);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setupEditTextFormattedSMS() {


        // Unlike the default path, the button is not re-evaluated after the prefill here, so it
        // stays disabled until the first edit fires the watcher.
        if (getArguments() != null && getArguments().containsKey(ARG_LOGIN_IDENTIFIER)) {
            mIdEditText.setText(getArguments().getString(ARG_LOGIN_IDENTIFIER));
        }

        // The formatting watcher rewrites the text into phone-number form as the user types and
        // also refreshes the button.
        mIdEditText.addTextChangedListener(getTextWatcher());
    }

    public EditText getIdEditText() {
        // The input field shares the id R.id.id in both the email and SMS layouts.
        return (EditText) mFragmentView.findViewById(R.id.id);
    }

    public String getUserIdentifier() {
        return mIdEditText.getText().toString();
    }


    /**
     * SMS only, gated by a boolean resource. It needs all three marketing strings, and any missing
     * one leaves the compliance section hidden.
     */
    public void hasToEnableSmsCompliance() {
        Resources resources = mActivity.getResources();
        boolean enableMsgs = resources.getBoolean(R.bool.enable_sms_compliance_messages);
        if(!enableMsgs) return;

        MarketingMaterial phoneNumberDescMsg = mMarketing.resolve("auth.phoneDescription");
        MarketingMaterial contactUsMsg = mMarketing.resolve("auth.contactUs");
        MarketingMaterial contactUsSupportEmail = mMarketing.resolve("SUPPORT_EMAIL");

        if(phoneNumberDescMsg == null || contactUsMsg == null || contactUsSupportEmail == null){
            // In case we see any missing compliance strings, this will prevent showing any compliance sections in view.
            CLog.e(TAG, "Missing SMS Compliance strings in server content");
            return;
        }

        mobileNumberDesc = (TextView) mFragmentView.findViewById(R.id.desc_mobile_number);
        String descMsgText = phoneNumberDescMsg.getText();
        // Html.fromHtml treats newlines as plain whitespace, so each newline becomes a pair of
        // breaks to keep paragraph spacing.
        descMsgText = descMsgText.replace("\n", "<br> <br>");
        mobileNumberDesc.setText(Html.fromHtml(descMsgText, Html.FROM_HTML_MODE_COMPACT));

        View container = mFragmentView.findViewById(R.id.compliance_container);
        TextView contactUsButton = (TextView) mFragmentView.findViewById(R.id.button_contact_us);
        contactUsButton.setText(Html.fromHtml(contactUsMsg.getText(), Html.FROM_HTML_MODE_COMPACT));
        // The lambda captures the resolved support-email material, so tapping opens the mail app
        // with that address.
        contactUsButton.setOnClickListener(v -> onSupportEmailClick(contactUsSupportEmail, v));

        container.setVisibility(View.VISIBLE);
        contactUsButton.setVisibility(View.VISIBLE);

    }


    /**
     * Both the request and the navigation argument go through this conversion, so the server and
     * the next screen receive the same form.
     */
    public String formatPhoneNumber(String mobileNumber) {
        return SMSUtils.formatInputToUSCanadianNumber(mobileNumber);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSoftKeyboard();
        BusProvider.getInstance().register(mSubscriber);

        logAnalytics(true);

        // A request still pending when the fragment comes back to the foreground is cancelled and
        // the spinner cleared, letting the user submit again; its reply will not be delivered.
        if (requestPinDisposable != null) {
            requestPinDisposable.dispose();
            requestPinDisposable = null;
            mButton.setLoading(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftKeyboard();
        // Pairs with the register in onResume, so bus replies reach the Subscriber only while the
        // fragment is resumed.
        BusProvider.getInstance().unregister(mSubscriber);
        logAnalytics(false);
    }

    /**
     * Types other than EMAIL and SMS are never valid, which keeps the continue button disabled for
     * them.
     */
    public boolean isValidLoginIdentifier(String identifier) {
        switch (mLoginIdentifier) {
            case EMAIL:
                return Utils.isValidEmail(identifier);
            case SMS:
                return isValidPhoneNumber(identifier);
            default:
                return false;
        }
    }

    public boolean isValidPhoneNumber(String phoneNumber) {
        return SMSUtils.isValidUSCanadianNumber(phoneNumber);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CLog.v(TAG, "onActivityCreated");
        // Views are looked up here rather than in onCreate because mFragmentView exists only after
        // the view has been created.
        mIdEditText = getIdEditText();
        String SMS_COMPLIANCE_FLAG = "";
        if (ConfigUtils.isConfigEnabled(mActivity, SMS_COMPLIANCE_FLAG, R.bool.enable_sms_compliance)) {
            // The icon listener is attached first, so later prefills through setText also update
            // the icon.
            setupFieldListener(mIdEditText);
            setIconForEmptyField(mLoginIdentifier);
        }

        Resources resources = mActivity.getResources();
        if (resources.getBoolean(R.bool.enable_tos_privacy_policy)) {
            setupTosField();
        }


        // The button helper must exist before the setupEditText methods below, because both call
        // mButton.setEnabled.
        mButton = new StandardButtonHelper(mFragmentView, R.id.button_lined_text, R.id.button_lined_progress, R.id.button_lined_progress_text);
        // Starts disabled; the prefill check or the first valid edit turns it on.
        mButton.setEnabled(false);

        if (mLoginIdentifier == LoginIdentifier.SMS) {
            setupEditTextFormattedSMS();
            hasToEnableSmsCompliance();
        } else {
            setupEditTextDefault();
        }

        mIdEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done and Next both submit, but only through an enabled button. Returning true
                // consumes the action so the keyboard does not also move focus.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Processed
                    if (mButton.isEnabled()) {
                        mButton.performClick();
                    }
                    return true;
                }
                // unhandled (for any other action)
                return false;
            }
        });

        mErrorLayout = (RelativeLayout) mFragmentView.findViewById(R.id.error_layout);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The banner is inflated with no parent and then added, which gives it the error layout's
        // layout parameters at add time.
        final View banner = inflater.inflate(R.layout.error_banner_layout, null);
        mErrorLayout.addView(banner);
        // Tapping anywhere on the error area dismisses it.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setVisibility(View.GONE);
            }
        });

        mErrorLayout.setVisibility(View.GONE);
        // The header and message views are found inside the banner, not the fragment view, because
        // they exist only in the inflated banner.
        mErrorMessage = (TextView) banner.findViewById(R.id.error_txt_cannot_add_veh);
        mErrorHeader = (TextView) banner.findViewById(R.id.error_header_txt_cannot_add_veh);

        // Wiring the click last means every view it touches has already been assigned.
        onButtonClick();
    }

    public void onButtonClick() {
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String userIdentifier = getUserIdentifier();
                switch (mLoginIdentifier) {
                    case EMAIL:
                        // Email is sent exactly as typed; a phone number is first normalised by
                        // formatPhoneNumber.
                        UserManager.get(requireContext())
                                .requestPin(RequestPinRequest.withEmail(userIdentifier), requestPinObserver());
                        break;
                    case SMS:
                        String mobile = formatPhoneNumber(userIdentifier);
                        UserManager.get(requireContext())
                                .requestPin(RequestPinRequest.withMobile(mobile), requestPinObserver());
                        break;
                }

                // Loading is switched on only after the request has been issued; each reply path
                // switches it back off.
                mButton.setLoading(true);
                hideSoftKeyboard();
                ScrollView scrollView = (ScrollView) mFragmentView.findViewById(R.id.login_volatile);
                // Scrolls the form back to the top after submit.
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * The field text is reformatted again for SMS, so LoginAuthPinFragment gets the same number
     * that was sent. The identifier type is passed along as its value.
     */
    public void handleSuccessRequestPinResponse(String mobile) {
        if (mLoginIdentifier == LoginIdentifier.SMS) {
            mobile = formatPhoneNumber(mobile);
        }
        mActivity.showFragment("LoginAuthPinFragment", LoginAuthPinFragment.newInstance(mobile, mLoginIdentifier.getValue()));
    }

    public void setIcon(int iconResourceId) {
        // Sets the left drawable only; the zeros clear the top, right and bottom drawables.
        mIdEditText.setCompoundDrawablesWithIntrinsicBounds(iconResourceId, 0, 0, 0);
        int leftPadding = mActivity.getResources().getDimensionPixelSize(R.dimen.icon_padding);
        mIdEditText.setCompoundDrawablePadding(leftPadding);
    }


    /**
     * The argument is not read; the choice follows mLoginIdentifier, with every non-EMAIL type
     * getting the phone icon.
     */
    public void setIconForEmptyField(LoginIdentifier loginIdentifier) {
        final int iconResourceId;
        if (mLoginIdentifier == LoginIdentifier.EMAIL) {
            iconResourceId = R.drawable.ic_email;
        } else iconResourceId = R.drawable.ic_phone_svg;
        setIcon(iconResourceId);
    }

    /**
     * Same selection as above, but with the filled variants that mark a valid entry.
     */
    public void setIconForFilledField(LoginIdentifier loginIdentifier) {
        final int iconResourceId;
        if (mLoginIdentifier == LoginIdentifier.EMAIL) {
            iconResourceId = R.drawable.ic_email_filled;
        } else iconResourceId = R.drawable.ic_phone_svg_black;
        setIcon(iconResourceId);
    }


    public void setupFieldListener(EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // check if valid, set image icon
                if (!isValidLoginIdentifier(s.toString()))

                    setIconForEmptyField(mLoginIdentifier);
                else setIconForFilledField(mLoginIdentifier);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });


    }


    public void setupTosField() {
        LinearLayout tosLayout = (LinearLayout) mFragmentView.findViewById(R.id.tos_privacy_policy_container);
        // Layouts without this container skip the terms block, leaving mTosCheckBox null, which
        // shouldEnableContinueButton treats as no requirement.
        if (tosLayout == null) {
            return;
        }

        tosLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps the block from being stacked twice if setup runs again on the same
        // view.
        tosLayout.removeAllViews();
        View tosConsentview = mActivity.getLayoutInflater().inflate(R.layout.tos_and_privacy_policy, tosLayout, false);
        tosLayout.addView(tosConsentview);
        mTosCheckBox = tosConsentview.findViewById(R.id.tos_check_box);
        // Checking or unchecking re-evaluates the button through onTosCheckedChange.
        mTosCheckBox.setOnCheckedChangeListener(this::onTosCheckedChange);
        // Looked up from the whole fragment view, so it finds the text inside the consent view
        // just added.
        TextView tosAndPpTextView = (TextView) mFragmentView.findViewById(R.id.tos_and_pp_combined);
        tosAndPpTextView.setText(Html.fromHtml(getString(R.string.tos_pp)));
        addUrlClickHandlers(tosAndPpTextView);
    }


    public boolean shouldEnableContinueButton() {
        // When the ToS flag is off or the layout has no ToS box, validity alone enables the button;
        // otherwise the box must also be checked.
        return (isValidLoginIdentifier(getUserIdentifier())
                && (!mActivity.getResources().getBoolean(R.bool.enable_tos_privacy_policy)
                || mTosCheckBox == null || mTosCheckBox.isChecked()));
    }


    public void addUrlClickHandlers(TextView mobileNumberDesc) {
        // The two callbacks handle taps on the license and privacy links inside the combined terms
        // text.
        FrontendUtilities.configureOnClickForUrls(mobileNumberDesc, this::onLicenseAgreementClick, this::onPrivacyPolicyClick);
    }

    public void displayUrl(String urlKey, String defaultUrl) {

        MarketingMaterial releaseNotesMarketingMaterial = mMarketing.resolve(urlKey);
        // When the marketing key does not resolve, the default URL is used; a resolved entry's
        // getUrl is used even if it is empty.
        final String url = (releaseNotesMarketingMaterial != null ? releaseNotesMarketingMaterial.getUrl() : defaultUrl);

        FrontendUtilities.gotoExternalUrl(mActivity,url);
    }


    public TextWatcher getTextWatcher() {
        return new PhoneNumberFormattingTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is updated before delegating to the formatter, which may then rewrite
                // the text and trigger this method again.
                boolean shouldEnableContinueButton = shouldEnableContinueButton();
                mButton.setEnabled(shouldEnableContinueButton);
                super.onTextChanged(s, start, before, count);
            }
        };
    }

    /**
     * With no arguments there is no prefill, and the login type comes only from the loginby
     * resource.
     */
    public static LoginRequestPinFragment newInstance() {

        LoginRequestPinFragment fragment = new LoginRequestPinFragment();


        CLog.v(TAG, "LoginRequestPinFragment newInstance");
        return fragment;
    }

    /**
     * Prefills the field. A -1 loginby resource then falls back to getInt's default of 0 for the
     * type.
     */
    public static LoginRequestPinFragment newInstance(String identifier) {

        Bundle args = new Bundle();
        args.putString(ARG_LOGIN_IDENTIFIER, identifier);
        LoginRequestPinFragment fragment = new LoginRequestPinFragment();
        fragment.setArguments(args);


        CLog.v(TAG, "LoginRequestPinFragment newInstance");
        return fragment;
    }

    /**
     * Sets the login type, which takes effect only when the loginby resource is -1.
     */
    public static LoginRequestPinFragment newInstance(int loginIdentifierType) {

        Bundle args = new Bundle();
        args.putInt(ARG_LOGIN_TYPE, loginIdentifierType);
        LoginRequestPinFragment fragment = new LoginRequestPinFragment();
        fragment.setArguments(args);


        CLog.v(TAG, "LoginRequestPinFragment newInstance");
        return fragment;
    }


    private Subscriber mSubscriber;

    /**
     * Otto delivers RequestPinResponse events posted on the shared bus here, a second reply path
     * beside the Rx observer.
     */
    public class Subscriber {
        @com.squareup.otto.Subscribe
        public void onRequestPinResponse(RequestPinResponse response) {
            CLog.v(TAG, "onRequestPinResponse " + response);
            mButton.setLoading(false);

            // Only status 200 counts as success; any other code, redirects included, is shown
            // through the error mapping.
            if (response.httpCode == 200) {
                handleSuccessRequestPinResponse(getUserIdentifier());
            } else {
                CLog.v(TAG, "ErrorReq " + response);

                ErrorCodeToErrorMessage<RequestPinResponse> converterReq = new ErrorCodeToErrorMessage<>(TAG);

                converterReq.showError(mActivity, response, mErrorLayout, mErrorHeader, mErrorMessage,
                        R.array.emailErrorHeaders,
                        R.string.error_title_general,
                        R.array.emailErrorMessages);
            }
        }
    }
}
