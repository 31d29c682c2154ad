/*
 * Static setters that write DataclassesProvider's logger, database helper and store fields
 * directly, one field per method.
 */
package com.minonia.android.settings.provider.dataclasses;

import com.minonia.android.util.Logger;

import dagger.MembersInjector;
import app.store.DataclassesStore;

public final class DataclassesProviderMembersInjector {

    public static void injectUtil(DataclassesProvider instance, Logger instanceUtil) {
        instance.util = instanceUtil;
    }

    /**
     * The cast throws ClassCastException unless dbHelper is a DataclassesDatabaseHelper, such as
     * the one DataclassesDatabaseHelperFactory.get returns.
     */
    public static void injectDbHelper(DataclassesProvider instance, Object dbHelper) {
        instance.dbHelper = (DataclassesDatabaseHelper) dbHelper;
    }

    public static void injectDataclassesRefresher(DataclassesProvider instance, DataclassesStore dataclassesRefresher) {
        instance.dataclassesRefresher = dataclassesRefresher;
    }
}
