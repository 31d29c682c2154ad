/*
 * Static setters that write the package-private dataSyncHelper and eventLogger fields of
 * BaseFragment, so this class has to stay in the same package; injectEventLogger simply forwards
 * to setEventLogger.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import tabs.TabViewUtils;
import app.fonts.FontUtil;
import dagger.MembersInjector;

public final class BaseFragmentMembersInjector {

    public static void setDataSyncHelper(BaseFragment baseFragment, FontUtil datasync) {
        baseFragment.dataSyncHelper = datasync;
    }

    public static void setEventLogger(BaseFragment baseFragment, TabViewUtils eventLogger) {
        baseFragment.eventLogger = eventLogger;
    }

    public static void injectEventLogger(BaseFragment baseFragment, TabViewUtils eventLogger) {
        setEventLogger(baseFragment, eventLogger);
    }

}
