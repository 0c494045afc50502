/*
 * Lists the app's analytics screens. Each constant carries the screen name that getScreenName
 * reports through the SDK's AppAnalyticsScreen interface.
 */
package com.talvario.drivewell.types;

import com.talvario.sdk.types.AppAnalyticsScreen;

/**
 * The app's analytics screens and elements.
 */
public enum AppAnalyticsScreenDw implements AppAnalyticsScreen {
    MORE_MENU("more_menu"),
    CMT_CPRA("cpra"),
    RETURN_LOGIN_EMAIL_SCREEN("return_login_email"),
    RETURN_LOGIN_SMS_SCREEN("return_login_sms"),
    FUEL_TYPE_SELECTION("fuel_type_selection"),
    VEHICLE_CLASS_SELECTION("vehicle_class_selection"),
    FAMILY_MEMBER_OVERVIEW("family_member_overview"),
    FAMILY_MEMBER_TRIPS("family_member_trips"),
    FAMILY_MEMBER_TRENDS("family_member_trends"),
    FAMILY_MEMBER_STREAKS("family_member_streaks"),
    DELETE_MEMBER("delete_member"),
    DELETE_GROUP("delete_group"),
    LEAVE_GROUP("leave_group"),
    DISCOUNT_CARD("discount_card"),
    DISCOUNT_CARD_INFO("discount_card_info"),
    PROJECTED_DISCOUNT("projected_discount"),
    ABOUT_DISCOUNT("about_discount");

    /**
     * This is the reported name, taken from the constructor argument and not from the constant's
     * name. FAMILY_MEMBER_TRIPS gives "family_member_trips", but CMT_CPRA gives "cpra".
     */
    private final String screenName;

    AppAnalyticsScreenDw(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }
}
