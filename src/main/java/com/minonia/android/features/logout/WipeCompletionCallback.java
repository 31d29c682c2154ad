/*
 * Completion hook that WipeService hands to LogoutHelper.clearApplicationData. Its stop() logs,
 * sends result code 0 with the extras it was built with to the ResultReceiver if one was given,
 * broadcasts application exit through the service's LogoutHelper, and then stops the service.
 */
package com.minonia.android.features.logout;

import android.os.Bundle;
import android.os.ResultReceiver;

import app.logout.ServiceStopper;

public final class WipeCompletionCallback implements ServiceStopper {

    public final WipeService service;
    public final ResultReceiver resultReceiver;
    public final Bundle extras;

    public WipeCompletionCallback(WipeService service, ResultReceiver resultReceiver, Bundle extras) {
        this.service = service;
        this.resultReceiver = resultReceiver;
        this.extras = extras;
    }

    @Override
    public final void stop() {
        service.logger.d("WipeService", "clearApplicationData end, let's notify receivers and stop service");
        if (resultReceiver != null) {
            resultReceiver.send(0, extras);
        }
        service.cacheManager.sendApplicationExitBroadcast();
        service.stopSelf();
    }
}
