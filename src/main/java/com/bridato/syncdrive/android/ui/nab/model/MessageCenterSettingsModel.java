package com.bridato.syncdrive.android.ui.nab.model;

import android.app.Activity;
import android.content.Intent;

import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivity;

import apiconfig.FeatureChecker;
import app.analytics2.MessageCenterCountHandler;
import app.analytics5.AnalyticsInboxListener;
import app.analytics5.AnalyticsInboxManager;
import app.session.NavigationMenuTracker;
import javax.inject.Provider;

/**
 * The message center row of the settings screen: keeps the unread count shown in the row, tells
 * one registered listener when it changes, and opens the message center on click.
 */
public class MessageCenterSettingsModel implements AnalyticsInboxListener {

    private final MessageCenterCountHandler messageCenterCountHandler;

    private final AnalyticsInboxManager analyticsInboxManager;

    private final Provider<FeatureChecker> featureManagerProvider;

    private final NavigationMenuTracker analyticsNavigationMenu;

    private MessageCenterListener listener;

    private int unreadInboxCount;

    public MessageCenterSettingsModel(MessageCenterCountHandler messageCenterCountHandler,
            AnalyticsInboxManager analyticsInboxManager, Provider<FeatureChecker> featureManagerProvider,
            NavigationMenuTracker analyticsNavigationMenu) {
        this.messageCenterCountHandler = messageCenterCountHandler;
        this.analyticsInboxManager = analyticsInboxManager;
        this.featureManagerProvider = featureManagerProvider;
        this.analyticsNavigationMenu = analyticsNavigationMenu;
    }

    /** Only one listener is kept; a later registration replaces the earlier one. */
    public void registerListener(MessageCenterListener listener) {
        this.listener = listener;
    }

    public void unRegisterListener() {
        this.listener = null;
    }

    public int getUnreadInboxCount() {
        return unreadInboxCount;
    }

    /** Asks the inbox for the current unread count; the answer arrives in unreadInboxMessageCount. */
    public void refreshUnreadCount() {
        analyticsInboxManager.getUnreadInboxMessageCount(this);
    }

    @Override
    public void unreadInboxMessageCount(int count) {
        unreadInboxCount = count;
        messageCenterCountHandler.updateUnreadCount(count);
        if (listener != null) {
            listener.inboxMessageCountUpdated(count);
        }
    }

    public void onClick(Activity activity) {
        analyticsNavigationMenu.reportMenuItemClick("Message Center");
        activity.startActivity(new Intent(activity, MessageCenterActivity.class));
    }
}
