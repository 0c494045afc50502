package com.talvario.drivewell.widgets;

import android.view.View;
import android.widget.TextView;

/**
 * The app's standard button: a text that acts as the button, with a progress indicator and a
 * progress text shown in its place while loading.
 */
public class StandardButtonHelper {
    private final TextView button;
    private final View progress;
    private final View progressText;
    private boolean loading = false;

    public StandardButtonHelper(View root, int buttonTextId, int progressId, int progressTextId) {
        this.button = root.findViewById(buttonTextId);
        this.progress = root.findViewById(progressId);
        this.progressText = root.findViewById(progressTextId);
        setLoading(false);
    }

    public void setEnabled(boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.5f);
    }

    public boolean isEnabled() {
        return button.isEnabled();
    }

    /**
     * While loading, the button text is hidden and does not take clicks.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        button.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        button.setClickable(!loading);
        if (progress != null) progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (progressText != null) progressText.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public boolean performClick() {
        return button.performClick();
    }
}
