package com.torsavio.calnezo.sdk.core;

import android.content.Context;

import androidx.compose.animation.core.l_2;

import app.io.SyncErrorLogger;

import com.torsavio.calnezo.sdk.configurator.ConfigurationException;
import com.torsavio.calnezo.sdk.configurator.Configurator;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.DatabaseFullException;
import com.torsavio.calnezo.sdk.database.ItemNotFoundException;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.syncmlcodecs.CredElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.SyncElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.SyncHeader;
import com.torsavio.calnezo.sdk.syncmlcodecs.SyncItem;
import com.torsavio.calnezo.sdk.syncmlcodecs.StatusElement;
import com.torsavio.calnezo.sdk.transport.TransportConfig;

import com.minonia.android.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.util.encoders.Base64;

/**
 * <p/>
 * Represents sync session.
 */
public final class SyncSession {

    /**
     * Type of authentication used for the connection
     */
    private String authType = "calnezo:auth-basic";
    /**
     * User name
     */
    private String userName;
    /**
     * Set to true when the session is aborted
     */
    private boolean aborted;
    /**
     * Indicates whether server requested slow sync prior to sending any changes
     */
    private boolean slowSyncRequested;
    /**
     * Flag set when the session is closing and the changes need to be committed
     */
    private boolean closing;

    /**
     * Status code set for the session
     */
    private int statusCode;

    /**
     * The configuration descriptor of the sync
     */
    private final SyncContext config;

    /**
     * The configurator used to retrieve the database factory
     */
    private final Configurator configurator;

    /**
     * Logging functionality
     */
    private final Logger sLogger;

    /**
     * Context required for error logging
     */
    private final Context context;

    /**
     * Error state, marked finished on database failures
     */
    private final SyncError recoveryManager;

    /**
     * Placeholder containing information regarding remote configuration (url, credentials)
     */
    private TransportConfig transport;
    /**
     * Set when the server accepted the authentication
     */
    private boolean authenticated;
    /**
     * Indicates that the session has finished
     */
    private boolean finished;
    /**
     * nonce
     */
    private String nonce;
    /**
     * Message counter containing current message id value
     */
    private int messageCounter;
    /**
     * Command counter containing current command id value
     */
    private int commandCounter;

    /**
     * Databases container of sync sources details
     */
    private Hashtable<String, SyncSource> databases;
    /**
     * Current database from the collection of databases
     */
    private SyncSource currentDatabase;
    /**
     * Currently selected database
     */
    private SyncSource selectedDatabase;
    /**
     * An enumerator for iterating through database collection
     */
    private Enumeration databaseEnumeration;
    /**
     * Encoder for the credentials
     */
    private l_2 encoder;

    /**
     * Allocates resources and creates new SyncSession
     */
    SyncSession(SyncContext syncConfig, Configurator pconfig, Logger pLogger, String user, Context pContext, SyncError pRecovery) {
        config = syncConfig;
        configurator = pconfig;
        sLogger = pLogger;
        userName = user;
        context = pContext;
        recoveryManager = pRecovery;
        encoder = new l_2();
    }

    /**
     * Create a transport instance using the configuration properties
     */
    final TransportConfig getTransport() {
        // Built once from the configuration. Later configuration changes do not reach an existing
        // transport, apart from the URL replaced in checkResponse.
        if (transport == null) {
            transport = new TransportConfig();
            transport.setUserName(config.getType());
            transport.setServerUrl(config.getName());
            transport.setPassword(config.getUser());
            transport.setSecure(config.isPaused());
        }

        return transport;
    }

    /**
     * Select next available database
     * 
     * @return next database from the configuration
     */
    final SyncSource nextDatabase() {
        // Cleared first, so null is returned and stored once the enumeration is exhausted.
        currentDatabase = null;
        if (databaseEnumeration.hasMoreElements()) {
            currentDatabase = (SyncSource) databaseEnumeration.nextElement();
        }
        return currentDatabase;
    }

