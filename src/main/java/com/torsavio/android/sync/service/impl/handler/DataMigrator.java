/*
 * Moves older session store files into the current store each time a session management response
 * event reaches this handler. Files selected by ObsoleteSessionStoreFilter in the app's files
 * directory are handled in the order listFiles returns them.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.Context;

import bundle.EventContext;

import com.torsavio.android.handler.BaseSyncHandler;

import container.BundleContextImpl;
import event.Event2;

import java.io.File;

public class DataMigrator extends BaseSyncHandler 
{
    public DataMigrator(){
        super("sp/action/sessionManagement/resp");
    }

    private static final String LOG_TAG = DataMigrator.class.getSimpleName();

    final static String[] OBSOLETE_SESSION_STORE_NAMES = new String[]{"fm", "fp"};

    @Override
    protected void handleEventInternal(Event2 event, EventContext context) 
    {
        migrateSessionStore();
    }

    private void migrateSessionStore() 
    {
        Context ctx = (Context) ((BundleContextImpl) bundleContext).getService(Context.class.getName());

        File[] files = ctx.getFilesDir().listFiles(new ObsoleteSessionStoreFilter());

        // The first obsolete store found is renamed to the current store, the others are deleted
        boolean migrated = false;
        // listFiles guarantees no order, so which obsolete store becomes "session" depends on the
        // file system. With two matches, for example, the first listed is renamed and the second
        // is deleted.
        for (File file : files) 
        {
            if (migrated) 
            {
                log.i(LOG_TAG, "Deleting obsolete sessionManagement storage file name is %s ", file.getName());
                file.delete();
            } 
            else 
            {
                log.i(LOG_TAG, "Migrating data from obsolete sessionManagement storage is %s  to  %s ", file.getName(), "session");
                file.renameTo(new File(ctx.getFilesDir(), "session"));
                migrated = true;
            }
        }
    }
}
