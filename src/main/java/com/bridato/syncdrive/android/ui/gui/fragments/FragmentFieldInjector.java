/*
 * Static setters that assign four WebViewFragment fields from outside the class, one field per
 * method, with no checks. In two cases the names differ from the types: connectedAppsCallback
 * receives a Navigator2 and connectionChecker an ActivityRuntimeState, so wire them by type rather
 * than by method name.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import navigation2.Navigator2;

public final class FragmentFieldInjector {
    public static void setDialogFactory(WebViewFragment instance, DialogFactory dialogFactory) {
        instance.dialogFactory = dialogFactory;
    }

    public static void setLogger(WebViewFragment instance, Logger logger) {
        instance.logger = logger;
    }

    public static void setConnectedAppsCallback(WebViewFragment instance, Navigator2 navigator2) {
        instance.connectedAppsCallback = navigator2;
    }

    public static void setConnectionChecker(WebViewFragment instance, ActivityRuntimeState runtimeState2) {
        instance.connectionChecker = runtimeState2;
    }
}
