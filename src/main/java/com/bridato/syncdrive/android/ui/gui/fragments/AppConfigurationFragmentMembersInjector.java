/*
 * Static setters that each write one of AppConfigurationFragment's package-private fields
 * directly, with no checks; since onCreateView dereferences all three fields, each setter must run
 * on an instance before its view is created.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import app.fonts.FontUtil;

public final class AppConfigurationFragmentMembersInjector {
    public static void setNabUiUtils(AppConfigurationFragment instance, NabUiUtils nabUiUtils2) {
        instance.nabUiUtils = nabUiUtils2;
    }

    public static void setTextFormatter(AppConfigurationFragment instance, AppLabelReplacer textFormatter2) {
        instance.textFormatter = textFormatter2;
    }

    public static void setFontProvider(AppConfigurationFragment instance, FontUtil fontProvider2) {
        instance.fontProvider = fontProvider2;
    }
}
