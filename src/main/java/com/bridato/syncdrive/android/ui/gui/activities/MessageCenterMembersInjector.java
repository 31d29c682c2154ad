/*
 * Holds two setters: one gives MessageCenterActivity its AnalyticsInboxManager as inboxPresenter,
 * and the other writes nabUiUtils on an AppConfigurationSetting instead of on that activity.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;

import app.analytics5.AnalyticsInboxManager;

public final class MessageCenterMembersInjector {
    public static void injectMessageCenterPresenter(MessageCenterActivity activity, AnalyticsInboxManager presenter) {
        activity.inboxPresenter = presenter;
    }

    public static void injectNabUiUtils(AppConfigurationSetting setting, NabUiUtils nabUiUtils) {
        setting.nabUiUtils = nabUiUtils;
    }
}
