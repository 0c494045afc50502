package com.talvario.drivewell.util;

/**
 * US/Canadian (NANP) mobile numbers: ten digits, optionally preceded by the country code 1, with
 * area code and exchange each starting with 2-9.
 */
public final class SMSUtils {

    private SMSUtils() {
    }

    private static String digits(String number) {
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (digits.length() == 11 && digits.startsWith("1")) {
            digits = digits.substring(1);
        }
        return digits;
    }

    public static boolean isValidUSCanadianNumber(String number) {
        if (number == null || !number.matches("[0-9+()\\-. ]*")) {
            return false;
        }
        String digits = digits(number);
        return digits.matches("[2-9][0-9]{2}[2-9][0-9]{6}");
    }

    /**
     * The number as "+1XXXXXXXXXX"; input that is not a valid number is returned unchanged.
     */
    public static String formatInputToUSCanadianNumber(String number) {
        if (!isValidUSCanadianNumber(number)) {
            return number;
        }
        return "+1" + digits(number);
    }
}
