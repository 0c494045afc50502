/*
 * Returns a new random UUID as an uppercase 36-character string on every getName call.
 */
package app.sensor;

import java.util.Locale;
import java.util.UUID;

import checks.Checks;

public final class UuidGenerator implements Named {
    @Override // app.sensor.Named
    public final String getName() {
        String string = UUID.randomUUID().toString();
        Checks.checkValue(string, "randomUUID().toString()");
        Locale locale = Locale.US;
        Checks.checkValue(locale, "US");
        // A fixed locale keeps the result independent of the device's locale; the hex letters a to
        // f become A to F.
        String upperCase = string.toUpperCase(locale);
        Checks.checkValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        return upperCase;
    }
}
