/*
 * Listens for children added to or removed from a view group and acts in one of two modes, chosen
 * by the constructor used. In mode 0 it watches an activity's decor view for the platform splash
 * screen view; when that view appears it computes the view's system window insets and detaches
 * itself from the decor view. In mode 1 it keeps a chip group's selection in step with chips added
 * to it, giving id-less chips a generated id and checking chips that arrive already checked. It
 * then passes both add and remove events on to the listener held in delegate.
 */
package app.splash;

import viewcompat.ViewIds;

import checks.Checks;

import insets.InsetsCompat;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.window.SplashScreenView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.WeakHashMap;

public final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    /**
     * The activity in mode 0 or the chip group in mode 1; each mode casts it back to that type.
     */
    public final KeyEvent.Callback host;
    /**
     * 0 for splash handling and 1 for chip groups; any other value behaves as 1.
     */
    public int mode;
    /**
     * The owning SplashScreenCompat in mode 0; in mode 1 the listener that events are forwarded
     * to, which may be null.
     */
    public Object delegate;

    public HierarchyChangeListener(ChipGroup chipGroup, int variant) {
        this(chipGroup);
    }

    public HierarchyChangeListener(SplashScreenCompat compat, Activity activity) {
        mode = 0;
        delegate = compat;
        host = activity;
    }

    public HierarchyChangeListener(ChipGroup chipGroup) {
        mode = 1;
        host = chipGroup;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        switch (mode) {
            case 0: {
                if (child instanceof SplashScreenView) {
                    SplashScreenCompat wrapper = (SplashScreenCompat) delegate;
                    SplashScreenView view = (SplashScreenView) child;
                    wrapper.getClass();
                    Checks.requireParameter(view, "child");
                    WindowInsets windowInsets = InsetsCompat.newBuilder().build();
                    Checks.requireValue(windowInsets, "Builder().build()");
                    // The rect starts at the widest possible bounds, and computeSystemWindowInsets
                    // writes the insets into it.
                    Rect insets = new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
                    // Whatever the insets call returns and whether the rect is empty or not, the
                    // listener is removed from the decor view, so it acts only on the first splash
                    // view added.
                    if (windowInsets == view.getRootView().computeSystemWindowInsets(windowInsets, insets)) {
                        if (!insets.isEmpty()) {
                            Activity act = (Activity) host;
                            Window window = act.getWindow();
                            View decorView = window.getDecorView();
                            ViewGroup viewGroup = (ViewGroup) decorView;
                            viewGroup.setOnHierarchyChangeListener(null);
                            return;
                        }
                    }
                    Activity act = (Activity) host;
                    Window window = act.getWindow();
                    View decorView = window.getDecorView();
                    ViewGroup viewGroup = (ViewGroup) decorView;
                    viewGroup.setOnHierarchyChangeListener(null);
                    return;
                }
                return;
            }
            default: {
                ChipGroup chipGroup = (ChipGroup) host;

                if (parent == chipGroup) {
                    if (child instanceof Chip) {
                        // -1 is View.NO_ID; the chip gets a generated id so the group can refer to
                        // it when checking.
                        if (child.getId() == -1) {
                            child.setId(ViewIds.generate());
                        }
                        Chip chip = (Chip) child;
                        // A chip added in the checked state becomes the group's checked chip.
                        if (chip.isChecked()) {
                            ((ChipGroup) parent).check(chip.getId());
                        }
                    }
                }

                // Forward to the wrapped listener, if any
                ViewGroup.OnHierarchyChangeListener listener = (ViewGroup.OnHierarchyChangeListener) delegate;

                if (listener != null) {
                    listener.onChildViewAdded(parent, child);
                }
                return;
            }
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        switch (mode) {
            // The splash mode does nothing when a child is removed.
            case 0: {
                return;
            }
            default: {
                ChipGroup chipGroup = (ChipGroup) host;

                // Nothing is done to a removed chip; the event is only forwarded.
                if (parent == chipGroup) {
                    if (child instanceof Chip) {
                        Chip chip = (Chip) child;
                    }
                }

                ViewGroup.OnHierarchyChangeListener listener = (ViewGroup.OnHierarchyChangeListener) delegate;

                if (listener != null) {
                    listener.onChildViewRemoved(parent, child);
                }
                return;
            }
        }

    }

}
