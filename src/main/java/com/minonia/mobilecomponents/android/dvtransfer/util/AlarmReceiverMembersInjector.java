/*
 * Assigns dependencies directly into the fields of a ServiceUnavailableHandler.AlarmReceiver
 * instance, one static method per field; injectTransport stores the given TransportClient in the
 * receiver's uploadService field.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import dagger.MembersInjector;

public final class AlarmReceiverMembersInjector {

    public static void injectLogger(ServiceUnavailableHandler.AlarmReceiver instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectTransport(ServiceUnavailableHandler.AlarmReceiver instance, TransportClient transport) {
        instance.uploadService = transport;
    }
}
