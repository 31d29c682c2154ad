/*
 * Static helpers that each assign one package-private dependency of a DialogTitle instance. The
 * DialogTitle constructor reads all three fields before inflating, so they must be assigned by
 * then.
 */
package com.minonia.mobilecomponents.android.common.ux.gui.widget;

import android.view.LayoutInflater;


import app.fonts.FontNames;
import app.fonts.FontUtil;

public final class DialogTitle_MembersInjector {
    public static void injectViewHelper(DialogTitle instance, FontNames viewHelper)
    {
        instance.viewHelper = viewHelper;
    }
    
    public static void injectFontProvider(DialogTitle instance, FontUtil fontProvider)
    {
        instance.fontProvider = fontProvider;
    }
    
    public static void injectLayoutInflater(DialogTitle instance, LayoutInflater layoutInflater)
    {
        instance.layoutInflater = layoutInflater;
    }
}
