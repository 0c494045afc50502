/*
 * Forwards a dialog's dismiss event to one of two static handlers on LinkTagScanFragment, so one
 * listener class can serve more than one dialog.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

public final class LinkTagScanDismissListener
        implements DialogInterface.OnDismissListener {
    // Selects which of the fragment's dismiss handlers runs
    public final int index;
    public final LinkTagScanFragment fragment;

    public LinkTagScanDismissListener(LinkTagScanFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Index 0 picks the primary handler; every other value, negatives included, falls to the
        // secondary one.
        switch (index) {
            case 0:
                LinkTagScanFragment.onPrimaryDialogDismiss(fragment, dialog);
                return;
            default:
                LinkTagScanFragment.onSecondaryDialogDismiss(fragment, dialog);
                return;
        }
    }
}
