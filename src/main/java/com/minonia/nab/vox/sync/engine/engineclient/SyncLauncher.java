package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Engine client runner to perform a Sync session with a Sync server. It's actually
 * maintain a runnable call in a specific thread to spawn the Sync session and perform
 * the synchronization.
 *
 */
public final class SyncLauncher implements Runnable
{
    /** Log tag. */
    private static final String LOG_TAG = "NabCoreServices";

    /** The current SyncManager engine instance. */
    protected SyncManager    session;
    /** The current task running state. */
    protected boolean        running;
    /** The task thread instance. */
    protected Thread         thread;
    /** The Sync info node. */
    protected BSyncInfos     syncInfos;
    /** The counter of simultaneous requests to spawn a new Sync session. */
    protected int            runCount;
    /** The Sync status. */
    protected int            state;

    // External resources
    /** Log instance */
    protected Logger               logger;
    /** Network access instance . */
    protected NetworkManager          network;

    // Call parameters
    /** The caller callback. */
    protected SyncCallback   callback;
    /** The current Sync service engine factory. */
    protected SyncEngineFactory     serviceHandle;
    /** The Sync flags. */
    protected int            syncFlags;

    /** The check result of the engines of the current session. */
    protected boolean hasChanges;


    /**
     * The thread is created on the first start() call; state -1 means no session exists yet, which
     * makes syncLoop() build one on its first pass.
     */
    public SyncLauncher(NetworkManager nwkManager, BSyncInfos infos, Logger logger)
    {
        this.logger   = logger;
        this.network  = nwkManager;
        this.syncInfos = infos;
        this.thread   = null;
        this.state    = -1;
    }

    /**
     * Checks the local modifications synchronously.
     *
     * @return The number of modified items, or -1 on error.
     */
    public static int performSync(Context context, Logger logger, SyncEngineFactory serviceHandle,
                                  Object callback)
    {
        // sdm stays null if the SyncDataManager constructor throws, so close2 below runs only for
        // a manager that was actually built.
        SyncDataManager sdm = null;
        int sc = 0;

        HashMap<String,Object> parameters = new HashMap<String,Object>();
        parameters.put("SYNC", Boolean.FALSE);
        parameters.put("UI", callback);

        try
        {
            sdm = new SyncDataManager(logger, serviceHandle, null,
                    2, parameters, null, context, false);
            // Any exception from open3 or checkModifications is logged and turns the result into
            // -1; the manager is still closed afterwards.
            sdm.open(200, false);
            sdm.checkModifications(false);

            sc = sdm.itemCount;
        }
        catch (Exception e)
        {
            logger.e(LOG_TAG, "SYNC", e);
            sc = -1;
        }

        // Closing sits outside the try so it runs on both the success and the error path.
        if (sdm != null) sdm.close(2, null, null, null);

        return sc;
    }

