/*
 * Static setters the dependency injector uses to fill CommonAlertDialog's package-private logger,
 * settings and font fields. The dialog requests injection in its constructor, which must complete
 * these before onCreate reads the font and settings fields.
 */
package com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory;

import com.minonia.android.util.Logger;

import java.util.Objects;

import app.backup3.DialogSettings;
import app.fonts.FontUtil;
import app.ui.LinkTextHelper;

public final class CommonAlertDialog_MembersInjector {
    public static void injectLogger(CommonAlertDialog commonAlertDialog, Logger logger) {
        commonAlertDialog.logger = logger;
    }

    public static void injectSettings(CommonAlertDialog commonAlertDialog, DialogSettings dialogSettings) {
        commonAlertDialog.settings = dialogSettings;
    }

    public static void injectFontProvider(CommonAlertDialog commonAlertDialog, FontUtil fontUtil) {
        commonAlertDialog.fontProvider = fontUtil;
    }

    public static void injectNoOp(CommonAlertDialog commonAlertDialog, LinkTextHelper dependency) {
        Objects.requireNonNull(commonAlertDialog);
    }
}
