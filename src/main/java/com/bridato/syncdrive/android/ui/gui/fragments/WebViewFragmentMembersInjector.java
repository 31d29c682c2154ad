/*
 * Static setters that assign a navigator, a logger, a dialog factory and a runtime-state object to
 * a WebViewFragment's fields. Each call writes one field and overwrites any earlier value, so the
 * order of calls does not matter, and a null argument leaves that field null.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import navigation2.Navigator2;

/**
 * Writes WebViewFragment's package-private injected fields, so this class must stay in the same package.
 */
public final class WebViewFragmentMembersInjector {

    /**
     * No instances: only the static setters are meant to be called.
     */
    private WebViewFragmentMembersInjector() {
    }

    public static void injectConnectedAppsCallback(WebViewFragment fragment, Navigator2 connectedAppsCallback) {
        fragment.connectedAppsCallback = connectedAppsCallback;
    }

    public static void injectLogger(WebViewFragment fragment, Logger logger) {
        fragment.logger = logger;
    }

    public static void injectDialogFactory(WebViewFragment fragment, DialogFactory dialogFactory) {
        fragment.dialogFactory = dialogFactory;
    }

    public static void injectConnectionChecker(WebViewFragment fragment, ActivityRuntimeState connectionChecker) {
        fragment.connectionChecker = connectionChecker;
    }
}
