/*
 * Task callback that ignores success results and returns true from handleError with no other
 * action.
 */
package com.minonia.android.features.music;

import app.callback7.AbstractTaskCallback;

final class NoOpCallback extends AbstractTaskCallback<Object> {
    @Override
    public final void onSuccess(Object result) {
        // NOOP
    }

    @Override
    public final boolean handleError(Exception result) {
        return true;
    }
}
