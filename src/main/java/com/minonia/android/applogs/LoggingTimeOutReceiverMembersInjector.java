/*
 * Static setters that store a logger and a log writer into a LoggingTimeOutReceiver's
 * package-private fields, one field each, without null checks.
 */
package com.minonia.android.applogs;

import com.minonia.android.util.Logger;

import dagger.MembersInjector;

public final class LoggingTimeOutReceiverMembersInjector implements MembersInjector<LoggingTimeOutReceiver> {
    public static void injectLogger(LoggingTimeOutReceiver mInstance,
            Logger logger) {
        mInstance.logger = logger;
    }

    public static void injectLoggingManager(LoggingTimeOutReceiver mInstance,
            LogWriter loggingManager) {
        mInstance.loggingManager = loggingManager;
    }

    @Override
    public void injectMembers(LoggingTimeOutReceiver instance) {

    }
}
