/*
 * Runs a sync request and records its outcome in the session, and forwards cancel requests. A sync
 * first checks preconditions and the requested data classes, then dispatches a request to
 * SyncManager through sendSyncCompleteEvent, possibly twice when a saved sync box URL is tried as
 * an override after a recent failure. The result status, time, sync mode and any sync box URL
 * reported back are saved for the next request, and a session store event is dispatched last.
 */
package com.torsavio.android.handler;

import androidx.compose.animation.core.g_2;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.calnezo.sdk.core.SyncContext;

import event.Event2;
import bundle.EventContext;
import container.ServiceLocator;
import app.sync5.SyncManager;

import java.util.Hashtable;

public final class SyncHandler extends BaseSyncHandler {

    public SyncHandler() {
        super("sp/action/sync/complete");
    }

    /**
     * Passes the original params, origin and meta into a new request event, reads that event's
     * response, renames its topic to sp/action/sync/complete and sets it as the original event's
     * response; callers read the status from it.
     */
    private Event2 sendSyncCompleteEvent(final Event2 event) {
        final ServiceLocator serviceLocator = (ServiceLocator) bundleContext;
        final Event2 syncEvent = new Event2(SyncManager.REQUEST_PATH, null, event.getParams(), event.getOrigin(), event.getMeta());
        serviceLocator.dispatchEvent(syncEvent);

        final Event2 syncCompleteEvent = syncEvent.getResponse();
        syncCompleteEvent.setTopic("sp/action/sync/complete");
        event.setResponse(syncCompleteEvent);
        return syncCompleteEvent;
    }

