/*
 * Turns an SMS broadcast into a client sync request that carries a fixed sync type and the
 * session's phone number as account name, passing the incoming listener on. For sync actions it
 * records the incoming sync type as the initiator, and also as the sync in progress when it equals
 * TYPE_THREE.
 */
package com.torsavio.android.handler;

import bundle.EventContext;
import container.ServiceLocator;
import com.torsavio.calnezo.sdk.core.SyncContext;
import com.torsavio.calnezo.sdk.core.SyncListener;
import event.Event2;

import java.util.Hashtable;

/**
 * Handles the "sp/broadcast/sms" event by sending a "sp/action/clientSync" event, and stores the
 * sync type and initiator of "sp/action/sync" events in the session.
 */

public final class SyncNotificationHandler extends BaseSyncHandler {

    public SyncNotificationHandler() {
        super("com.torsavio.android.sync.extra.SYNC_TYPE");
    }

    @Override
    protected final void handleEventInternal(final Event2 event, final EventContext context) {
        if ("sp/broadcast/sms".equals(event.getAction())) {
            final Object syncTypeObject = SyncContext.UserAgent.TYPE_THREE;
            final String account = readStringFromSessionPrefs ("phoneNumber");
            final SyncListener callback = (SyncListener) event.getListener();
            Hashtable<String, Object> extras = new Hashtable<String, Object>();
            extras.put("com.torsavio.android.sync.extra.SYNC_TYPE", syncTypeObject);
            // The type is fixed above, so the account name is always added.
            if (syncTypeObject.equals(SyncContext.UserAgent.TYPE_THREE)) {
                extras.put("com.minonia.android.sync.extra.ACCOUNT_NAME", account);
            }
            // send out the new event, clientSync.
            final Event2 outEvent = new Event2("sp/action/clientSync",
                    null, extras, callback, null);
            
            ((ServiceLocator) bundleContext).sendEvent(outEvent);
        }
        else if ("sp/action/sync".equals(event.getAction())) {
            final Object syncTypeObject = event.getProperty("com.torsavio.android.sync.extra.SYNC_TYPE");
            if (SyncContext.UserAgent.TYPE_THREE.equals(syncTypeObject)) {
                // write back to session preferences
                getSession().putInt("syncTypeInProgress", SyncContext.UserAgent.TYPE_THREE);
            }
            log.i("i", "NotificationHandler|SYNC: " + syncTypeObject);
            // The property must be an Integer; a missing one throws NullPointerException when
            // unboxed.
            getSession().putInt("smSyncInitiatorID", (Integer) syncTypeObject); 
        }
    }
}
