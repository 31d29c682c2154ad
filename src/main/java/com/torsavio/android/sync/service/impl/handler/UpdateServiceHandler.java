/*
 * Reads an update URL from the session and opens it with an ACTION_VIEW intent, using the Android
 * Context taken from the bundle context's service locator. If the session has no URL, it throws
 * error code 11 and starts nothing.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import bundle.EventContext;

import container.ServiceLocator;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.handler.BaseSyncHandler;

import event.Event2;

public class UpdateServiceHandler extends BaseSyncHandler {

    private static final String LOG_TAG = "UpdateServiceHandler";

    @Override
    protected void handleEventInternal(Event2 event, EventContext ctx) throws SyncPlatformServiceException {
        //Get the updateURL from the session
        String updateUrl = getSession().getString("updateUrl", null);
        // A null session value is the only case rejected here; an empty or malformed URL still
        // goes on to Uri.parse and startActivity.
        if(updateUrl == null){
            throw new SyncPlatformServiceException(11, "Cannot perform update. Update URL is not available");
        }
        //Initiate the service update!
        log.i(LOG_TAG, "UpdateServiceHandler: Initiating service update");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on a Context fetched
        // from the locator rather than from an Activity; without the flag, Android refuses to
        // start an activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ServiceLocator locator = (ServiceLocator)bundleContext;
        Context androidCtx = (Context) locator.getService(android.content.Context.class.getName());
        androidCtx.startActivity(intent);
    }

    public UpdateServiceHandler() {
        // Passes the action string "sp/action/updateOperation/complete" to the base handler; the
        // base class decides how that string is used.
        super("sp/action/updateOperation/complete");
    }

}