    /**
     *
     * @return The status code.
     */
    private int syncLoop()
    {
        int     sc = -1;
        // cancel starts true so the loop runs at least once; it repeats only while the server
        // stops the session, and each repeat resumes it.
        boolean cancel = true;

        while (cancel)
        {
            // A session is built on the first pass and again after a server stop, which sets state
            // back to -1.
            if (state == -1 || session == null)
            {
                // Start a new session to perform the Synchronization.
                if (callback != null)
                {
                    callback.onEvent(0, 0, null);

                    // Notify the number of databases to synchronize.
                    SyncCallback cb = callback;
                    state = 0;

                    ArrayList<Integer> ids = new ArrayList<Integer>();
                    Iterator<SyncState> itDatabases = syncInfos.getLastSyncInfos().getDatabases();
                    int[] dbIds = null;
                    if (itDatabases != null && itDatabases.hasNext())
                    {
                        while (itDatabases.hasNext())
                        {
                            SyncState database = itDatabases.next();
                            // Databases whose processedItems is 2001 or 2002 are left out of the
                            // announced count; their totalItems value serves as the database id.
                            if (database.processedItems != 2001 && database.processedItems != 2002)
                            {
                                ids.add(database.totalItems);
                            }
                        }
                        if (ids.size() > 0)
                        {
                            dbIds = new int[ids.size()];
                            for (int i = 0; i < dbIds.length; i++)
                            {
                                dbIds[i] = ids.get(i);
                            }
                        }
                    }

                    // totalCount is just the number of ids kept. For example, three databases with
                    // one at 2001 give 2, and none qualifying gives 0.
                    int totalCount = 0;
                    if  (dbIds != null) {
                        for (int i = 0; i < dbIds.length; i++) {
                            totalCount+=1;
                        }
                    }
                    cb.onEvent(18, totalCount, null);
                }

                // Create an instance of the underlying SyncJSync instance.
                session = new SyncManager(network, serviceHandle, callback, syncInfos, logger);
                // Flag bit 8 turns off saving suspend information for this session.
                if ((syncFlags & 8) > 0) session.saveSuspendInfos = false;
                // Flag bit 1 resumes a stopped session from the sync tokens stored per database
                // instead of creating fresh engines.
                if ((syncFlags & 1) > 0)
                {
                    logger.d(LOG_TAG, "SYNC - previous sync was stopped, so resume the sync");

                    // Retrieve token from DB
                    Iterator<SyncState> itDbstate = syncInfos.getLastSyncInfos().getDatabases();
                    // The table is keyed by database id. Databases without a token are skipped,
                    // because a Hashtable rejects null values.
                    Hashtable<Integer, Object> ht = new Hashtable<Integer, Object>(syncInfos.
                            getLastSyncInfos().getNbDatabases());
                    while (itDbstate.hasNext())
                    {
                        // Inside this loop, state is the local SyncState and not the status field.
                        SyncState state = itDbstate.next();
                        if ((state != null) && (state.syncToken != null))
                        {
                            ht.put(state.totalItems,state.syncToken);
                        }
                    }

                    // The databases are freed only after their tokens have been copied into ht, so
                    // this must stay after the loop.
                    syncInfos.getLastSyncInfos().freeDataBases();

                    sc = session.resumeSync(ht);
                }
                else
                {
                    // Create server engines.
                    sc = session.createEngines();
                }

                // Start the server connection if session creation is successful.
                if (sc != 0)
                {
                    logger.d(LOG_TAG,
                                    "SYNC - interrupting sync due to incorrect initialization: " + sc);
                    // Leaving the loop here still runs the common end-of-session code below, which
                    // reports sc to the listener.
                    break;
                }
                else
                {
                    logger.d(LOG_TAG, "SYNC - SyncLauncher.checkNumberOfChanges");
                    // state now becomes the sum of the per-engine change counts. For example,
                    // engines reporting 2 and 3 give 5.
                    state = 0;
                    int[] dbIds = session.getEngineIds();
                    if (dbIds != null)
                    {
                        String message = "";
                        // The same counters instance is reused for every engine, with deletedCount
                        // overwritten before each event 11.
                        SyncCounters counters = new SyncCounters();
                        for (int i = 0; i < dbIds.length; i++)
                        {
                            counters.deletedCount = session.getEngineStatusById(dbIds[i]);
                            state += counters.deletedCount;
                            message += "SYNC - SyncLauncher.checkNumberOfChanges: dbId=" + dbIds[i]
                                    + ", # = " + state;
                            if (callback != null) {
                                callback.onEvent(11,
                                        dbIds[i], counters);
                            }
                        }
                        logger.d(LOG_TAG, message);
                    }

                    hasChanges = false;

                    dbIds = session.getEngineIds();
                    if (dbIds != null)
                    {
                        for (int i = 0; i < dbIds.length; i++)
                        {
                            // hasChanges becomes true as soon as any engine reports suspended, and
                            // the scan stops there.
                            hasChanges = session.isEngineSuspended(dbIds[i]);
                            // Status is used to store the result of check modifications
                            if (hasChanges)  {
                                break;
                            }
                        }
                    }

                    // Check the suspend state of the session.
                    if (session.suspended)
                    {
                        // This early return bypasses the common end-of-session code, so it clears
                        // the session and decrements runCount itself.
                        syncInfos.getLastSyncInfos().setLastSyncError(8197);

                        if (callback != null)
                            callback.onEvent(7, 8197, null);

                        // The session was cancelled before it ends.
                        running = false;
                        session.terminateSync(2);
                        session = null;
                        state = -1;
                        synchronized (this) { runCount--; }
                        return 8197;
                    }

                    // Check if there are some modifications to send.
                    if (!hasChanges && state == 0 &&
                            (syncFlags & 2) > 0)
                    {
                        // At this point, the sync has no changes, so end the session.
                        session.terminateSync(2);
                        session = null;
                        state = -1;

                        if (callback != null)
                            callback.onEvent(8, 8214, null);

                        running = false;
                        synchronized (this) { runCount--; }
                        return 8214;
                    }

                    if (callback != null) (callback).onEvent(16, syncFlags, null);
                }
            }


            // Perform the Synchronization
            sc = session.performSync();
            // Setting bit 1 makes the next pass take the resume branch, and state -1 forces a new
            // session to be built.
            cancel = session.serverStop;
            if (cancel)
            {
                // The server stopped the session: prepare for resuming the Sync session.
                syncFlags |= 1;
                state = -1;
            }
        }

        // End of the current Sync session.
        running = false;
        state = -1;
        synchronized (this) { runCount--; }

        // Instantiate errors for the listener if an error event occur during sync.
        SyncCounters counters = null;
        // Counters reach the listener only for a positive statusCode; otherwise the end event
        // carries null.
        if (session.statusCode > 0)
        {
            counters = new SyncCounters(session.statusCode);
        }

        // When suspend information exists, the end is reported as event 7 rather than 8.
        if (session.suspendInfos.alreadyExist())
        {
            session = null;
            if (callback != null)
                callback.onEvent(7, sc, counters);
            return sc;
        }

        session = null;

        // Notify the end of the sync session to the listener.
        if (callback != null) (callback).onEvent(8, sc, counters);

        return sc;
    }

