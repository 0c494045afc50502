/*
 * Adapts DwFragment.bindView to a two-argument function, casting the first argument to View and
 * the second to Long; neither constructor keeps any state.
 */
package app.sensor;

import android.view.View;

import com.talvario.drivewell.app.DwFragment;

public final class DwFragmentBinder implements functions.PairFunction {
    @Override // functions.PairFunction
    public Object apply(Object p0, Object p1) {
        return DwFragment.bindView((View) p0, (Long) p1);
    }

    public DwFragmentBinder(Object owner) {
    }

    public DwFragmentBinder() {
    }
}
