package com.bridato.syncdrive.android.ui.gui.widget;

import com.minonia.android.util.Logger;

import l50.a_2;

public final class AutoScrollViewPagerInjector implements a_2<AutoScrollViewPager> {

    public static void injectHelper(AutoScrollViewPager instance, Logger helper) {
        // Replaces any earlier logger; the argument is stored as given, null included.
        instance.log = helper;
    }
}
