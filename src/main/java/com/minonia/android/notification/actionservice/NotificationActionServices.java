package com.minonia.android.notification.actionservice;

import java.util.LinkedHashMap;

/**
 * The action handler of each notification group, by group id. Insertion order is kept.
 * Registering an id again replaces its handler, and getService returns null for an id that has
 * none.
 */
public class NotificationActionServices extends LinkedHashMap<Integer, ActionHandler> {

    public ActionHandler getService(int groupId) {
        return get(groupId);
    }

    public void register(int groupId, ActionHandler actionHandler) {
        put(groupId, actionHandler);
    }

    public void unRegister(int groupId) {
        remove(groupId);
    }

    public void unRegisterAll() {
        clear();
    }
}
