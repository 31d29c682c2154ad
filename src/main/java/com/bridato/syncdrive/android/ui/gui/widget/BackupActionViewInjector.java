package com.bridato.syncdrive.android.ui.gui.widget;

import l50.a_2;
import oz.FontUtil;

public final class BackupActionViewInjector implements a_2<BackupActionView> {

    public static void injectHandler(BackupActionView instance, FontUtil handler) {
        // Replaces any earlier provider; the argument is stored as given, null included.
        instance.fontProvider = handler;
    }
}
