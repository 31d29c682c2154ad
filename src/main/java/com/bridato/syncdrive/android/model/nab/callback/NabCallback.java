package com.bridato.syncdrive.android.model.nab.callback;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;

import java.util.Map;

/**
 * The result of a NAB service call.
 */
public interface NabCallback {

    void onNabCallFail(NabException exception);

    /** callType is the service call type; result holds the response values. */
    void onNabCallSuccess(int callType, Map<String, Object> result);
}
