/*
 * Fetches the advertising ID on a background thread and passes it to a MarketingWebViewManager
 * once the task completes, sending null whenever no usable ID exists.
 */
package com.localytics.androidx;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Looks up the advertising ID off the main thread and hands the result to the web view manager.
 */
final class AdvertisingIdTask extends AsyncTask {
    private final MarketingWebViewManager webViewManager;

    AdvertisingIdTask(final MarketingWebViewManager webViewManager) {
        this.webViewManager = webViewManager;
    }

    @Override
    protected final Object doInBackground(final Object[] args) {
        // The task must be executed with a Context array, and element 0 is the context used for
        // the lookup; the lookup is skipped when advertising IDs are disabled.
        final Context context = ((Context[]) args)[0];
        return context == null || LocalyticsManager.getInstance().isAdvertisingIdDisabled() ?
                null : AdvertisingIdLookup.lookup(context);

    }

    @Override
    protected final void onPostExecute(final Object idRequest) {
        final AdvertisingIdLookup.AdvertisingIdResult idLookup = (AdvertisingIdLookup.AdvertisingIdResult) idRequest;
        // Null is sent when the lookup was skipped, when the user limits ad tracking, or when no
        // ID came back.
        if (idLookup == null || idLookup.limitAdTracking || idLookup.id == null) {
            webViewManager.setAdvertisingId(null);
        } else {
            webViewManager.setAdvertisingId(idLookup.id);
        }
    }
}
