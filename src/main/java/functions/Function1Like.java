package functions;

/** Stand-in name for kotlin.jvm.functions.Function1. */
public interface Function1Like<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
