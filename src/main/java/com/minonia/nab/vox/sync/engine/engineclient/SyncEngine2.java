package com.minonia.nab.vox.sync.engine.engineclient;

import wbxml.SyncMessage;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The server side engine of one database in a {@link SyncManager} session: it builds the message
 * the database sends in each exchange and handles the part of the server reply that concerns it.
 */
public interface SyncEngine2 {

    /** The database the engine synchronizes. */
    SyncState getDatabase();

    /** The name of the database. */
    String getName();

    /** The number of local changes found when the engine was opened. */
    int getChangeCount();

    /** Whether the engine resumes an exchange a previous session suspended. */
    boolean isSuspended();

    /** Whether the engine has nothing left to send or receive. */
    boolean isTerminated();

    /** Builds the message of this database for the next request. */
    SyncMessage buildMessage() throws SyncException;

    /**
     * Handles the reply to the last message; reply is null when the server sent nothing for
     * this database, and more tells whether the server has more to send.
     */
    void handleMessage(SyncMessage reply, boolean more) throws SyncException;

    /** Writes the resume information and the data manager state, then closes the engine. */
    void suspend(DataOutputStream out) throws IOException;

    /** Closes the engine with the given mapping policy (0 save, 1 clear, 2 nothing). */
    void close(int freePolicy);
}
