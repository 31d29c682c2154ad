package com.minonia.android.notification.actionservice;

import android.content.Context;

/**
 * Base of the notification action handlers that need a context to act on.
 */
public abstract class ActionService implements ActionHandler {

    protected final Context context;

    public ActionService(Context context) {
        this.context = context;
    }
}