    /**
     * Next available message id
     * 
     * @return message identifier
     */
    final int nextMessageId() {
        // Command ids restart with each message. After this call, nextCommandId returns 1, then 2,
        // and so on.
        commandCounter = 0;
        return ++messageCounter;
    }

    /**
     * Prepare databases for wireless sync
     * 
     * @throws ConfigurationException in case of missing or invalid resources required for databases import
     * @throws DatabaseException      in case of datastore access failure
     */
    final void prepareDatabases() throws ConfigurationException, DatabaseException {
        // Only the first call builds the table. Later calls keep the existing databases and
        // enumeration.
        if (databases == null) {
            databases = new Hashtable<String, SyncSource>();

            // Retrieve a list of configurations for each of the sync sources
            List<SyncContext.SyncSourceInfo> commands = config.getCommands();
            for (SyncContext.SyncSourceInfo source : commands) {
                try {

                    // Initialize state using the command descriptor and the database factory
                    SyncSource sourceState = new SyncSource(source, configurator.getDatabaseFactory(), userName);
                    // Keyed by source name. A later source with the same name replaces the earlier
                    // one.
                    databases.put(sourceState.name, sourceState);
                }

                catch (DatabaseException e) {
                    // A source that fails configuration is logged and skipped, and the remaining
                    // sources are still prepared.
                    sLogger.e("SessionState", "exception during preparedatabases" + e.getMessage());
                    getErrorReporter().logException(e);
                }
            }

            // Check if there are any available databases
            if (databases.isEmpty()) {
                // Fails only when every configured source was skipped or none was configured.
                throw new ConfigurationException("no databases configured for sync");
            }

            // Prepare database enumeration
            databaseEnumeration = getDatabaseEnumeration();
            // The first selected source is the first one the Hashtable enumeration returns, not
            // necessarily the first one configured.
            selectedDatabase = nextDatabase();
        }
    }

    /**
     * Process alert response
     * 
     * @param pAlertStatus status of the sycn alert
     */
    final void processAlertStatus(StatusElement pAlertStatus) {
        // An Alert status for a source that is not in the table is rejected outright.
        SyncSource source = databases.get(pAlertStatus.getSourceRef());
        if (source == null) {
            throw new RuntimeException("database not supported: " + pAlertStatus.getSourceRef());

        }
        // A non-numeric status code throws NumberFormatException.
        int status = Integer.parseInt(pAlertStatus.getIdentifier());
        if (508 == status) {
            sLogger.d("SessionState", "processAlertStatus : Setting syncMode to SML_ALERT_SLOWSYNC_BY_CL");
            // 508 marks the source with result code 201, which the log line describes as a client
            // slow sync.
            source.resultCode = 201;
        }
        else if (410 == status) {
            // On 410 the source is removed and the selection moves to the next source in the
            // shared enumeration. The source is then closed, and a close failure is only logged.
            databases.remove(pAlertStatus.getSourceRef());

            selectedDatabase = nextDatabase();
            try {
                source.closeDatabase();
            }
            catch (DatabaseException e) {
                sLogger.e("SessionState", "exception during db close " + e.getMessage());
                getErrorReporter().logException(e);
            }
        }
        // Any other status than 200 is unexpected
        else if (200 != status) {
            // 200 is accepted with no change.
            throw new IllegalStateException("unknown status for Alert: " + pAlertStatus.getIdentifier());
        }
    }

