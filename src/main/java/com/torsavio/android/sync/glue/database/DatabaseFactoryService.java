/*
 * Finds and opens a SyncDatabase for a source name by walking the services registered under
 * SyncDatabase. A service whose source property matches is asked through the one-argument
 * getInstance. For source "groups", a service that doesn't match is asked through the two-argument
 * form. The first non-null database is opened with the same source and account and returned. A
 * null or empty source, or no match, returns null.
 */
package com.torsavio.android.sync.glue.database;

import bundle.BundleContext;
import bundle.EventContext;
import bundle.BundleActivator;
import container.ServiceLocator;

import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.DatabaseProvider;
import com.torsavio.calnezo.sdk.database.SyncDatabase;

public class DatabaseFactoryService implements DatabaseProvider, BundleActivator {
    private BundleContext fContext;

    public static final String SOURCE = "source";

    @Override
    public SyncDatabase getDatabase(String pSource, String pAccountName) throws DatabaseException {

        if (null == pSource || pSource.isEmpty()) {
            return null;
        }

        SyncDatabase theDatabase = null;
        EventContext[] theDatabaseEvents = ((ServiceLocator) fContext).getServices(SyncDatabase.class.getName());

        for (EventContext evt : theDatabaseEvents) {
            if (pSource.equals(evt.getProperty(SOURCE))) {
                theDatabase = (SyncDatabase) evt.getInstance(pAccountName);
            } else if (pSource.equals("groups")) {
                theDatabase = (SyncDatabase) evt.getInstance(pAccountName, pSource);
            }

            // An exception from open propagates to the caller, and no database is returned.
            if (null != theDatabase) {
                theDatabase.open(pSource, pAccountName);
                break;
            }
        }
        return theDatabase;
    }

    @Override
    public void start(BundleContext pContext) {
        fContext = pContext;
    }

    public void stop(BundleContext pContext) {
    }
}
