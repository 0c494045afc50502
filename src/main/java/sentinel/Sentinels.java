package sentinel;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

/** The flow operators' "no value yet" marker (kotlinx.coroutines.flow.internal.NullSurrogateKt.NULL). */
public final class Sentinels {
    public static final Object UNSET = NullSurrogateKt.NULL;

    private Sentinels() {
    }
}