    @Override
    public void handleEventInternal(final Event2 event, final EventContext context) throws SyncPlatformServiceException {
        if ("sp/action/sync".equals(event.getTopic())) {
            log.d("Sync.SyncHandler", "SyncHandler|SYNC: synchronization started.");
            final int supportedDataClasses = getSession().getInt("smSupportedDataClasses", 0);
            // A zero mask means nothing is supported, so the sync is refused before any other
            // check or dispatch.
            if (supportedDataClasses == 0) {
                throw new SyncPlatformServiceException(2,
                        "Missing parameter: smSupportedDataClasses");
            }

            // Tablets skip both the sync type and provisioning checks.
            if (!getSession().getBoolean("device_tablet_type", false)) {
                final Object syncType = event.getParam("com.torsavio.android.sync.extra.SYNC_TYPE");
                if (!(SyncContext.UserAgent.TYPE_ONE.equals(syncType)
                        || SyncContext.UserAgent.TYPE_TWO.equals(syncType)
                        || SyncContext.UserAgent.TYPE_THREE.equals(syncType))) {
                    throw new SyncPlatformServiceException(28);
                }

                if (!getSession().getBoolean("phProvisionState", false)) {
                    throw new SyncPlatformServiceException(1);
                }
            }

            final String[] typeStrings = (String[]) event.getParam("SYNC_DATACLASSES");
            int dataClasses = g_2.v(typeStrings);
            // Example with supported mask 6: requesting 2 passes since ~6 & 2 is 0, while
            // requesting 1 gives ~6 & 1 = 1 and error 4.
            if (dataClasses == 0) {
                log.d("Sync.SyncHandler", "SyncHandler|SYNC: Sync dataclasses not specified. Using all supported dataclasses");
                dataClasses = supportedDataClasses;
            } else if ((~supportedDataClasses & dataClasses) != 0) {
                throw new SyncPlatformServiceException(4);
            }

            getSession().putInt("smDataClasses", dataClasses);
            // Saved sync box URL, used to override the connection URL coming with the event (fallback case)
            String connectionUrl = getSession().getString("smSyncBoxUrl", "");
            // Everything from "/calnezo" on is cut, for example "base/calnezo/x" becomes "base". A
            // match at index 0 is not cut.
            int cutoffIndex = connectionUrl.indexOf("/calnezo");
            if (cutoffIndex > 0) {
                connectionUrl = connectionUrl.substring(0, cutoffIndex);
            }

            // The override is only used when the last sync ended with status 2 or 3 less than ten minutes ago
            int lastSyncStatus = getSession().getInt("SyncHandler/lastSyncStatus", 0);
            Event2 syncCompleteEvent;
            if (3 == lastSyncStatus || 2 == lastSyncStatus) {
                final long lastSyncTime = getSession().getLong("SyncHandler/lastSyncTime", Long.valueOf(0L));
                // Example: at now 1,000,000 ms a last sync at 500,000 gives 400,000 < 500,000,
                // true; a last sync at 300,000 gives false and the override is skipped.
                final boolean fallbackTimeoutExpired = System.currentTimeMillis() - 600000L < lastSyncTime;
                // An empty saved URL, or one equal to the current connection URL, is not treated
                // as an override.
                final boolean isDifferent = !(connectionUrl.isEmpty() || connectionUrl.equals(getSession().getString("sm_connection_url", "")));

                if (fallbackTimeoutExpired && isDifferent) {
                    // Params may be null here, so a table is created before the override key is
                    // put.
                    if (event.getParams() == null) {
                        event.setParams(new Hashtable<String, Object>());
                    }

                    event.getParams().put("sm_connection_url", connectionUrl);
                    syncCompleteEvent = sendSyncCompleteEvent(event);
                    // The second attempt happens at most once, only when the status is 3 and the
                    // reported box URL matches the override.
                    if (3 == syncCompleteEvent.getStatus() && connectionUrl.equals(syncCompleteEvent.getParam("smSyncBoxUrl"))) {
                        // Failed again with the same URL, so sync once more without the override
                        event.getParams().remove("sm_connection_url");
                        syncCompleteEvent = sendSyncCompleteEvent(event);
                    }
                } else {
                    syncCompleteEvent = sendSyncCompleteEvent(event);
                }
            } else {
                syncCompleteEvent = sendSyncCompleteEvent(event);
            }

            if(null!= syncCompleteEvent.getParam("smSyncMode")){
                // The cast unboxes an Integer; smSyncMode stays unchanged when the response has
                // none.
                getSession().putInt("smSyncMode", (int)syncCompleteEvent.getParam("smSyncMode"));
            }

            // event.getResponse() is the completion event set by the last sendSyncCompleteEvent
            // call, so these record that attempt.
            getSession().putInt("SyncHandler/lastSyncStatus", event.getResponse().getStatus());
            getSession().putLong("SyncHandler/lastSyncTime", System.currentTimeMillis());
            log.d("Sync.SyncHandler", "SyncHandler|SYNC-MODE::"+syncCompleteEvent.getParam("smSyncMode"));
            if (0 == event.getResponse().getStatus()) {
                log.d("Sync.SyncHandler", "SyncHandler|SYNC: Synchronization finished");
                getSession().remove("smSyncBoxUrl");
            } else {
                // Keep the sync box URL reported by the failed sync for the next sync request
                final String newSmUrl = (String) syncCompleteEvent.getParam("smSyncBoxUrl");
                if (newSmUrl != null) {
                    // An "unstick" URL is not kept
                    if (newSmUrl.indexOf("unstick") > 0) {
                        getSession().remove("smSyncBoxUrl");
                    } else {
                        getSession().putString("smSyncBoxUrl", newSmUrl);
                    }
                }
                log.e("Sync.SyncHandler", "SyncHandler|SYNC: Synchronization failed. Error code is %s ", syncCompleteEvent.getParam("resultCode"));
            }

            // Dispatched after every sync, success or failure, on the store topic that
            // SessionInitHandler also handles.
            final Event2 sessionStoreEvent = new Event2("sp/action/sessionManagement/store", null, null, event.getOrigin(), null);
            ((ServiceLocator) bundleContext).dispatchEvent(sessionStoreEvent);
        } else if ("sp/action/cancel".equals(event.getTopic())) {
            ((ServiceLocator) bundleContext).dispatchEvent(new Event2(SyncManager.CANCEL_PATH, null, null, event.getOrigin(), null));
        }
    }
}
