/*
 * Parameterless callback that dialog code runs to carry on with a pending action.
 */
package com.bridato.syncdrive.android.ui.util;

public interface ActionCallback {

    void onAction();
}
