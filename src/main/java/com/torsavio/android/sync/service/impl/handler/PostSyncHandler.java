/*
 * Writes per-dataclass sync status rows before and after a sync. For "sp/action/sync" events at
 * STAGE_POST_SYNC, it copies the contacts results held in the session into
 * SettingsWriter.updateSyncStatus. At STAGE_PRE_SYNC it sets the session's network retry count to
 * 3, then writes status 3 and the current time for each dataclass name derived from the session's
 * "smSupportedDataClasses" value. Other stages and actions leave everything unchanged.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.ContentResolver;
import android.content.Context;

import androidx.compose.animation.core.g_2;

import bundle.EventContext;
import com.torsavio.android.handler.BaseSyncHandler;
import event.Event2;
import container.ServiceLocator;
import app.settings3.SettingsWriter;

public class PostSyncHandler extends BaseSyncHandler{

    /**
     * handleEventInternal compares EventContext.getStage() with these two strings, which are the
     * class's full name plus a suffix.
     */
    public static final String STAGE_PRE_SYNC = PostSyncHandler.class.getName() + "/pre_sync";
    public static final String STAGE_POST_SYNC = PostSyncHandler.class.getName() + "/post_sync";

    public PostSyncHandler() {
        super("sp/action/sync/complete");
    }

    /**
     * Removes "syncTypeInProgress" from the session, then reads the contacts results with these
     * defaults: status 3, time 0, successful time -1 and synced items -1. The pending count
     * becomes 0 only when the status is 0 and is -1 otherwise. For example, status 0 with 12
     * synced items writes synced 12 and pending 0.
     */
    private void resynchronizeDataClasses(Event2 event, ContentResolver cr) {
        getSession().remove("syncTypeInProgress");

        int lastSyncStatus = getSession().getInt("lastSyncStatus_contacts",
                3);
        long lastSyncTime = getSession().getLong("lastSyncTime_contacts", 0L);
        long lastSuccessfulSyncTime = getSession().getLong("lastSuccessfulSyncTime_contacts", -1L);
        int syncedItems = getSession().getInt("syncedItems_contacts", -1);
        int pendingItems = -1;
        if (lastSyncStatus == 0) {
            pendingItems = 0;
        }
        String accountType =
                (event.getParam("accountName")!=null?
                        (String) event.getParam("accountName"):
                        "");
        // The total-items slot is always -1 here, and the inherited androidContext field is passed
        // rather than the Context fetched in handleEventInternal.
        SettingsWriter.updateSyncStatus(cr, "contacts", accountType, lastSyncStatus, lastSyncTime,
                lastSuccessfulSyncTime, syncedItems, -1, pendingItems, androidContext);
    }

    @Override
    protected void handleEventInternal(Event2 event, EventContext context) {

        if ("sp/action/sync".equals(event.getAction())) {

            Context ctx = (Context) ((ServiceLocator) bundleContext).getService(Context.class.getName());
            ContentResolver cr = ctx.getContentResolver();
            if (STAGE_POST_SYNC.equals(context.getStage())) {
                resynchronizeDataClasses(event, cr);
            } else if (STAGE_PRE_SYNC.equals(context.getStage())) {
                getSession().putInt("network_retries_count_int", 3);
                // The session int, 0 when absent, is passed to g_2.w, and each entry of the array
                // it returns gets its own row update below.
                String selectedDataClasses[] =
                        g_2.w(getSession().getInt("smSupportedDataClasses", 0));
                for (String dataclass : selectedDataClasses) {
                    SettingsWriter.updateSyncStatus(cr, dataclass,
                            (event.getParam("accountName")!=null?
                            (String) event.getParam("accountName"):
                            ""),
                            3,
                            System.currentTimeMillis(), -1, -1, -1, -1, androidContext);
                }
            }
        }
    }
}
