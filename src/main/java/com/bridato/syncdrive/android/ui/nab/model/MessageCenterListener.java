package com.bridato.syncdrive.android.ui.nab.model;

/**
 * Told when the number of unread message center messages changes, e.g. to redraw the settings row
 * that shows the count.
 */
public interface MessageCenterListener {

    void inboxMessageCountUpdated(int count);
}
