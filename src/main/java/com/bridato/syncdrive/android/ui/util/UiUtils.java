package com.bridato.syncdrive.android.ui.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * UiUtilsFactory creates a new instance on each get().
 */
public final class UiUtils {

    /**
     * A new AppCompat alert dialog builder for the given context, using its theme.
     */
    public AlertDialog.Builder createAlertDialogBuilderAppCompat(Context context) {
        return new AlertDialog.Builder(context);
    }
}
