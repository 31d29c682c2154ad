/*
 * Task callback that ignores results and, by returning true from handleError, marks every
 * exception as handled.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import app.callback7.AbstractTaskCallback;

final class SilentErrorCallback extends AbstractTaskCallback<Object> {
    @Override
    public final void onSuccess(Object response) {
    }

    @Override
    public final boolean handleError(Exception e) {
        return true;
    }
}
