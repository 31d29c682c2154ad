/*
 * Sets the logger field of an AutoScrollViewPager from outside that class.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import com.minonia.android.util.Logger;


public final class AutoScrollViewPagerInjector {

    public static void injectHelper(AutoScrollViewPager instance, Logger helper) {
        instance.log = helper;
    }
}
