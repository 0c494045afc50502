package functions;

/** Stand-in name for io.reactivex.functions.BiFunction. */
public interface PairFunction<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
}
