/*
 * Mutable holder for a status, target and source URIs, local and remote ContentInfo objects
 * created by the constructor, an array of SyncCommand records with a separate count, and a logger.
 */
package wbxml;

import com.minonia.android.util.Logger;

public final class WbxmlContext
{

    public WbxmlContext(Logger logger)
    {
        this.logger = logger;
        localItems = new ContentInfo();
        remoteItems = new ContentInfo();
    }

    public int status;
    public String targetUri;
    public String sourceUri;
    public ContentInfo localItems;
    public ContentInfo remoteItems;
    public SyncCommand records[];
    public int recordCount;
    protected Logger logger;
}