    /**
     * Adds the requested items to the selected database.
     * 
     * @param items to be added
     * @return list of item status objects
     */
    final List<ItemStatus> processItemAdds(List<SyncItem> items) {
        ItemStatus item;

        // Create records for the requested items
        List<Record> records = new ArrayList<>();
        List<SyncItem> added = new ArrayList<>();
        // Items whose record cannot be created are logged and left out. The record list can
        // therefore be shorter than the item list.
        for (SyncItem nextItem : items) {

            try {

                records.add(selectedDatabase.createItem(null, nextItem.getData(), nextItem.getSourceRef(),
                        selectedDatabase.resolveItemKey(nextItem)));
                added.add(nextItem);
            }
            catch (DatabaseException e) {
                sLogger.e("SessionState", "exception during processItemAdds " + e.getMessage());
                recoveryManager.markFinished();
                getErrorReporter().logException(e);

            }
        }

        // Add all requested items to database
        int byDeviceStatus = 510;
        try {
            selectedDatabase.addItems(records);
        }
        catch (DatabaseFullException e) {
            byDeviceStatus = 420;
        }
        catch (DatabaseException e) {
            recoveryManager.markFinished();
            getErrorReporter().logException(e);
        }

        // Iterate records and produce a list of statuses
        List<ItemStatus> statuses = new ArrayList<ItemStatus>();

        // Records are paired by position with the items they were created from.
        for (int repeat = 0, limit = records.size(); repeat < limit; ++repeat) {
            Record nextCurrentItem = records.get(repeat);

            // -- get both records from the two lists --

            SyncElement currentItem = added.get(repeat);

            // -- create item status --
            item = new ItemStatus();
            // A LUID was assigned, mark as added
            if (nextCurrentItem.getLUID() != null && !nextCurrentItem.getLUID().trim().isEmpty()) {
                // A non-blank LUID is returned as the message with status 201.
                item.setMessage(nextCurrentItem.getLUID());
                item.setStatusCode(201);
            }
            // No LUID was assigned, store return code
            else {
                item.setStatusCode(byDeviceStatus);
            }
            // Map the item target to the assigned LUID
            if (selectedDatabase.supportsHierarchy()) {
                // Without a LUID the map entry is added with a null message.
                selectedDatabase.recordMapping(currentItem.getTarget(), item.getMessage());
            }
            statuses.add(item);
        }
        // Cleared so the records are not held after statuses are built.
        records.clear();
        return statuses;
    }

    /**
     * Processing delete items
     * 
     * @param pItems items to delete
     * @return list of item status objects
     */
    final List<ItemStatus> processItemDeletes(List<SyncItem> pItems) {
        ItemStatus item;

        // Delete items from selected database
        List<Record> records = new ArrayList<>();
        for (SyncItem deleteItem : pItems) {
            // Create a Record object from the command details
            try {

                // A source id containing "g" is treated as a group record. Every other id is
                // treated as a vCard.
                if (deleteItem.getSource().contains("g")) {

                    records.add(selectedDatabase.createItem(deleteItem.getSource(), null, "text/x-f1-mobilecontactgroup",
                            deleteItem.getSourceParent()));
                }
                else {

                    records.add(selectedDatabase.createItem(deleteItem.getSource(), null, "text/x-vcard",
                            deleteItem.getSourceParent()));
                }

            }
            catch (DatabaseException e) {
                recoveryManager.markFinished();
                sLogger.e("SessionState", "exception during processItemDeletes " + e.getMessage());
                getErrorReporter().logException(e);
            }
        }

        // Request to delete a list of items
        int byDeviceStatus = executeBatch(records, 4);
        // Iterate records and produce a list of statuses
        List<ItemStatus> statuses = new ArrayList<ItemStatus>();

        for (Record nextItem : records) {

            item = new ItemStatus();
            if (nextItem.getLUID() != null && !nextItem.getLUID().trim().isEmpty()) {
                // A record keeping a non-blank LUID is reported as 200.
                item.setStatusCode(200);
            }
            else {
                item.setStatusCode(byDeviceStatus);
            }

            statuses.add(item);
        }
        records.clear();
        return statuses;
    }

