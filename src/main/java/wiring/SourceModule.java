package wiring;

/**
 * The module instance behind ZcFactory: ZcFactory only checks that it is present and builds the
 * delegating flow provider itself.
 */
public final class SourceModule {
}
