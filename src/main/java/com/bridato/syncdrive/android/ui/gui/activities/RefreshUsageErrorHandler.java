/*
 * Error callback that logs a failed usage refresh through the MainMenuActivity's logger and
 * returns null.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.ModelException;

import kotlin.jvm.functions.Function1;

public final class RefreshUsageErrorHandler implements Function1 {

    public final MainMenuActivity activity;

    public RefreshUsageErrorHandler(MainMenuActivity activity) {
        this.activity  = activity;
    }

    @Override
    public final Object invoke(Object p) {
        // A non-null argument that is not a ModelException throws ClassCastException here. Null
        // passes the cast and reaches the logger as is.
        final ModelException modelException = (ModelException) p;
        this.activity.log.e("MainMenuActivity", "ERROR in refreshUsage()", modelException,
                new Object[0]);
        return null;
    }
}