    /**
     * Processing replace items
     * 
     * @param pItems items
     * @return list of item status objects
     */
    final List<ItemStatus> processItemReplaces(List<SyncItem> pItems) {
        ItemStatus item;

        // Replace items in selected database
        List<Record> records = new ArrayList<>();
        List<SyncItem> replaced = new ArrayList<>();
        for (SyncItem replaceItem : pItems) {
            // Create a Record object from the command details
            try {

                records.add(selectedDatabase.createItem(replaceItem.getSource(), replaceItem.getData(),
                        replaceItem.getSourceRef(), replaceItem.getSourceParent()));
                replaced.add(replaceItem);
            }
            catch (DatabaseException e) {
                sLogger.e("SessionState", "exception during processItemReplaces " + e.getMessage());
                recoveryManager.markFinished();
                getErrorReporter().logException(e);
            }
        }

        // The batch result code is not used here. Statuses come only from each record's id.
        executeBatch(records, 3);
        // Iterate records and produce a list of statuses
        List<ItemStatus> statuses = new ArrayList<ItemStatus>();

        for (Record nextItem : records) {

            item = new ItemStatus();
            if (nextItem.getId() != null && !nextItem.getId().trim().isEmpty()) {
                item.setMessage(nextItem.getId());
                item.setStatusCode(nextItem.getId().equals(replaced.get(statuses.size()).getSource()) ? 200 : 201);

            }
            else {
                // A record with a blank or null id is reported as 510.
                item.setStatusCode(510);
            }
            statuses.add(item);
        }
        records.clear();
        return statuses;
    }

    /**
     * Execute a set of batch operations
     * 
     * @param pRecords   records to process
     * @param pOperation operation type, 3 = replace, 4 = delete
     * @return result code
     */
    private int executeBatch(List pRecords, int pOperation) {
        // 510 is also returned when the batch succeeds. Callers take per-record status from LUIDs
        // or ids.
        int retCode = 510;
        try {
            switch (pOperation) {
            case 4:
                selectedDatabase.deleteItems(pRecords);
                break;
            case 3:
                selectedDatabase.replaceItems(pRecords);
                break;
            default:
                // Do nothing
            }
        }
        catch (ItemNotFoundException pnfe) {
            // 404 for a missing item and 420 for a full database. Neither marks the recovery state
            // finished.
            retCode = 404;

        }
        catch (DatabaseFullException pdfe) {
            retCode = 420;

        }
        catch (DatabaseException pe) {

            // Any other database failure keeps 510, ends the recovery state and is logged.
            sLogger.e("SessionState", "exception during executeBatch type :" + pOperation + " ," + pe.getMessage());
            recoveryManager.markFinished();
            getErrorReporter().logException(pe);
        }
        return retCode;
    }

