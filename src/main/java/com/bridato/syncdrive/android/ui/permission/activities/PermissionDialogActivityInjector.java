/*
 * Static setters that write the four dependency fields of PermissionDialogActivity. initView uses
 * dialogFactory and textFormatter, and logger for unsupported codes. DialogButtonListener uses
 * permissionHandler. All four must therefore be set before initView runs or a button is clicked.
 */
package com.bridato.syncdrive.android.ui.permission.activities;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import permission.PermissionManager;

public final class PermissionDialogActivityInjector {
    
    public static void injectDialogFactory(PermissionDialogActivity instance, DialogFactory dialogFactory) {
        instance.dialogFactory = dialogFactory;
    }

    public static void injectLogger(PermissionDialogActivity instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectPermissionHandler(PermissionDialogActivity instance, PermissionManager permissionManager) {
        instance.permissionHandler = permissionManager;
    }

    public static void injectTextFormatter(PermissionDialogActivity instance, AppLabelReplacer textFormatter) {
        instance.textFormatter = textFormatter;
    }
}
