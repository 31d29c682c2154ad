/*
 * Stores an Analytics2 instance in RestoreScannerFragment's presenter field, with no checks.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import app.analytics2.Analytics2;

public final class SyncStateMembersInjector {
    public static void injectState(final RestoreScannerFragment instance, final Analytics2 analytics2)
    {
        instance.presenter = analytics2;
    }
}
