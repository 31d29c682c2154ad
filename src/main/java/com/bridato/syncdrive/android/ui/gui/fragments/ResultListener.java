/*
 * Callback that reports a result code together with a type string.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

public interface ResultListener {
    void onResult(String type, int resultCode);

}
