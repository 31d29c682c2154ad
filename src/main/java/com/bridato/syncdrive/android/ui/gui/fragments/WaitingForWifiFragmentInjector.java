/*
 * Static setters that place the fragment's three collaborators directly into its fields.
 * textStyler must be set before onCreateView and preferenceStore before onActivityCreated, because
 * those methods use them without null checks.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import app.dialog2.LargeFileWarningIntentFactory;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import dagger.MembersInjector;
import preferences.PreferenceStore;

public final class WaitingForWifiFragmentInjector {
    public static void injectPreferenceStore(WaitingForWifiFragment instance, PreferenceStore preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    public static void injectAlertHelper(WaitingForWifiFragment instance, LargeFileWarningIntentFactory alertHelper) {
        instance.alertHelper = alertHelper;
    }

    public static void injectTextStyler(WaitingForWifiFragment instance, AppLabelReplacer textStyler) {
        instance.textStyler = textStyler;
    }
}
