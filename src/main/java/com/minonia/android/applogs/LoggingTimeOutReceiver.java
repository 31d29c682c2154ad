/*
 * Broadcast receiver that, once injectApp succeeds, logs the call and resets the log writer for
 * the session id in the "intent_extra_current_session_id" extra. If that extra is missing,
 * getStringExtra gives null, which is passed to reset as is.
 */
package com.minonia.android.applogs;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.util.Logger;

public class LoggingTimeOutReceiver extends InjectableBroadcastReceiver {
    Logger logger;

    LogWriter loggingManager;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (injectApp(context)) {
            logger.d("LoggingTimeOutReceiver", "onReceive() called");
            LogWriter logWriter = this.loggingManager;
            String sessionId = intent.getStringExtra("intent_extra_current_session_id");
            logWriter.reset(sessionId);
        }
    }
}
