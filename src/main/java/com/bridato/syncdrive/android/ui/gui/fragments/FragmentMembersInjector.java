/*
 * Static setters that place a ToastHelper into an AppVersionFragment's toaster field and a
 * ClientLoggingUtils into its appLogs field; each call replaces the value the field held.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.minonia.android.applogs.ClientLoggingUtils;
import dagger.MembersInjector;
import app.toast.ToastHelper;

public final class FragmentMembersInjector {

    public static void injectPreferences(AppVersionFragment appVersionFragment,
                                         ToastHelper toastHelper) {
        appVersionFragment.toaster = toastHelper;
    }

    public static void injectAppLogs(AppVersionFragment appVersionFragment, ClientLoggingUtils clientLoggingUtils) {
        appVersionFragment.appLogs = clientLoggingUtils;
    }
}
