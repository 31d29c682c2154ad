package com.minonia.android.notification.actionservice;

import app.notification.NotificationFacade;

/**
 * Field injectors of {@link NotificationActionReceiver}, whose members are package-private: all three must be set
 * before onReceive handles an action.
 */
public final class NotificationActionReceiverInjector {

    public static void injectNotificationActionHelper(NotificationActionReceiver instance, NotificationFacade notificationFacade) {
        instance.notificationActionHelper = notificationFacade;
    }

    public static void injectThreadUtils(NotificationActionReceiver instance, com.minonia.mockable.java.lang.ThreadUtils threadUtils) {
        instance.threadUtils = threadUtils;
    }

    public static void injectNotificationActionServices(NotificationActionReceiver instance, NotificationActionServices services) {
        instance.notificationActionServices = services;
    }
}
