package base;

/** Kotlin's Unit: the value a suspend function without a result completes with. */
public final class VoidResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private VoidResult() {
    }
}
