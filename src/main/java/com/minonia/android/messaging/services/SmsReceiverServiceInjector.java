/*
 * Static setters that write the logger and notifier straight into the service's package-visible
 * fields, without any null check.
 */
package com.minonia.android.messaging.services;

import com.minonia.android.util.Logger;

import notification.MmsNotifier;

/**
 * Sets the injected members of an {@link SmsReceiverService}.
 */
public final class SmsReceiverServiceInjector {

    private SmsReceiverServiceInjector() {
    }

    /**
     * Must run before onStartCommand starts its worker thread, which logs through this field.
     */
    public static void injectLogger(final SmsReceiverService instance, final Logger logger) {
        instance.logger = logger;
    }

    public static void injectMmsNotifier(final SmsReceiverService instance, final MmsNotifier mmsNotifier) {
        instance.mmsNotifier = mmsNotifier;
    }
}
