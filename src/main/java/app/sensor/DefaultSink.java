/*
 * Final subclass of BaseSink with no members of its own, plus one shared instance created when the
 * class loads.
 */
package app.sensor;

public final class DefaultSink extends BaseSink {
    public static final DefaultSink INSTANCE = new DefaultSink();
}
