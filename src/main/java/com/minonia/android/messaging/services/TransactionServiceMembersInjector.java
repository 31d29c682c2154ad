/*
 * Static setters that write straight into TransactionService's package-visible fields; they make
 * no null check.
 */
package com.minonia.android.messaging.services;

import com.minonia.android.util.Logger;

import notification.MmsNotifier;

/**
 * Sets the injected members of a {@link TransactionService}.
 */
public final class TransactionServiceMembersInjector {

    private TransactionServiceMembersInjector() {
    }

    public static void injectLogger(final TransactionService instance, final Logger logger) {
        instance.logger = logger;
    }

    /**
     * handleIntent calls the notifier for type-0 transactions, so it must be set before the first
     * start request.
     */
    public static void injectMmsNotifier(final TransactionService instance, final MmsNotifier mmsNotifier) {
        instance.mmsNotifier = mmsNotifier;
    }
}
