package com.minonia.nab.vox.sync.engine.engineclient;

import wbxml.GenericCommand;
import wbxml.SyncDocument;

/**
 * Pairs the request document for one item with the last response received for it.
 */
public final class SyncTask {
    /*******************************************************************************************
     * Fields definitions
     *******************************************************************************************/

    /** The request to send in the job */
    SyncDocument request;

    /** The response for the last sent message */
    GenericCommand response;

    /** The item */
    public SyncItem item;

}