    /**
     * Start a Synchronization session with a Sync server. The actual session is done in a separate
     * thread.
     *
     * @param serviceHandle  The current Sync service engine factory.
     * @param callback   The caller callback
     * @param syncFlags  The sync parameters
     *
     * @return The status code to test the validity of the request if the request is not asynchronous.
     *         Otherwise if the request is accepted for processing, it returns 0.
     */
    public final int start(SyncEngineFactory serviceHandle, SyncCallback callback, int syncFlags)
    {
        // Flag bit 4 runs the loop on the caller's thread and returns its status directly. The
        // runCount limit is not checked in this branch.
        if ((syncFlags & 4) > 0)
        {
            this.callback = callback;
            this.serviceHandle = serviceHandle;
            this.syncFlags = syncFlags;
            running = true;
            synchronized (this) { runCount++; }
            return syncLoop();
        }
        else synchronized (this)
        {
            if (runCount > 1) return 8219;

            // Start the new sync session.
            runCount++;
        }

        // The previous thread is joined before the shared fields are overwritten, because syncLoop
        // reads callback, serviceHandle and syncFlags.
        if (thread != null)
        {
            boolean interrupted = false;
            while (thread.isAlive())
            {
                try
                {
                    thread.join();
                }
                catch (Exception e)
                {
                    // An interrupted or failed join is logged and retried; the new session starts
                    // only after the previous thread has ended.
                    logger.e(LOG_TAG, "SYNC", e);
                    interrupted = true;
                }
            }
            if (interrupted) Thread.currentThread().interrupt();
            thread = null;
        }

        // Set the current Sync engine parameters.
        this.callback = callback;
        this.serviceHandle = serviceHandle;
        this.syncFlags = syncFlags;

        // Start the task in a separate thread.
        running = true;
        thread = new Thread(this);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
        // 0 only means the request was accepted; the outcome is delivered through the callback.
        return 0;
    }

    // ----------------------------------------
    //
    // Runnable implementation
    //
    // ----------------------------------------

    /**
     * Task entry point.
     */
    @Override
    public final void run()
    {
        // The status code is dropped here; listeners receive it through the end event.
        syncLoop();
    }
}
