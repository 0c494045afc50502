package app.functions;

/** Stand-in name for kotlin.jvm.functions.Function1. */
public interface UnaryFunction<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
