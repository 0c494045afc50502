package functions;

/** Stand-in name for kotlin.jvm.functions.Function2. */
public interface Function2Like<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
