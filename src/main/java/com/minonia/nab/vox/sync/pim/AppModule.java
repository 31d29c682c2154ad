package com.minonia.nab.vox.sync.pim;

/**
 * An optional module a PIM connector receives under "PF" when it is initialized; the connector
 * initializes it when one is given.
 */
public interface AppModule {

    void initialize();
}
