package app.compat;

/** androidx.core.content.ContextCompat's lock object, as ServiceStarter2 names it. */
public final class ContextHelper {
    public static final Object lock = new Object();

    private ContextHelper() {
    }
}
