/*
 * Hands out a new ContactDatabase from the one-argument getInstance and a new GroupDatabase from
 * the two-argument form. Both are built from the bundle context saved by start, so start must run
 * first.
 */
package com.torsavio.android.sync.glue.database;

import bundle.BundleContext;
import bundle.ServiceFactory;
import bundle.BundleActivator;

public class AndroidDatabaseFactory implements ServiceFactory, BundleActivator {
    private BundleContext context;

    @Override
    public Object getInstance(String id) {
        return new ContactDatabase(context);
    }

    @Override
    public Object getInstance(String id, String recipient) {
        return new GroupDatabase(context);
    }

    @Override
    public void start(BundleContext context) {
        this.context = context;
    }

    public void stop(BundleContext context) {

    }
}
