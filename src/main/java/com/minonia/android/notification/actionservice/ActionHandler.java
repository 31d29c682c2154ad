package com.minonia.android.notification.actionservice;

import android.content.Intent;

/**
 * Handles the actions of one group of notifications. It is registered under the group's id, the
 * upper 16 bits of a notification action id.
 */
public interface ActionHandler {

    /**
     * @param action the full notification action id
     * @param data   the intent that carried the action; may be null
     */
    void onAction(int action, Intent data);
}
