package com.talvario.drivewell.types;

/**
 * How the user logs in: with an email address or a mobile number (SMS). The value is the one
 * kept in R.integer.loginby and in the fragments' arguments.
 */
public enum LoginIdentifier {
    EMAIL(0),
    SMS(1);

    private final int value;

    LoginIdentifier(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown values give EMAIL.
     */
    public static LoginIdentifier identifierFrom(int value) {
        for (LoginIdentifier identifier : values()) {
            if (identifier.value == value) {
                return identifier;
            }
        }
        return EMAIL;
    }
}
