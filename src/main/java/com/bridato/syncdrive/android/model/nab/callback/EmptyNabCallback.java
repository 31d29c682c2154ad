package com.bridato.syncdrive.android.model.nab.callback;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;

import java.util.Map;

/**
 * For service calls made only for their effect: the result is not used.
 */
public class EmptyNabCallback implements NabCallback {

    @Override
    public void onNabCallFail(NabException exception) {
        // The caller does not wait for the result.
    }

    @Override
    public void onNabCallSuccess(int callType, Map<String, Object> result) {
        // The caller does not wait for the result.
    }
}
