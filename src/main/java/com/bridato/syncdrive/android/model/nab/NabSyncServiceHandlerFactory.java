package com.bridato.syncdrive.android.model.nab;

import com.bridato.syncdrive.android.model.nab.callback.NabCallback;

/**
 * Creates the handlers that make NAB service calls.
 */
public interface NabSyncServiceHandlerFactory {

    NabSyncServiceHandler create();

    /** A handler that reports the results of its calls to callback. */
    NabSyncServiceHandler create(NabCallback callback);
}
