/*
 * Static setters that place a text styler, a preference store and a large-file warning factory
 * into a WaitingForWifiFragment's fields. Each call only assigns its own field, so the calls may
 * come in any order.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import app.dialog2.LargeFileWarningIntentFactory;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import preferences.PreferenceStore;

/**
 * Writes WaitingForWifiFragment's package-private injected fields, so this class must stay in the same package.
 */
public final class WaitingForWifiFragmentMembersInjector {

    /**
     * Private constructor: the class holds only static setters and cannot be instantiated from
     * outside.
     */
    private WaitingForWifiFragmentMembersInjector() {
    }

    public static void injectTextStyler(WaitingForWifiFragment fragment, AppLabelReplacer textStyler) {
        fragment.textStyler = textStyler;
    }

    public static void injectPreferenceStore(WaitingForWifiFragment fragment, PreferenceStore preferenceStore) {
        fragment.preferenceStore = preferenceStore;
    }

    public static void injectAlertHelper(WaitingForWifiFragment fragment, LargeFileWarningIntentFactory alertHelper) {
        fragment.alertHelper = alertHelper;
    }
}
