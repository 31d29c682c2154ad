package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;

import messagecenter.MessageCenterPresenter;

/**
 * The second setter fills AppConfigurationSetting, not MessageCenterActivity.
 */
public final class MessageCenterMembersInjector {
    public static void injectMessageCenterPresenter(MessageCenterActivity activity, MessageCenterPresenter presenter) {
        activity.messageCenterPresenter = presenter;
    }

    public static void injectNabUiUtils(AppConfigurationSetting setting, NabUiUtils nabUiUtils) {
        setting.nabUiUtils = nabUiUtils;
    }
}
