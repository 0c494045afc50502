package validation;

import java.util.Objects;

/** java.util.Objects.requireNonNull under the name the callers use. */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T requireNonNull(T value, String message) {
        return Objects.requireNonNull(value, message);
    }
}
