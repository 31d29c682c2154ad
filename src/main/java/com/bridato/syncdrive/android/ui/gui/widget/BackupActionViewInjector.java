/*
 * Sets the font provider field of a BackupActionView from outside that class.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import app.fonts.FontUtil;

public final class BackupActionViewInjector {

    public static void injectHandler(BackupActionView instance, FontUtil handler) {
        instance.fontProvider = handler;
    }
}
