/*
 * Wraps a NabCallback so that its success and failure calls run on the thread of the injected
 * Handler's looper. A call made on that thread is passed straight through; a call from any other
 * thread is posted to the handler and runs later, after the caller has returned.
 */
package com.bridato.syncdrive.android.ui.nab;

import app.feature.Placeholder;

import android.os.Handler;
import android.os.Looper;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;

import java.util.Map;

@AutoFactory
public class NabCallbackWrapper implements NabCallback {
    /**
     * Its looper is the target thread for every delegated call.
     */
    private final Handler handler;
    private final NabCallback callback;
    private final Placeholder looperUtils;

    public NabCallbackWrapper(@Provided Handler handler,
                              @Provided Placeholder looperUtils,
                              NabCallback callback) {
        this.handler = handler;
        this.callback = callback;
        this.looperUtils = looperUtils;
    }

    @Override
    public void onNabCallFail(final NabException exception) {
        // Looper.myLooper() is null on a thread without a looper and never equals the handler's
        // looper, so such calls are posted.
        if (!handler.getLooper().equals(Looper.myLooper())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onNabCallFail(exception);
                }
            });
        } else {
            callback.onNabCallFail(exception);
        }
    }

    @Override
    public void onNabCallSuccess(final int responseCode, final Map<String, Object> aResultMap) {
        // Same dispatch as onNabCallFail; the code and the map are captured for the posted run.
        if (!handler.getLooper().equals(Looper.myLooper())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onNabCallSuccess(responseCode, aResultMap);
                }
            });
        } else {
            callback.onNabCallSuccess(responseCode, aResultMap);
        }
    }
}
