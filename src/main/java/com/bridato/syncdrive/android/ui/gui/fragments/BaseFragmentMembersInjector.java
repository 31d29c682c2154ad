package com.bridato.syncdrive.android.ui.gui.fragments;

import events.EventLogger;
import app.fonts.FontUtil;
import inject.MembersInjector;

/**
 * Writes package-private BaseFragment fields, so this class must stay in the same package.
 */
public final class BaseFragmentMembersInjector {

    public static void setDataSyncHelper(BaseFragment baseFragment, FontUtil datasync) {
        baseFragment.dataSyncHelper = datasync;
    }

    public static void setEventLogger(BaseFragment baseFragment, EventLogger eventLogger) {
        baseFragment.eventLogger = eventLogger;
    }

}
