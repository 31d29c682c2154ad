/*
 * Maps group ids to NotificationFormatter objects in insertion order. Registering an id again
 * replaces its formatter, and looking up an unknown id returns null.
 */
package com.minonia.android.notification.buildservice;

import app.notification3.NotificationFormatter;

import java.util.LinkedHashMap;

public class NotificationBuildServices extends LinkedHashMap<Integer, NotificationFormatter> {
    public NotificationFormatter getService(int groupId) {
        return get(groupId) ;
    }

    public void register(int groupId, NotificationFormatter notificationFormatter) {
        put(groupId, notificationFormatter) ;
    }

    public void unRegister(int groupId) {
        remove(groupId) ;
    }

    public void unRegisterAll() {
        clear();
    }
}