    /**
     * Checking if servers responds appropriately with a status code, check authentication status, check for busy codes. If the
     * authentication was challenged, switches to MD5 authentication with the received nonce.
     * 
     * @param fromRecipient recipient
     * @param atLocation    location
     * @throws SynchronizationException in case of invalid status, or unsuccessful authentication etc.
     */
    final void checkResponse(SyncHeader fromRecipient, StatusElement atLocation) throws SynchronizationException {

        // In case the server responds with another URL
        if (fromRecipient.getRespUri() != null) {
            // transport must already exist through getTransport. A RespUri replaces the server URL
            // for the messages that follow.
            transport.setServerUrl(fromRecipient.getRespUri());
        }
        // A non-numeric status code throws NumberFormatException before any check.
        int status = Integer.parseInt(atLocation.getIdentifier());
        if (101 == status) {
            throw new SynchronizationException("server is busy", 8);
        }
        else if (410 == status) {
            throw new SynchronizationException("expired", 10);
        }
        else if (418 == status) {
            throw new SynchronizationException("item exists", 11);
        }
        else if (402 == status) {
            throw new SynchronizationException("payment required", 12);
        }
        else if (500 == status) {
            throw new SynchronizationException("server failure", 15);
        }
        else if (514 == status) {
            throw new SynchronizationException("data sync failure", 16);
        }
        else if (425 == status) {
            throw new SynchronizationException("permission denied", 13);
        }
        else if (401 == status) {
            throw new SynchronizationException("unauthorized", 17);
        }
        else if (403 == status) {
            throw new SynchronizationException("forbidden", 18);
        }
        else if (450 == status) {
            throw new SynchronizationException("x-f1-mdn header missing", 5);
        }
        else if (451 == status) {
            throw new SynchronizationException("sso unauthorized", 17);
        }
        else if (426 == status) {
            throw new SynchronizationException("spc unreachable", 21);
        }
        else if (430 == status) {
            throw new SynchronizationException("MDN is not valid", 22);
        }
        else if (434 == status) {
            // For 434 and 433 the reason equals the status code itself.
            throw new SynchronizationException("Nab Token Invalid", 434);
        }
        else if (433 == status) {
            throw new SynchronizationException("Nab Token Expired", 433);
        }
        // Process successful, OK, authentication accepted
        if (212 == status || 200 == status) {
            // 200 and 212 both mark the session authenticated. Any status not listed above is
            // handled as an authentication challenge.
            authenticated = true;
            if (212 == status) {
                // 212 clears the auth type, so addAuthentication sends no credentials afterwards.
                authType = "";
            }
        }
        // Authentication challenge
        else {
            // Process authentication, but make sure there is information containing the format
            if (atLocation.getData() == null) {
                // A challenge with no data cannot be answered and ends with reason 6.
                throw new SynchronizationException("unknown status for SyncHdr: " + status, 6);

            }
            else if (atLocation.getData().getNonce().equals(authType)) {
                // A challenge naming the type already in use ends with reason 2 instead of
                // retrying with the same scheme.
                throw new SynchronizationException("authentication failed", 2);
            }
            else {
                // The value kept here is decoded and used by the next addAuthentication call.
                authType = "calnezo:auth-md5";
                nonce = atLocation.getData().getFormat();
            }
        }

    }

    /**
     * Check if the credentials were set and if set, add authorization header to the request element
     * 
     * @param toRecipient recprient
     */
    public final void addAuthentication(SyncHeader toRecipient) {

        // Return if no authentication is configured
        if (authType.equals("")) {
            // An empty type means no credentials element is added.
            return;
        }
        // Authentication is used for this session, create element
        CredElement authData = new CredElement();
        // getBytes uses the platform default charset.
        byte[] credentials = (config.getMimeType() + ":" + config.getUri()).getBytes();
        authData.setNonce(authType);
        authData.setFormat("b64");
        switch (authType) {

        // Set Basic authentication
        case "calnezo:auth-basic":
            authData.setData(encoder.s(credentials));
            toRecipient.setMeta(authData);
            break;

        // Set MD5 authentication: md5(b64(md5(credentials)) + ":" + decoded nonce)
        case "calnezo:auth-md5": {
            MD5Digest digest = new MD5Digest();
            digest.update(credentials, 0, credentials.length);
            // MD5 yields 16 bytes, which Base64 turns into 24 bytes before the colon is appended.
            byte[] credentialsHash = new byte[digest.getDigestSize()];
            digest.doFinal(credentialsHash, 0);
            byte[] encodedHash = Base64.encode(credentialsHash);
            ByteArrayOutputStream digestInput = new ByteArrayOutputStream();
            try {
                digestInput.write(encodedHash);
            }
            catch (IOException e) {
                // not thrown by ByteArrayOutputStream
            }
            digestInput.write(':');
            // Without a nonce the hashed input is only the encoded hash followed by ":".
            if (nonce != null) {
                try {
                    Base64.decode(nonce, digestInput);
                }
                catch (IOException e) {
                    // not thrown by ByteArrayOutputStream
                }
            }
            byte[] digestBytes = digestInput.toByteArray();
            // BouncyCastle digests reset on doFinal, so the same instance can hash the second
            // stage.
            digest.update(digestBytes, 0, digestBytes.length);
            byte[] authHash = new byte[digest.getDigestSize()];
            digest.doFinal(authHash, 0);
            authData.setData(encoder.s(authHash));
            toRecipient.setMeta(authData);
            break;
        }
        case "app_token":
            authData.setData(encoder.s(credentials));
            toRecipient.setMeta(authData);
            break;
        default:
            // Any auth type other than the three cases is rejected.
            throw new IllegalStateException("unknown authentication type");
        }
    }

