/*
 * Adapts an ActionCallback to a dialog button listener, running the callback on a click and
 * ignoring which dialog or button fired it.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.DialogInterface;

final class CopyrightWarningClickListener implements DialogInterface.OnClickListener {

    private final ActionCallback callback;

    CopyrightWarningClickListener(final ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        callback.onAction();
    }
}
