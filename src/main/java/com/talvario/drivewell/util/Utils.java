package com.talvario.drivewell.util;

import android.util.Patterns;

/**
 * Input checks of the app's forms.
 */
public final class Utils {

    private Utils() {
    }

    public static boolean isValidEmail(String email) {
        return email != null && !email.trim().isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * The date the given number of days before today, as yyyy-MM-dd (a drives query's lower bound).
     */
    public static String getStartDate(int daysBack) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.add(java.util.Calendar.DAY_OF_YEAR, -daysBack);
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(calendar.getTime());
    }
}