    /**
     * Select database
     * 
     * @param pDbName name of the database
     */
    final void selectDatabase(String pDbName) {
        if (pDbName != null) {
            // An unknown name selects null. databases must already be prepared.
            selectedDatabase = databases.get(pDbName);
        }
        else {
            selectedDatabase = null;
        }
    }

    /**
     * Close databases
     */
    public final void closeDatabases() {
        Enumeration enumeration;

        // Returns before prepareDatabases has run, when there is nothing to close.
        if (getDatabaseEnumeration() == null) {
            return;
        }

        enumeration = getDatabaseEnumeration();
        while (enumeration.hasMoreElements()) {
            SyncSource source = (SyncSource) enumeration.nextElement();
            // When closing, the changes need to be committed. Anchors are committed only when
            // closing. finishSession is skipped once the session is finished.
            if (closing) {
                if (!finished) {
                    source.finishSession();
                }
                source.commitAnchor();
            }
            try {
                // Close is attempted even if the commit failed. Failures are only logged, so every
                // source gets a close attempt.
                source.closeDatabase();
            }
            catch (DatabaseException e) {
                sLogger.e("SessionState", "exception during db close" + e.getMessage());
                getErrorReporter().logException(e);
            }
        }
    }

    /**
     * Notify that slow sync was requested by server prior to doing any changes
     */
    final void setSlowSyncRequested() {
        slowSyncRequested = true;
    }

    /**
     * Notify that the session is closing
     */
    final void setClosing() {
        closing = true;
    }

    /**
     * Notify that the session is aborted
     */
    final void setAborted() {
        aborted = true;
    }

    /**
     * Get details regarding current database
     * 
     * @return SyncSource
     */
    final SyncSource getCurrentDatabase() {
        return currentDatabase;
    }

    /**
     * Get details regarding currently selected database
     * 
     * @return SyncSource
     */
    final SyncSource getSelectedDatabase() {
        return selectedDatabase;
    }

    /**
     * Retrieve an enumerator over collection of databases in the configuration
     * 
     * @return Enumetation
     */
    public final Enumeration getDatabaseEnumeration() {
        return ((databases != null) ? databases.elements() : null);
    }

    /**
     * The error reporter instance
     */
    final SyncErrorLogger getErrorReporter() {
        return SyncErrorLogger.getInstance(context, sLogger);
    }

    /**
     * Checks if sync was aborted
     * 
     * @return true if aborted
     */
    final boolean isAborted() {
        return aborted;
    }

    /**
     * Checks whether client authenticated.
     * 
     * @return true if authenticated
     */
    final boolean isAuthenticated() {
        return authenticated;
    }

    /**
     * Checks whether the session has finished
     * 
     * @return true if finished
     */
    final boolean isFinished() {
        return finished;
    }

    /**
     * Checks whether the slow sync need to happen
     * 
     * @return true if slow syn needs to occurs
     */
    final boolean isSlowSyncRequested() {
        return slowSyncRequested;
    }

    /**
     * Checks whether the session is closing
     * 
     * @return true if closing
     */
    final boolean isClosing() {
        return closing;
    }

    /**
     * Next unique command id
     * 
     * @return command id
     */
    public final int nextCommandId() {
        // The first call after nextMessageId returns 1.
        return ++commandCounter;
    }

    /**
     * Sets the status code
     * 
     * @param pStatusCode status code for command
     */
    final void setStatusCode(int pStatusCode) {
        statusCode = pStatusCode;
    }

    /**
     * Set the session state as finished
     */
    final void setFinished() {
        finished = true;
    }
}
