/*
 * Static setters that write a Logger and an ErrorDisplayerFactory straight into the
 * package-private fields of an SslErrorDialog. Both must be called before that activity's
 * onCreate, which reads the two fields.
 */
package com.bridato.syncdrive.android.ui.sncConfiguration;

import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.minonia.android.util.Logger;

public final class SslErrorDialogMembersInjector {
    public static void injectLogger(SslErrorDialog instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectErrorDisplayerFactory(SslErrorDialog instance,
                                                   ErrorDisplayerFactory errorDisplayerFactory) {
        instance.errorDisplayerFactory = errorDisplayerFactory;
    }
}
