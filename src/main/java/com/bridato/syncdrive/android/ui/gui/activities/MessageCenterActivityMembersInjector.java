package com.bridato.syncdrive.android.ui.gui.activities;

import app.analytics5.AnalyticsInboxManager;

/**
 * Static setter for the package-private field of MessageCenterActivity that its injector fills.
 */
public final class MessageCenterActivityMembersInjector {

    private MessageCenterActivityMembersInjector() {
    }

    public static void injectAnalyticsInboxManager(final MessageCenterActivity activity, final AnalyticsInboxManager inboxPresenter) {
        activity.inboxPresenter = inboxPresenter;
    }
}
