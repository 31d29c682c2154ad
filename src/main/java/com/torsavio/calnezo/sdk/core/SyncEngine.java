/*
 * Runs one client synchronization session as a numbered state machine. sync() creates a
 * SyncSession and sets state 1, and runStateMachine() then calls one step per state. Each step
 * reads the last decoded reply in response, builds the next message in the shared request field
 * and picks the next state. When a step sets finished, the loop's finally block posts the message
 * through sendRequest, which runs a RequestWorker thread to encode, POST and decode it, with an
 * optional timeout and retries. ResponseProcessor visits the reply, answers its commands with
 * statuses, applies incoming adds, replaces and deletes, and records ID mappings. Outgoing
 * changes, statuses and map items are packed against the device's maximum message size, and an
 * item too large for one message is split through the shared chunkBuffer and chunkCommand.
 */
package com.torsavio.calnezo.sdk.core;

import android.content.Context;

import com.torsavio.calnezo.sdk.F1Exception;
import com.torsavio.calnezo.sdk.OperationCancelledException;
import com.torsavio.calnezo.sdk.configurator.ConfigurationException;
import com.torsavio.calnezo.sdk.configurator.Configurator;
import com.torsavio.calnezo.sdk.configurator.DeviceInfo;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.DatabaseTimeoutException;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.http.HttpException;
import com.torsavio.calnezo.sdk.syncmlcodecs.AbstractCommand;
import com.torsavio.calnezo.sdk.syncmlcodecs.AddElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.AlertElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.DeleteElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.ExtendedStatus;
import com.torsavio.calnezo.sdk.syncmlcodecs.GetCommand;
import com.torsavio.calnezo.sdk.syncmlcodecs.MapCommand;
import com.torsavio.calnezo.sdk.syncmlcodecs.MapItemElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.MoveCommand;
import com.torsavio.calnezo.sdk.syncmlcodecs.ReplaceCommand;
import com.torsavio.calnezo.sdk.syncmlcodecs.ResultsElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.StatusElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.SyncBody;
import com.torsavio.calnezo.sdk.syncmlcodecs.SyncElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.SyncElement2;
import com.torsavio.calnezo.sdk.syncmlcodecs.SyncHeader;
import com.torsavio.calnezo.sdk.syncmlcodecs.SyncItem;
import com.torsavio.calnezo.sdk.syncmlcodecs.CalneZoElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.CalnezoVisitor;
import com.torsavio.calnezo.sdk.syncmlcodecs.Visitable;
import com.torsavio.calnezo.sdk.transport.ConnectionTimeoutException;
import com.torsavio.calnezo.sdk.transport.TransportConfig;
import com.torsavio.calnezo.sdk.transport.TransportException;

import app.calnezo.XmlCodec;
import com.minonia.android.util.Logger;
import javax.inject.Provider;
import app.io.SyncErrorLogger;
import app.provisioning.ProvisioningApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * CalneZo client engine; runs a sync session as a state machine of request and response messages.
 */
public final class SyncEngine {
    /**
     * Performs one network round trip on its own thread: it encodes requestBody into buffer, posts
     * it and decodes the reply into response. The calling thread polls done, then reads cancelled,
     * error and response to decide between success, retry and failure.
     */
    final class RequestWorker implements Runnable {
        Provider<ProvisioningApi> httpClient;
        private CalneZoElement requestBody;
        private ByteArrayOutputStream buffer;
        /**
         * Set only by the timeout task. sendRequest treats a cancelled worker as a timeout and may
         * retry with a new worker.
         */
        private boolean cancelled;
        private CalneZoElement response;
        /**
         * Holds whatever the network step threw, and is null on success. A Throwable that is not
         * an Exception is kept only as its toString text.
         */
        Exception error;
        /**
         * Set either by the timeout task or at the end of run(). Once it is set, a response stream
         * that arrives later is not decoded.
         */
        boolean done;

        RequestWorker(CalneZoElement calneZoElement, Provider<ProvisioningApi> httpClient) {
            this.httpClient = httpClient;
            this.requestBody = calneZoElement;
            this.buffer = new ByteArrayOutputStream();
        }

        private InputStream postRequest(TransportConfig transportConfig) throws IOException {
            // The media type follows the value returned by getUserName(). Exactly the XML type
            // string selects CALNEZO_XML_TYPE, and any other value selects the WBXML type. The
            // same value is sent below as both the accept and the content-type header.
            RequestBody create = RequestBody.create(transportConfig.getUserName().equals("application/vnd.calnezo+xml") ? CALNEZO_XML_TYPE : CALNEZO_WBXML_TYPE, this.buffer.toByteArray());
            ProvisioningApi provisioningApi = this.httpClient.get();
            String requestUrl = transportConfig.getServerUrl();
            // requestUrl keeps the full configured URL for the POST itself, while serverUrl is cut
            // down to the scheme, host and port for the Host and X-F1-Loc headers.
            String serverUrl = transportConfig.getServerUrl();
            // scheme and host part of the URL, with the default port added when none is given
            int pathStart = serverUrl.indexOf('/', serverUrl.indexOf("//") + 3);
            serverUrl = pathStart == -1 ? serverUrl : serverUrl.substring(0, pathStart);
            // The colon search starts at the "//" position, so the scheme's colon in front of it
            // is not counted. When no port follows the host, 443 is appended for a URL starting
            // with https and 80 for any other scheme.
            if (-1 == serverUrl.indexOf(':', serverUrl.indexOf("//"))) {
                if (serverUrl.startsWith("https")) {
                    serverUrl = androidx.appcompat.view.g_2.a(serverUrl, ":443");
                } else {
                    serverUrl = androidx.appcompat.view.g_2.a(serverUrl, ":80");
                }
            }

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("accept", transportConfig.getUserName());
            hashMap.put("pragma", "no-cache");
            hashMap.put("content-type", transportConfig.getUserName());
            hashMap.put("f1-client", "Android CalneZo Client");
            hashMap.put("Connection", "keep-alive");
            hashMap.put("X-F1-Caps", "gd;http;https");
            hashMap.put("Host", serverUrl.substring(serverUrl.indexOf("//") + 2));
            hashMap.put("X-F1-Loc", serverUrl);
            // Only a config whose isSecure() holds adds the full sync-mode header.
            if (transportConfig.isSecure()) {
                hashMap.put("X-F1-SYNC-MODE", "full");
            }
            // Retrofit's execute() blocks this worker thread until the HTTP response arrives or an
            // IOException is thrown. A reply without a body returns null here, which leaves
            // response null while error also stays null.
            Response<ResponseBody> execute = provisioningApi.post(requestUrl, create, hashMap).execute();
            if (execute.body() != null) {
                return execute.body().byteStream();
            }
            return null;
        }

        /**
         * Runs from both the timeout task and run()'s finally block, so it can run twice for one
         * request. A failure to close is only logged.
         */
        final void closeBuffer() {
            if (this.buffer != null) {
                try {
                    this.buffer.close();
                } catch (IOException e) {
                    SyncEngine.this.logger.error("b", "NabException at calnezoOutputStream.close()");
                }
            }
        }

        @Override
        public final void run() {
            TimerTask task;
            // A positive getCount() is the timeout in seconds. Zero or a negative value means no
            // timeout task is scheduled.
            if (SyncEngine.this.config.getCount() > 0) {
                // marks the request as timed out
                task = new TimerTask() {
                    @Override
                    public final void run() {
                        // On timeout the worker is marked cancelled and done at once, so
                        // sendRequest stops waiting even though the HTTP call may still be running
                        // on this thread.
                        RequestWorker.this.cancelled = true;
                        RequestWorker.this.done = true;
                        RequestWorker.this.closeBuffer();
                    }
                };
            } else {
                task = null;
            }
            try {
                if (task != null) {
                    // Example: a getCount() of 30 schedules the task 30 * 1000 = 30000 ms ahead.
                    SyncEngine.this.timer.schedule(task, SyncEngine.this.config.getCount() * 1000L);
                }
                TransportConfig transportConfig = SyncEngine.this.session.getTransport();
                // The whole message is encoded into buffer before anything is posted, and
                // manualMode is passed through to the codec.
                SyncEngine.this.codec.encode(this.requestBody, this.buffer, SyncEngine.this.manualMode);
                InputStream stream = postRequest(transportConfig);
                try {
                    // If the timeout has already fired, done is true and the late reply is closed
                    // without being decoded.
                    if (stream != null && !this.done) {
                        this.response = SyncEngine.this.codec.decode(stream);
                    }
                } finally {
                    if (stream != null) {
                        stream.close();
                    }
                }
            } catch (Exception e) {
                this.error = e;
                SyncEngine.this.logger.error("b", "exception during netwrok operation " + e.getMessage());
                SyncEngine.this.getErrorReporter().logException(e);
            } catch (Throwable t) {
                // Throwables that are not Exceptions are caught here too, so done is still set and
                // the caller never waits forever. The wrapped exception carries only text and no
                // cause.
                this.error = new Exception(t.toString());
            } finally {
                // Cancelling the task stops a timeout that has not fired yet, so it cannot mark a
                // finished request as cancelled.
                if (task != null) {
                    task.cancel();
                }
                closeBuffer();
            }
            // On the normal path, done becomes true only after the finally block has run, so the
            // caller sees response and error in their final state.
            this.done = true;
        }
    }

    /**
     * Runs one message-building step on a separate thread while sendRequest posts the previous
     * message. run() casts the instance to DelegateAdapter; a failure of that cast is caught and
     * stored in error like any other exception.
     */
    abstract static class BackgroundSyncTask implements Runnable {
        boolean done;
        Exception error;

        BackgroundSyncTask() {
        }

        @Override
        public final void run() {
            // done is cleared first, so sendRequest waits for this run rather than a previous one.
            this.done = false;
            try {
                DelegateAdapter delegateAdapter = (DelegateAdapter) this;
                // Through the adapter's delegate, this starts a fresh request, adds a header and
                // fills it with local changes. The new message is written to the shared request
                // field while the old message object is still being posted.
                delegateAdapter.delegate.resetRequest();
                delegateAdapter.delegate.addSyncHeader();
                delegateAdapter.delegate.addChangedItems();
            } catch (Exception e) {
                this.error = e;
            } finally {
                // done is set in finally, so sendRequest's wait loop also ends when a step fails;
                // the failure is then read from error.
                this.done = true;
            }
        }
    }

    /**
     * Visitor applied to each element of one server reply. Statuses and answers either go straight
     * into request or are queued in pendingCommands. Inside a Sync block, adds, replaces and
     * deletes are first gathered into the three lists and then applied in batches. A new instance
     * is made for each reply, so the lists start out null.
     */
    final class ResponseProcessor implements CalnezoVisitor {
        private ArrayList<AddElement> addCommands;
        private ArrayList<ReplaceCommand> replaceCommands;
        private ArrayList<DeleteElement> deleteCommands;

        ResponseProcessor() {
        }

        /**
         * Builds a status that answers syncElement. It takes a fresh command id, sets cmdRef to
         * the reply's message number, cmdId2 to the element's command id and msgRef to its element
         * name. Source and target are swapped into the target and source refs, and identifier
         * carries the status code as decimal text.
         */
        private StatusElement buildStatus(SyncElement syncElement, int identifier) {
            StatusElement statusElement = new StatusElement();
            statusElement.setCmdId(session.nextCommandId());
            statusElement.setCmdRef(response.getHeader().getMsgNo());
            statusElement.setCmdId2(syncElement.getCmdId());
            statusElement.setMsgRef(syncElement.getElementName());
            statusElement.setTargetRef(syncElement.getSource());
            statusElement.setSourceRef(syncElement.getTarget());
            statusElement.setIdentifier(Integer.toString(identifier));
            return statusElement;
        }

        private StatusElement buildErrorStatus(SyncItem syncItem) {
            // Status for an item that is not applied yet: 213 while chunkBuffer holds data, 424
            // when it does not.
            return buildStatus(syncItem, (chunkBuffer != null && chunkBuffer.size() > 0) ? 213 : 424);
        }

        /**
         * Collects the parts of a chunked item; returns true when the item is whole and can be applied.
         */
        private boolean assembleChunk(SyncItem syncItem) throws IOException {
            // An item with the replace flag set is a non-final chunk. Its bytes are appended and
            // false is returned, so the caller answers it with a status instead of applying it.
            // The expected total size is taken from the first chunk of the item.
            if (syncItem.isReplaceFlag()) {
                if (chunkBuffer == null) {
                    chunkBuffer = new ByteArrayOutputStream();
                    chunkLength = syncItem.getSize();
                } else if (chunkBuffer.size() == 0) {
                    chunkLength = syncItem.getSize();
                }
                chunkBuffer.write(syncItem.getData());
                return false;
            } else if (chunkBuffer == null || chunkBuffer.size() <= 0 || syncItem.getData() == null) {
                return true;
            } else {
                chunkBuffer.write(syncItem.getData());
                // The assembled data replaces the item's data only when the byte count matches the
                // announced size. Example: a size of 1000 with chunks of 600 and 400 gives 1000,
                // so the item is complete. Chunks of 600 and 300 give 900, so false is returned
                // and the bytes are discarded.
                boolean complete = chunkBuffer.size() == chunkLength;
                if (complete) {
                    syncItem.setData(chunkBuffer.toByteArray());
                }
                // The buffer is emptied in both outcomes, so the next chunked item starts fresh.
                // close() on a ByteArrayOutputStream leaves it usable, and chunkBuffer stays
                // non-null for later writes.
                chunkBuffer.reset();
                chunkBuffer.close();
                chunkLength = 0;
                return complete;
            }
        }

        /**
         * Only successful items get a mapping. One MapCommand per selected database, keyed by the
         * database's value, collects entries that pair the status message, as target, with the
         * item's target, as source. addMapItems later sends these entries, and removeMapItem drops
         * them once a Map status comes back.
         */
        private void recordMapping(SyncItem syncItem, ItemStatus itemStatus) {
            if (itemStatus.isSuccess()) {
                if (pendingMaps == null) {
                    pendingMaps = new Hashtable<>();
                }
                MapCommand mapCommand = pendingMaps.get(session.getSelectedDatabase().value);
                if (mapCommand == null) {
                    mapCommand = new MapCommand();
                    mapCommand.setTarget(session.getSelectedDatabase().value);
                    mapCommand.setSource(session.getSelectedDatabase().name);
                    pendingMaps.put(session.getSelectedDatabase().value, mapCommand);
                }
                MapItemElement mapItemElement = new MapItemElement();
                mapItemElement.setTarget(itemStatus.getMessage());
                mapItemElement.setSource(syncItem.getTarget());
                mapCommand.addChild(mapItemElement);
            }
        }

        @Override
        public final void visitGet(StatusElement statusElement) {
            // What a status does depends on the state. In state 4 only Alert statuses are used. In
            // state 6, Sync, item and Map statuses are handled. In states 7, 8 and 10 only Map
            // statuses count, and in state 11 every status is ignored. Any other state, such as 3,
            // 5 or 9, raises IllegalStateException.
            int currentState = state;
            if (currentState == 4) {
                if ("Alert".equals(statusElement.getMsgRef())) {
                    session.processAlertStatus(statusElement);
                }
            } else if (currentState == 6) {
                if ("Sync".equals(statusElement.getMsgRef())) {
                    // A Sync status makes its source the selected database, and item statuses
                    // later in the same reply are then given to that database.
                    session.selectDatabase(statusElement.getSourceRef());
                } else if ("Add".equals(statusElement.getMsgRef()) || "Replace".equals(statusElement.getMsgRef())
                        || "Delete".equals(statusElement.getMsgRef()) || "Move".equals(statusElement.getMsgRef())) {
                    // In manual mode too, group ("g") and item statuses alike go through the
                    // source's status processing.
                    session.getSelectedDatabase().processStatus(statusElement);
                } else if ("Map".equals(statusElement.getMsgRef())) {
                    // A Map status removes the acknowledged entries from pendingMaps, so they are
                    // not sent again.
                    removeMapItem(statusElement);
                }
            } else if (currentState == 7 || currentState == 8 || currentState == 10) {
                if ("Map".equals(statusElement.getMsgRef())) {
                    removeMapItem(statusElement);
                }
            } else if (currentState != 11) {
                throw new IllegalStateException("unknown core state");
            }
        }

        /**
         * Add commands are only collected here. visitSync applies them after every child of the
         * enclosing block has been visited.
         */
        @Override
        public final void visitItem(AddElement addElement) {
            if (addCommands == null) {
                addCommands = new ArrayList<>();
            }
            addCommands.add(addElement);
        }

        @Override
        public final void visitMeta(GetCommand getCommand) {
            // A Get is answered with a 200 status followed by a second element built from the
            // command, the session, the device info and the reply. Both go into request directly.
            StatusElement buildStatus = buildStatus(getCommand, 200);
            request.getBody().addChild(buildStatus);
            request.getBody().addChild(androidx.biometric.i_2.c(getCommand, session, deviceInfo, response));
        }

        /**
         * Move commands are not applied. Each of their items gets status 510, which is queued
         * unless the command asks for no response.
         */
        @Override
        public final void visitSequence(MoveCommand moveCommand) {
            for (SyncElement child : moveCommand.getChildren()) {
                SyncItem syncItem = (SyncItem) child;
                ItemStatus itemStatus = new ItemStatus();
                itemStatus.setStatusCode(510);
                if (!moveCommand.isNoResponse()) {
                    pendingCommands.add(buildStatus(syncItem, itemStatus.getStatusCode()));
                }
            }
        }

        @Override
        public final void visitCmd(AlertElement alertElement) {
            // An Alert is answered with a 200 status that echoes the alert's data. The answer goes
            // into request directly instead of being queued, so flushPendingCommands does not
            // size-limit it.
            if (!alertElement.isNoResponse()) {
                int nextCommandId = session.nextCommandId();
                int msgNo = response.getHeader().getMsgNo();
                ExtendedStatus extendedStatus = new ExtendedStatus();
                extendedStatus.setCmdId(nextCommandId);
                extendedStatus.setCmdRef(msgNo);
                extendedStatus.setCmdId2(alertElement.getCmdId());
                extendedStatus.setMsgRef("Alert");
                extendedStatus.setTargetRef(alertElement.getSource());
                extendedStatus.setSourceRef(alertElement.getTarget());
                extendedStatus.setIdentifier(Integer.toString(200));
                extendedStatus.setExtraData(alertElement.getData());
                request.getBody().addChild(extendedStatus);
            }
        }

        @Override
        public final void visitSync(SyncElement2 syncElement2) throws OperationCancelledException, IOException {
            // Sync blocks are processed only in state 7. In any other state the whole block,
            // including its status, is skipped.
            if (7 != state) {
                return;
            }
            if (!syncElement2.isNoResponse()) {
                StatusElement statusElement = buildStatus(syncElement2, 200);
                request.getBody().addChild(statusElement);
            }
            // The block's source selects the database, and that database's previous mapping is
            // cleared before any of the block's items are applied.
            session.selectDatabase(syncElement2.getSource());
            session.getSelectedDatabase().clearMapping();
            // The listener gets the block's announced counts of added, replaced, deleted and moved
            // items before the items are applied.
            if (listener != null) {
                listener.onProgress(session.getSelectedDatabase().value, syncElement2.getSyncMode(),
                        syncElement2.getCounters().getAdded(), syncElement2.getCounters().getReplaced(),
                        syncElement2.getCounters().getDeleted(), syncElement2.getCounters().getMoved());
            }
            for (SyncElement child : syncElement2.getChildren()) {
                // Clearing chunkPending records that this reply carried sync commands.
                // resumeAfterMapping sets status code 0 only when the flag is still true
                // afterwards.
                chunkPending = false;
                AbstractCommand command = (AbstractCommand) child;
                ((Visitable) command).accept(this);
            }

            // Applies the collected adds as one batch. Items still waiting for more chunks get an
            // error status straight into request and are left out. The rest are passed to
            // processItemAdds, and items and itemCommands stay parallel lists so each result can
            // be matched to its command by index.
            ArrayList<AddElement> adds = addCommands;
            if (adds != null) {
                ArrayList<SyncItem> items = new ArrayList<>();
                ArrayList<AddElement> itemCommands = new ArrayList<>();
                for (AddElement command : adds) {
                    for (SyncElement child : command.getChildren()) {
                        SyncItem syncItem = (SyncItem) child;
                        if (!assembleChunk(syncItem)) {
                            if (!command.isNoResponse()) {
                                request.getBody().addChild(buildErrorStatus(syncItem));
                            }
                            continue;
                        }
                        items.add(syncItem);
                        itemCommands.add(command);
                    }
                }
                // One ItemStatus per item is read, in the same order. Example: a command with
                // three items, one of them an unfinished chunk, sends two items here, and results
                // are read at index 0 and 1.
                List<ItemStatus> results = session.processItemAdds(items);
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    SyncItem syncItem = items.get(i);
                    ItemStatus itemStatus = results.get(i);
                    AddElement command = itemCommands.get(i);
                    // The id reported to the listener is the item's target, or its source when
                    // there is no target. The last argument is 1 in this add batch, 2 in the
                    // replace batch and 3 in the delete batch.
                    if (itemStatus.isSuccess() && listener != null) {
                        listener.onItemAdded(session.getSelectedDatabase().value,
                                syncItem.getTarget() != null ? syncItem.getTarget() : syncItem.getSource(), 1);
                    }
                    if (!command.isNoResponse()) {
                        // Item statuses are queued rather than added to request, so
                        // flushPendingCommands can spread them over several messages.
                        pendingCommands.add(buildStatus(syncItem, itemStatus.getStatusCode()));
                    }
                    recordMapping(syncItem, itemStatus);
                }
                // Clearing the list stops a later Sync block in the same reply from applying these
                // commands a second time.
                addCommands.clear();
            }

            ArrayList<ReplaceCommand> replaces = replaceCommands;
            if (replaces != null) {
                ArrayList<SyncItem> items = new ArrayList<>();
                ArrayList<ReplaceCommand> itemCommands = new ArrayList<>();
                for (ReplaceCommand command : replaces) {
                    for (SyncElement child : command.getChildren()) {
                        SyncItem syncItem = (SyncItem) child;
                        if (!assembleChunk(syncItem)) {
                            if (!command.isNoResponse()) {
                                request.getBody().addChild(buildErrorStatus(syncItem));
                            }
                            continue;
                        }
                        items.add(syncItem);
                        itemCommands.add(command);
                    }
                }
                // Replaces follow the same batching and index matching as adds, through
                // processItemReplaces.
                List<ItemStatus> results = session.processItemReplaces(items);
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    SyncItem syncItem = items.get(i);
                    ItemStatus itemStatus = results.get(i);
                    ReplaceCommand command = itemCommands.get(i);
                    if (itemStatus.isSuccess() && listener != null) {
                        listener.onItemAdded(session.getSelectedDatabase().value,
                                syncItem.getTarget() != null ? syncItem.getTarget() : syncItem.getSource(), 2);
                    }
                    if (!command.isNoResponse()) {
                        pendingCommands.add(buildStatus(syncItem, itemStatus.getStatusCode()));
                    }
                    // A mapping is recorded only when the database reports an id that differs from
                    // the item's source. The source is copied into target first because
                    // recordMapping uses the item's target as the map source. Example: source 17
                    // with status message 42 maps 42 to 17, while a message of 17 records nothing.
                    if (itemStatus.getMessage() != null && !itemStatus.getMessage().equals(syncItem.getSource())) {
                        syncItem.setTarget(syncItem.getSource());
                        recordMapping(syncItem, itemStatus);
                    }
                }
                replaceCommands.clear();
            }

            ArrayList<DeleteElement> deletes = deleteCommands;
            if (deletes != null) {
                ArrayList<SyncItem> items = new ArrayList<>();
                ArrayList<DeleteElement> itemCommands = new ArrayList<>();
                for (DeleteElement command : deletes) {
                    for (SyncElement child : command.getChildren()) {
                        SyncItem syncItem = (SyncItem) child;
                        if (!assembleChunk(syncItem)) {
                            if (!command.isNoResponse()) {
                                request.getBody().addChild(buildErrorStatus(syncItem));
                            }
                            continue;
                        }
                        items.add(syncItem);
                        itemCommands.add(command);
                    }
                }
                // Deletes follow the same batching through processItemDeletes but never record a
                // mapping.
                List<ItemStatus> results = session.processItemDeletes(items);
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    SyncItem syncItem = items.get(i);
                    ItemStatus itemStatus = results.get(i);
                    DeleteElement command = itemCommands.get(i);
                    if (itemStatus.isSuccess() && listener != null) {
                        listener.onItemAdded(session.getSelectedDatabase().value,
                                syncItem.getTarget() != null ? syncItem.getTarget() : syncItem.getSource(), 3);
                    }
                    if (!command.isNoResponse()) {
                        pendingCommands.add(buildStatus(syncItem, itemStatus.getStatusCode()));
                    }
                }
                deleteCommands.clear();
            }
        }

        @Override
        public final void visitTarget(ReplaceCommand replaceCommand) {
            if (replaceCommands == null) {
                replaceCommands = new ArrayList<>();
            }
            replaceCommands.add(replaceCommand);
        }

        @Override
        public final void visitData(DeleteElement deleteElement) {
            if (deleteCommands == null) {
                deleteCommands = new ArrayList<>();
            }
            deleteCommands.add(deleteElement);
        }

        public final void sendSyncItems() throws OperationCancelledException, SynchronizationException {
            // Every reply is answered first with a 200 status for its header, with cmdId2 forced
            // to 0. After that, each body element is visited in order. IOExceptions from chunk
            // assembly become SynchronizationException, and OperationCancelledException from
            // listener calls passes through unchanged.
            StatusElement buildStatus = buildStatus(response.getHeader(), 200);
            buildStatus.setCmdId2(0);
            request.getBody().addChild(buildStatus);
            for (SyncElement child : response.getBody().getChildren()) {
                try {
                    ((Visitable) child).accept(this);
                } catch (IOException e) {
                    throw new SynchronizationException("failed to process sync element", e);
                }
            }
        }

        /**
         * Results elements in a reply are accepted and ignored.
         */
        @Override
        public final void visitStatus(ResultsElement resultsElement) {
        }

        /**
         * Map commands in a reply are accepted and ignored.
         */
        @Override
        public final void visitPut(MapCommand mapCommand) {
        }
    }

    /**
     * Media types for the two encodings; postRequest picks one per request from the transport
     * config.
     */
    public static final MediaType CALNEZO_XML_TYPE;
    public static final MediaType CALNEZO_WBXML_TYPE;

    static {
        MediaType.Companion companion = MediaType.Companion;
        CALNEZO_XML_TYPE = companion.get("application/vnd.calnezo+xml");
        CALNEZO_WBXML_TYPE = companion.get("application/vnd.calnezo+wbxml");
    }

    /**
     * Set after the first successful exchange and not cleared anywhere in this class.
     * handleFailure sends its abort alert only when it is true.
     */
    boolean responseReceived;
    /**
     * The current step for runStateMachine. sync() starts it at 1, state 2 ends the loop, and the
     * step methods choose every other value.
     */
    private int state;
    private SyncListener listener;
    private final SyncContext config;
    private final Configurator platform;
    private XmlCodec codec;
    private final Logger logger;
    private final SyncError resultHandler;
    /**
     * The message being built. resetRequest replaces it with a new object, so anything added to
     * the old object after it was sent is not carried forward.
     */
    protected CalneZoElement request;
    protected CalneZoElement response;
    /**
     * Makes the device credential string go into the first header this engine builds.
     */
    private boolean firstMessage = true;
    protected MessageSizeCalculator sizeCalculator;
    /**
     * Statuses waiting to be sent, oldest first. flushPendingCommands moves as many of them into
     * request as fit in one message.
     */
    protected ArrayList pendingCommands = new ArrayList();
    /**
     * Mappings waiting for a Map status, keyed by database value. Entries stay here until
     * removeMapItem drops them, so addMapItems sends unacknowledged entries again.
     */
    protected Hashtable<String, MapCommand> pendingMaps;
    /**
     * Map commands built by addMapItems, keyed by target. removeMapItem uses them to know which
     * entries a Map status covers.
     */
    protected Hashtable<String, MapCommand> deferredMaps;
    /**
     * The total size announced by the first chunk of the incoming chunked item.
     */
    private int chunkLength;
    private final Context context;
    /**
     * Set by a step once request is ready to go. runStateMachine's finally block then sends it and
     * clears the flag.
     */
    private boolean finished;

    private boolean manualMode;
    /**
     * True while sendRequest is posting. addChangedItems waits for it to clear before continuing
     * an outgoing chunk from chunkBuffer.
     */
    private boolean sending;
    private DeviceInfo deviceInfo;
    Provider<ProvisioningApi> httpClientProvider;
    protected SyncSession session;
    /**
     * Shared by the assembly of incoming chunks in assembleChunk and the splitting of outgoing
     * items in sendChunk.
     */
    private ByteArrayOutputStream chunkBuffer;
    /**
     * Set by resumeAfterMapping and cleared when a reply carries sync children, statuses are
     * flushed or maps are added.
     */
    private boolean chunkPending;
    /**
     * The outgoing command whose item still has bytes left to send. While it is non-null, the next
     * addChangedItems call continues it before taking new items.
     */
    private AbstractCommand chunkCommand;
    /**
     * Created in startSession and cancelled in cancelTimer, so each sync() call uses a fresh
     * Timer.
     */
    private Timer timer;

    /**
     * Only stores the dependencies. The codec, device info, size calculator and timer are created
     * in startSession, and the session in sync().
     */
    public SyncEngine(Configurator configurator, SyncContext syncContext, Logger logger, boolean manualMode, Context context, Provider<ProvisioningApi> httpClient) {
        this.config = syncContext;
        this.platform = configurator;
        this.logger = logger;
        this.resultHandler = new SyncError();
        this.manualMode = manualMode;
        this.context = context;
        this.httpClientProvider = httpClient;
    }

    /**
     * State 3 checks the reply to the initial message. Once the session reports that it is
     * authenticated, the engine moves to state 4 without sending. Otherwise the initial alerts are
     * rebuilt under a new header and sent again, and the engine stays in state 3.
     */
    private void initSession() throws ConfigurationException, SynchronizationException, DatabaseException {
        this.session.checkResponse(this.response.getHeader(), this.response.getBody().getContent());
        if (this.session.isAuthenticated()) {
            this.state = 4;
            return;
        }
        resetRequest();
        addSyncHeader();
        addDatabaseStatus();
        this.request.getBody().setMoreData(true);
        this.finished = true;
        this.state = 3;
    }

    /**
     * Waits up to 100 ms on the worker's monitor and then calls the listener's onFinished, so the
     * listener is called about every 100 ms while a request is in flight. If onFinished throws
     * OperationCancelledException, a 224 alert is added, the state becomes 8 and the session is
     * marked aborted before the exception is rethrown.
     */
    private void waitForWorker(RequestWorker requestWorker) throws OperationCancelledException, TransportException {
        synchronized (requestWorker) {
            try {
                requestWorker.wait(100L);
            } catch (InterruptedException e) {
                throw new TransportException("interrupted", e);
            }
        }
        if (this.listener != null) {
            try {
                this.listener.onFinished();
            } catch (OperationCancelledException e2) {
                AlertElement alertElement = new AlertElement();
                alertElement.setCmdId(this.session.nextCommandId());
                alertElement.setIdentifier(Integer.toString(224));
                alertElement.setTarget(this.deviceInfo.getDeviceId());
                alertElement.setSource(this.session.getTransport().getServerUrl());
                this.request.getBody().addChild(alertElement);
                this.request.getBody().setMoreData(true);
                this.finished = true;
                this.state = 8;
                this.session.setAborted();
                throw e2;
            }
        }
    }

    /**
     * Reached from sendRequest when maxVersion is 0 and the failure is neither a timeout, a
     * SecurityException nor an HttpException. An F1Exception keeps its message, cause and detail.
     * An IOException wrapping a TransportException rethrows the inner one, and anything else is
     * wrapped.
     */
    private void reportFailure(RequestWorker requestWorker) throws TransportException {
        if (requestWorker.error instanceof F1Exception) {
            System.out.println(android.support.v4.media.b_2.a("ClientCoreImpl::op.failure instanceof F1Exception ").append(requestWorker.error).append(" detail = ").append(((F1Exception) requestWorker.error).getExceptionDetail()).toString());
            throw new TransportException(requestWorker.error.getMessage(), requestWorker.error.getCause(), ((F1Exception) requestWorker.error).getExceptionDetail());
        } else if (requestWorker.error instanceof IOException && (requestWorker.error.getCause() instanceof TransportException)) {
            throw ((TransportException) requestWorker.error.getCause());
        } else {
            throw new TransportException(requestWorker.error.getMessage(), requestWorker.error);
        }
    }

    /**
     * Adds as much of the chunked item as fits into the message; returns true once the whole item has been added.
     */
    private boolean sendChunk(SyncElement2 syncElement, AbstractCommand abstractCommand) throws OperationCancelledException, IOException {
        SyncItem syncItem;
        // On the first call for an item, its whole data moves into chunkBuffer and the item's size
        // is set to the full length.
        if (abstractCommand != null) {
            this.chunkCommand = abstractCommand;
            if (this.chunkBuffer == null) {
                this.chunkBuffer = new ByteArrayOutputStream();
            }
            syncItem = (SyncItem) androidx.biometric.i_2.f(this.chunkCommand.getChildren());
            this.chunkBuffer.write(syncItem.getData());
            syncItem.setSize(this.chunkBuffer.size());
            if (this.listener != null) {
                // The listener's last argument is 1 for an AddElement, 2 for a ReplaceCommand and
                // 0 for anything else.
                this.listener.onItemAdded(syncElement.getTarget(), syncItem.getTarget(), this.chunkCommand instanceof AddElement ? 1 : this.chunkCommand instanceof ReplaceCommand ? 2 : 0);
            }
        } else {
            // On a continuation call, the same command is sent again under a new command id with
            // the remaining bytes as its data, and its size is set to 0.
            if (this.chunkCommand == null) {
                throw new IllegalArgumentException("chunked command processing has not been properly initialized");
            }
            this.chunkCommand.setCmdId(this.session.nextCommandId());
            syncItem = (SyncItem) androidx.biometric.i_2.f(this.chunkCommand.getChildren());
            syncItem.setData(this.chunkBuffer.toByteArray());
            syncItem.setSize(0);
        }
        // The room for data is the maximum message size minus the current request, the Sync block
        // and the command's own overhead. The command measure includes its item data, which equals
        // the buffered bytes at this point, so those bytes are added back. Example: max 8000,
        // request 1200, block 300, and a command measuring 5500 with 5000 buffered bytes gives
        // 8000 - 1200 - 300 - 500 = 6000.
        int maxMsgSize = ((this.deviceInfo.getMaxMsgSize() - this.sizeCalculator.measureRequest(this.request)) - this.sizeCalculator.measureBlock(syncElement)) - (this.sizeCalculator.measureCommandList(this.chunkCommand) - this.chunkBuffer.size());
        if (maxMsgSize <= 0) {
            // At least 10 bytes go into each message, so the item still advances when the overhead
            // alone fills the budget.
            maxMsgSize = 10;
        }
        // When everything left fits, the final piece goes out with the flag cleared, the buffer is
        // emptied and chunkCommand is cleared. In that case the caller adds the Sync block to the
        // request.
        if (maxMsgSize >= this.chunkBuffer.size()) {
            syncItem.setReplaceFlag(false);
            syncElement.addChild(this.chunkCommand);
            this.chunkBuffer.reset();
            this.chunkCommand = null;
        } else {
            // Otherwise the first maxMsgSize bytes go out flagged as not final, and the rest stays
            // in chunkBuffer. Example: a budget of 6000 with 15000 buffered bytes sends 6000 and
            // keeps 9000.
            byte[] toByteArray = this.chunkBuffer.toByteArray();
            byte[] bArr = new byte[maxMsgSize];
            System.arraycopy(toByteArray, 0, bArr, 0, maxMsgSize);
            syncItem.setData(bArr);
            byte[] rest = new byte[(toByteArray.length - maxMsgSize)];
            System.arraycopy(toByteArray, maxMsgSize, rest, 0, toByteArray.length - maxMsgSize);
            this.chunkBuffer.reset();
            this.chunkBuffer.write(rest);
            syncItem.setReplaceFlag(true);
            syncElement.addChild(this.chunkCommand);
            // In this branch sendChunk adds the Sync block to the request itself, and the caller
            // must not add it again.
            this.request.getBody().addChild(syncElement);
        }
        return this.chunkCommand == null;
    }

    /**
     * State 6 checks the reply, answers its commands and picks the next state. The choice depends
     * on whether the last request carried the more-data flag, whether config.isCompleted() holds
     * and whether slow sync was already requested.
     */
    private void resumeSync() throws OperationCancelledException, SynchronizationException {
        this.session.checkResponse(this.response.getHeader(), this.response.getBody().getContent());
        int nextState;
        if (this.request.getBody().isMoreData()) {
            // A completed config with the more-data flag set requests slow sync once, sends and
            // stays in state 6. After that request, the same case goes on to state 7.
            if (this.config.isCompleted() && !this.session.isSlowSyncRequested()) {
                this.session.setSlowSyncRequested();
                this.finished = true;
                nextState = 6;
            } else {
                nextState = 7;
            }
        } else if (this.config.isCompleted()) {
            nextState = 9;
        } else {
            nextState = 5;
            // Only this path starts a fresh request, so the statuses made by sendSyncItems below
            // go into the message that sendLocalChanges fills in state 5.
            resetRequest();
            addSyncHeader();
        }
        // The reply is processed after the request choice, so its statuses land in whichever
        // request object is current now.
        new ResponseProcessor().sendSyncItems();
        this.state = nextState;
    }

    /**
     * State 11 answers the reply, starts a new message and adds queued statuses. If some statuses
     * still do not fit, the message is sent without the more-data flag and the engine stays in 11.
     * If all statuses and all map items fit, the flag is set and the engine goes to 8. Otherwise
     * it goes to 10 to continue with map items.
     */
    final void finishSync() throws OperationCancelledException, SynchronizationException {
        new ResponseProcessor().sendSyncItems();
        resetRequest();
        addSyncHeader();
        if (!flushPendingCommands()) {
            this.request.getBody().setMoreData(false);
            this.state = 11;
        } else if (addMapItems()) {
            this.request.getBody().setMoreData(true);
            this.state = 8;
        } else {
            this.request.getBody().setMoreData(false);
            this.state = 10;
        }
        this.finished = true;
    }

    /**
     * State 1 creates the codec, device info, size calculator and timer. It then builds the first
     * message from a header, one alert per database and, for an aborted config, one extra element.
     * The message is sent and the engine moves to state 3.
     */
    final void startSession() throws ConfigurationException, DatabaseException {
        this.codec = this.platform.getProtocolCodecFactory().create(this.config.getType(), this.config.getMode());
        this.deviceInfo = this.platform.getDeviceInfo();
        this.sizeCalculator = new MessageSizeCalculator(this.config.getType());
        this.timer = new Timer();
        resetRequest();
        addSyncHeader();
        addDatabaseStatus();
        if (this.config.isAborted()) {
            this.request.getBody().addChild(androidx.biometric.i_2.c(null, this.session, this.deviceInfo, this.response));
        }
        this.request.getBody().setMoreData(true);
        this.finished = true;
        this.state = 3;
    }

    /**
     * Posts the current request and waits for the reply. maxVersion from the config is the retry
     * budget: each retry lowers it by one, and at 0 the first failure is final.
     */
    final void sendRequest(BackgroundSyncTask backgroundSyncTask) throws TransportException, OperationCancelledException {
        int maxVersion = this.config.getMaxVersion();
        CalneZoElement calneZoElement = this.request;
        try {
            // The flag is cleared in finally, so addChangedItems does not wait forever after a
            // failed send.
            this.sending = true;
            if (backgroundSyncTask != null) {
                // The worker gets calneZoElement, captured above. The background task may therefore
                // replace this.request through resetRequest while the old message is still being
                // encoded and posted.
                new Thread(backgroundSyncTask).start();
            }
            // i becomes 1 only when a reply arrives. Every failure either throws or loops again
            // with a new worker.
            int i = 0;
            while (i == 0) {
                // Each attempt uses a new worker that encodes the same captured message again.
                RequestWorker requestWorker = new RequestWorker(calneZoElement, this.httpClientProvider);
                new Thread(requestWorker).start();
                while (!requestWorker.done) {
                    waitForWorker(requestWorker);
                }
                // Success means no error and no timeout. The response may still be null when the
                // HTTP reply had no body.
                if (requestWorker.error == null && !requestWorker.cancelled) {
                    this.response = requestWorker.response;
                    this.responseReceived = true;
                    i = 1;
                } else if (requestWorker.cancelled && maxVersion <= 0) {
                    throw new ConnectionTimeoutException();
                } else if (requestWorker.error instanceof SecurityException) {
                    // A SecurityException is thrown again as a new instance without the original
                    // message.
                    throw new SecurityException();
                } else if (requestWorker.error instanceof HttpException) {
                    throw (HttpException) requestWorker.error;
                } else if (maxVersion != 0) {
                    // Only timeouts, IOExceptions and F1Exceptions caused by an IOException are
                    // retried. Any other error with retries left becomes a TransportException.
                    boolean z = requestWorker.cancelled || (requestWorker.error instanceof IOException) || ((requestWorker.error instanceof F1Exception) && (requestWorker.error.getCause() instanceof IOException));
                    if (z) {
                        // retry after a pause
                        maxVersion--;
                        // The pause lasts config.getIndex() seconds in 500 ms steps, with a
                        // listener call after each step. Example: an index of 3 gives six waits of
                        // about 500 ms each, about 3 s in total.
                        int index = this.config.getIndex();
                        for (int i2 = index * 2; i2 > 0; i2--) {
                            synchronized (requestWorker) {
                                try {
                                    requestWorker.wait(500L);
                                } catch (InterruptedException e) {
                                    throw new TransportException("interrupted", e);
                                }
                            }
                            if (this.listener != null) {
                                this.listener.onFinished();
                            }
                        }
                    } else if (requestWorker.error instanceof F1Exception) {
                        throw new TransportException(requestWorker.error.getMessage(), requestWorker.error.getCause());
                    } else {
                        throw new TransportException(requestWorker.error.getMessage(), requestWorker.error);
                    }
                } else {
                    reportFailure(requestWorker);
                }
            }
        } finally {
            this.sending = false;
        }
        // After the reply, the background builder is awaited in 100 ms polls with listener calls,
        // and its failure surfaces as a TransportException.
        if (backgroundSyncTask != null) {
            while (!backgroundSyncTask.done) {
                synchronized (backgroundSyncTask) {
                    try {
                        backgroundSyncTask.wait(100L);
                    } catch (InterruptedException e3) {
                        throw new TransportException("interrupted", e3);
                    }
                }
                if (this.listener != null) {
                    this.listener.onFinished();
                }
            }
            if (backgroundSyncTask.error != null) {
                throw new TransportException(backgroundSyncTask.error.getMessage(), backgroundSyncTask.error);
            }
        }
    }

    /**
     * State 4 answers the reply in a fresh message and then resets each database whose
     * isSuccessful() holds. With no databases at all, the sync fails with code 4. The engine moves
     * to state 5 without sending, so these statuses go out with the local changes.
     */
    final void processDatabases() throws OperationCancelledException, SynchronizationException, DatabaseException {
        int i = 1;
        resetRequest();
        addSyncHeader();
        new ResponseProcessor().sendSyncItems();
        Enumeration databaseEnumeration = this.session.getDatabaseEnumeration();
        while (databaseEnumeration.hasMoreElements()) {
            i = 0;
            SyncSource syncSource = (SyncSource) databaseEnumeration.nextElement();
            if (syncSource.isSuccessful()) {
                syncSource.resetDatabase(!this.manualMode);
            }
        }
        if (i != 0) {
            throw new SynchronizationException("no managed databases", 4);
        }
        this.state = 5;
    }

    final void resumeAfterMapping() throws OperationCancelledException, SynchronizationException {
        // The status code is set to 2 for this step, and may be set to 0 below when the reply
        // carried nothing to answer.
        this.session.setStatusCode(2);
        // finishSession runs on every database only once per session, guarded by the session's
        // finished flag.
        if (!this.session.isFinished()) {
            Enumeration databaseEnumeration = this.session.getDatabaseEnumeration();
            while (databaseEnumeration.hasMoreElements()) {
                ((SyncSource) databaseEnumeration.nextElement()).finishSession();
            }
            this.session.setFinished();
        }
        Enumeration databaseEnumeration = this.session.getDatabaseEnumeration();
        boolean z = true;
        while (databaseEnumeration.hasMoreElements()) {
            int statusCode = ((SyncSource) databaseEnumeration.nextElement()).getResultCode();
            // If every database reports result code 202 or 203, the session ends through state 2
            // without reading the reply. An empty enumeration also ends it this way.
            if (202 != statusCode && 203 != statusCode) {
                z = false;
                break;
            }
        }
        if (z) {
            this.state = 2;
            return;
        }
        this.session.checkResponse(this.response.getHeader(), this.response.getBody().getContent());
        // Clearing the selection lets the check below tell whether this reply selected a database
        // through a Sync block.
        this.session.selectDatabase(null);
        resetRequest();
        addSyncHeader();
        // Set before the reply is processed. It stays true only if no Sync children were visited
        // and nothing was flushed or mapped.
        this.chunkPending = true;
        try {
            new ResponseProcessor().sendSyncItems();
        } catch (OperationCancelledException e) {
            // On cancel, a 224 alert is added and finished is set, so runStateMachine's finally
            // sends the alert before the exception reaches sync().
            AlertElement alertElement = new AlertElement();
            alertElement.setCmdId(this.session.nextCommandId());
            alertElement.setIdentifier(Integer.toString(224));
            alertElement.setTarget(this.deviceInfo.getDeviceId());
            alertElement.setSource(this.session.getTransport().getServerUrl());
            this.request.getBody().addChild(alertElement);
            this.request.getBody().setMoreData(true);
            this.finished = true;
            this.state = 8;
            this.session.setAborted();
            throw e;
        }
        // A reply with the more-data flag that selected no database ends the session without
        // sending.
        if (this.response.getBody().isMoreData() && this.session.getSelectedDatabase() == null) {
            this.state = 2;
        } else {
            // With every status sent and every map fitted, the next state is 8 when the reply
            // carried the more-data flag and 7 otherwise, and the request copies that flag. With
            // maps left over it is 10, or 7 when the flag is clear, and with statuses left over it
            // is 11, or 7 when the flag is clear.
            if (flushPendingCommands()) {
                if (addMapItems()) {
                    this.request.getBody().setMoreData(this.response.getBody().isMoreData());
                    this.state = !this.response.getBody().isMoreData() ? 7 : 8;
                } else {
                    this.state = this.response.getBody().isMoreData() ? 10 : 7;
                }
            } else {
                this.state = this.response.getBody().isMoreData() ? 11 : 7;
            }
            if (this.chunkPending) {
                this.session.setStatusCode(0);
            }
            this.finished = true;
        }
    }

    /**
     * State 5 adds local changes. Unless config.isCompleted() holds and the message has no
     * more-data flag, it sends and continues in state 6, requesting slow sync when the flag is
     * set. Otherwise it goes to state 9 without sending, where the message is posted while the
     * next one is built in the background.
     */
    protected final void sendLocalChanges() throws OperationCancelledException, SynchronizationException, DatabaseException {
        addChangedItems();
        if (!this.config.isCompleted() || this.request.getBody().isMoreData()) {
            if (this.request.getBody().isMoreData()) {
                this.session.setSlowSyncRequested();
            }
            this.state = 6;
            this.finished = true;
            return;
        }
        this.state = 9;
    }

    /**
     * Fills request with local changes, one Sync block per database from getCurrentDatabase()
     * through nextDatabase(), and keeps a running size estimate in measureRequest. It returns
     * early, leaving the rest for a later message, when the size limit is reached, an item needs
     * chunking, a database times out or a pending chunk is not finished. Only when every database
     * is done is the more-data flag set.
     */
    protected final void addChangedItems() throws OperationCancelledException, SynchronizationException, DatabaseException {
        int measureRequest = this.sizeCalculator.measureRequest(this.request);
        SyncSource currentDatabase = this.session.getCurrentDatabase();
        int addedCount = 0;
        while (currentDatabase != null) {
            SyncElement2 syncElement2 = new SyncElement2();
            syncElement2.setCmdId(this.session.nextCommandId());
            syncElement2.setSource(currentDatabase.name);
            syncElement2.setTarget(currentDatabase.value);
            measureRequest += this.sizeCalculator.measureBlock(syncElement2);
            try {
                // A pending outgoing chunk is continued before any new item is taken.
                if (this.chunkCommand != null) {
                    // wait for the request in flight before continuing the chunked item
                    synchronized (this) {
                        try {
                            while (this.sending) {
                                // Polls every 100 ms until sendRequest has finished posting,
                                // because chunkBuffer and chunkCommand are shared with the message
                                // in flight. An interrupt just ends the wait.
                                wait(100L);
                            }
                        } catch (InterruptedException e) {
                        }
                    }
                    boolean chunkDone;
                    try {
                        chunkDone = sendChunk(syncElement2, null);
                    } catch (IOException e) {
                        throw new SynchronizationException("failed to process chunked item", e);
                    }
                    // If bytes are still left, sendChunk has already added the Sync block, so
                    // nothing else goes into this message.
                    if (!chunkDone) {
                        return;
                    }
                }
                // Pending items are taken while canSync() holds, and a null item is skipped.
                while (currentDatabase.canSync()) {
                    Record pendingItem = currentDatabase.getPendingItem();
                    if (pendingItem == null) {
                        continue;
                    }
                    pendingItem.setDeviceId(this.deviceInfo.getUUID());
                    // For a database whose isSuccessful() holds, every item uses modification 1.
                    // Otherwise the record's own modification value is used.
                    int modification = currentDatabase.isSuccessful() ? 1 : pendingItem.modification();
                    AbstractCommand command = androidx.biometric.i_2.b(this.session, modification);
                    measureRequest += this.sizeCalculator.measureCommandList(command);
                    try {
                        SyncItem syncItem = androidx.biometric.i_2.d(modification, pendingItem);
                        measureRequest += this.sizeCalculator.measureCommandItem(syncItem);
                        // On overflow with at least one item already in this message, abortSession
                        // is called on the database and the block is closed, so this item waits
                        // for a later message. The addedCount check means that an oversized first
                        // item is chunked instead of stopping the message.
                        if (measureRequest >= this.deviceInfo.getMaxMsgSize() && addedCount != 0) {
                            currentDatabase.abortSession();
                            this.request.getBody().addChild(syncElement2);
                            return;
                        }
                        command.addChild(syncItem);
                        // A single item that overflows an otherwise empty message goes through
                        // sendChunk. Example: with a maximum of 8000, a 20000-byte item sends its
                        // first part now and the rest in later calls.
                        if (measureRequest >= this.deviceInfo.getMaxMsgSize()) {
                            try {
                                if (sendChunk(syncElement2, command)) {
                                    this.request.getBody().addChild(syncElement2);
                                }
                                return;
                            } catch (IOException e) {
                                throw new SynchronizationException("failed to process chunked item", e);
                            }
                        }
                        syncElement2.addChild(command);
                        addedCount++;
                        if (this.listener != null) {
                            this.listener.onItemAdded(currentDatabase.value, pendingItem.getId(), pendingItem.modification());
                        }
                    } catch (DatabaseTimeoutException e) {
                        this.request.getBody().addChild(syncElement2);
                        return;
                    } catch (DatabaseException e) {
                        // the item is left out of this message
                    }
                }
                this.request.getBody().addChild(syncElement2);
                // Moves on to the next database, and the loop ends when the session has no more.
                currentDatabase = this.session.nextDatabase();
            } catch (DatabaseTimeoutException e) {
                this.request.getBody().addChild(syncElement2);
                return;
            } catch (OperationCancelledException e) {
                // On cancel, a 224 alert is added, the session is marked aborted and finished is
                // set, so runStateMachine's finally sends this message before the exception
                // reaches sync().
                AlertElement alertElement = new AlertElement();
                alertElement.setCmdId(this.session.nextCommandId());
                alertElement.setIdentifier(Integer.toString(224));
                alertElement.setTarget(this.deviceInfo.getDeviceId());
                alertElement.setSource(this.session.getTransport().getServerUrl());
                this.request.getBody().addChild(alertElement);
                this.request.getBody().setMoreData(true);
                this.session.setAborted();
                this.finished = true;
                throw e;
            }
        }
        // Reached only after every database has been fully added.
        this.request.getBody().setMoreData(true);
    }

    /**
     * Copies pending mappings into Map commands of this message until the size limit is reached.
     * It returns true when everything fit, which includes the case where nothing is pending, and
     * false when some entries remain. Each Map command sent is also stored in deferredMaps, so its
     * status can remove exactly those entries.
     */
    final boolean addMapItems() throws OperationCancelledException {
        if (this.pendingMaps == null || this.pendingMaps.isEmpty()) {
            return true;
        }
        boolean z = true;
        this.chunkPending = false;
        int measureRequest = this.sizeCalculator.measureRequest(this.request);
        Enumeration<MapCommand> elements = this.pendingMaps.elements();
        while (elements.hasMoreElements()) {
            MapCommand pendingMap = elements.nextElement();
            MapCommand mapCommand = new MapCommand();
            mapCommand.setTarget(pendingMap.getTarget());
            mapCommand.setSource(pendingMap.getSource());
            measureRequest += this.sizeCalculator.measureRecord(mapCommand);
            // If even an empty Map command no longer fits, nothing more is added and false is
            // returned.
            if (measureRequest >= this.deviceInfo.getMaxMsgSize()) {
                return false;
            }
            for (SyncElement child : pendingMap.getChildren()) {
                MapItemElement mapItemElement = (MapItemElement) child;
                int i = this.sizeCalculator.measureEntry(mapItemElement) + measureRequest;
                // An entry that would overflow stops this map. The entries already added are still
                // sent, and false is returned after this command.
                if (i >= this.deviceInfo.getMaxMsgSize()) {
                    z = false;
                    break;
                }
                mapCommand.addChild(mapItemElement);
                measureRequest = i;
            }
            // A map with no entry that fits is not sent at all.
            if (mapCommand.getChildren().isEmpty()) {
                return false;
            }
            if (this.deferredMaps == null) {
                this.deferredMaps = new Hashtable<>();
            }
            // Keyed by the pending map's target, which removeMapItem later matches against a
            // status's source ref.
            this.deferredMaps.put(pendingMap.getTarget(), mapCommand);
            mapCommand.setCmdId(this.session.nextCommandId());
            this.request.getBody().addChild(mapCommand);
            if (!z) {
                break;
            }
        }
        return z;
    }

    /**
     * Moves queued statuses into request in order until the next one would reach getMaxMsgSize(),
     * and returns true when the queue is empty. Example: a limit of 8000, a request of 7600 and
     * statuses of 300 each: the first brings the size to 7900 and is added, the second would reach
     * 8200 and stays queued.
     */
    final boolean flushPendingCommands() throws OperationCancelledException {
        if (!this.pendingCommands.isEmpty()) {
            // A non-empty queue counts as traffic to answer, so chunkPending is cleared.
            this.chunkPending = false;
        }
        int measureRequest = this.sizeCalculator.measureRequest(this.request);
        int size = this.pendingCommands.size();
        while (size > 0) {
            StatusElement statusElement = (StatusElement) this.pendingCommands.get(0);
            measureRequest += this.sizeCalculator.measureHeader(statusElement);
            if (measureRequest >= this.deviceInfo.getMaxMsgSize()) {
                break;
            }
            this.request.getBody().addChild(statusElement);
            this.pendingCommands.remove(0);
            size--;
        }
        return this.pendingCommands.isEmpty();
    }

    /**
     * Public entry point that runs a whole session and returns resultHandler, the same SyncError
     * object on every call. Each expected failure kind is logged, recorded in it and passed to
     * handleFailure. Any other exception is passed to handleFailure and thrown again. The timer
     * and the databases are closed on every path.
     */
    public final SyncError sync(String str) {
        this.finished = false;
        try {
            this.session = createSession(str);
            this.state = 1;
            runStateMachine();
        } catch (ConfigurationException e) {
            this.logger.error("b", "ConfigurationException" + e.getMessage());
            this.resultHandler.recordConfigError(e);
            handleFailure(e);
        } catch (HttpException e) {
            this.logger.error("b", "HttpException" + e.getMessage());
            this.resultHandler.recordHttpError(e);
            handleFailure(e);
        } catch (TransportException e) {
            this.logger.error("b", "TransportException" + e.getMessage());
            this.resultHandler.recordTransportError(e);
            handleFailure(e);
        } catch (SynchronizationException e) {
            this.logger.error("b", "SynchronizationException" + e.getMessage());
            this.resultHandler.recordSyncError(e);
            handleFailure(e);
        } catch (OperationCancelledException e) {
            this.logger.error("b", "OperationCancelledException" + e.getMessage());
            this.resultHandler.recordCancellation(e);
            handleFailure(e);
        } catch (DatabaseException e) {
            this.logger.error("b", "DatabaseException" + e.getMessage());
            this.resultHandler.recordDatabaseError(e);
            handleFailure(e);
        } catch (SecurityException e) {
            this.logger.error("b", "SecurityException" + e.getMessage());
            this.resultHandler.recordSecurityError(e);
            handleFailure(e);
        } catch (Exception e) {
            this.logger.error("b", "unHandled exception " + e.getMessage());
            handleFailure(e);
            throw e;
        } finally {
            cancelTimer();
        }
        if (this.session != null) {
            // The server URL is stored as the result's detail whenever a session was created.
            this.resultHandler.setDetail(this.session.getTransport().getServerUrl());
        }
        return this.resultHandler;
    }

    /**
     * Closes the session's databases and cancels the timer. A cancelled Timer cannot schedule
     * again, which is why startSession creates a new one.
     */
    final void cancelTimer() {
        if (this.session != null) {
            this.session.closeDatabases();
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    /**
     * Starts an empty message with only a body, so addSyncHeader has to follow before it is sent.
     * Queued statuses in pendingCommands and mappings in pendingMaps are kept.
     */
    final void resetRequest() {
        this.request = new CalneZoElement();
        SyncBody syncBody = new SyncBody();
        this.request.setBody(syncBody);
    }

    /**
     * Prepares the databases and adds one alert per database. Each alert carries the database's
     * result code, next anchor and maximum item size, and the last anchor unless the result code
     * is 225. Versions 1, 2 and 3 of config.getVersion() add a conflict policy name, and any other
     * value adds none.
     */
    final void addDatabaseStatus() throws ConfigurationException, DatabaseException {
        this.session.prepareDatabases();
        Enumeration databaseEnumeration = this.session.getDatabaseEnumeration();
        while (databaseEnumeration.hasMoreElements()) {
            AlertElement alertElement = new AlertElement();
            SyncSource syncSource = (SyncSource) databaseEnumeration.nextElement();
            alertElement.setCmdId(this.session.nextCommandId());
            alertElement.setIdentifier(Integer.toString(syncSource.getResultCode()));
            alertElement.setTarget(syncSource.value);
            alertElement.setSource(syncSource.name);
            if (225 != syncSource.getResultCode()) {
                alertElement.setType(syncSource.getAnchor());
            }
            alertElement.setData(syncSource.getNextAnchor());
            alertElement.setCode(syncSource.getMaxItemSize());
            switch (this.config.getVersion()) {
                case 1:
                    alertElement.setName("conflictres=client_wins");
                    break;
                case 2:
                    alertElement.setName("conflictres=server_wins");
                    break;
                case 3:
                    alertElement.setName("conflictres=no_action");
                    break;
                default:
                    break;
            }
            this.request.getBody().addChild(alertElement);
        }
    }

    final void addSyncHeader() {
        SyncHeader syncHeader = new SyncHeader();
        syncHeader.setSessionNo(this.deviceInfo.getMaxMsgSize());
        // The LocUri text is the absolute value of the low 32 bits of the current time, raised to
        // 1 when it is 0. Example: a cast value of -12345 gives "12345".
        int abs = Math.abs((int) System.currentTimeMillis());
        syncHeader.setLocUri(Integer.toString(abs == 0 ? abs + 1 : abs));
        // Each header takes the next message id from the session, so every resend of a rebuilt
        // message gets a new id.
        syncHeader.setMsgNo(this.session.nextMessageId());
        syncHeader.setTarget(this.deviceInfo.getDeviceId());
        syncHeader.setSource(this.session.getTransport().getServerUrl());
        if (this.config.getMimeType() != null) {
            syncHeader.setSource2(this.config.getMimeType());
        }
        this.session.addAuthentication(syncHeader);
        // The user agent text goes out once, because config info is cleared after use.
        if (this.config.getInfo() != null) {
            StringBuilder stringBuilder = new StringBuilder();
            if (this.config.getInfo() != null) {
                stringBuilder.append(this.config.getInfo().buildUserAgent(this.deviceInfo));
            }
            syncHeader.setTarget2(stringBuilder.toString());
            this.config.setInfo(null);
        }
        // The credential string is added only while firstMessage is true, and nothing in this
        // class sets it back to true.
        if (this.firstMessage) {
            syncHeader.setCredential(this.deviceInfo.getSoftwareVersion() + ":" + this.deviceInfo.getPlatformVersion() + ":" + this.deviceInfo.getManufacturer() + " "
                    + this.deviceInfo.getAndroidDeviceModel() + this.deviceInfo.getMergedOrGEDInfo());
            this.firstMessage = false;
        }
        this.request.setHeader(syncHeader);
    }

    /**
     * For any failure other than a transport, synchronization or HTTP error, a 227 alert is sent
     * in the current request to end the session at the server. This happens only after a reply has
     * been received and while the session is neither aborted nor closing. Errors while sending
     * that alert are only logged, and the original exception is then logged as well.
     */
    final void handleFailure(Exception exception) {
        if (!(exception instanceof TransportException) && !(exception instanceof SynchronizationException)
                && !(exception instanceof HttpException) && !this.session.isAborted() && this.responseReceived
                && !this.session.isClosing()) {
            // tell the server that the session is being abandoned
            AlertElement alertElement = new AlertElement();
            alertElement.setCmdId(this.session.nextCommandId());
            alertElement.setIdentifier(Integer.toString(227));
            alertElement.setTarget(this.deviceInfo.getDeviceId());
            alertElement.setSource(this.session.getTransport().getServerUrl());
            this.request.getBody().addChild(alertElement);
            this.request.getBody().setMoreData(true);
            this.finished = true;
            try {
                sendRequest(null);
            } catch (TransportException e) {
                this.logger.error("b", "exception while sending cancel" + e.getMessage());
                getErrorReporter().logException(e);
            } catch (OperationCancelledException e) {
                this.logger.error("b", "exception while sending cancel" + e.getMessage());
                getErrorReporter().logException(e);
            } finally {
                this.finished = false;
                // Marking the session aborted and moving to state 2 keeps a later failure from
                // sending the alert again.
                this.state = 2;
                this.session.setAborted();
            }
        }
        getErrorReporter().logException(exception);
    }

    /**
     * Runs steps until state 2 is reached, and the listener sees each state before its step runs.
     * A step either only sets the next state or also sets finished. In the second case the finally
     * block posts the request before the loop goes on, even when the step threw, so cancel alerts
     * added in catch blocks are sent.
     */
    final void runStateMachine() throws OperationCancelledException, ConfigurationException, SynchronizationException, DatabaseException, TransportException {
        boolean z = false;
        while (!z) {
            if (this.listener != null) {
                this.listener.stateChanged(this.state);
            }
            try {
                switch (this.state) {
                    case 1:
                        startSession();
                        break;
                    case 2:
                        // State 2 sets the status code to 0, marks the session as closing and ends
                        // the loop.
                        this.session.setStatusCode(0);
                        this.session.setClosing();
                        z = true;
                        break;
                    case 3:
                        initSession();
                        break;
                    case 4:
                        processDatabases();
                        break;
                    case 5:
                        sendLocalChanges();
                        break;
                    case 6:
                        resumeSync();
                        break;
                    case 7:
                        resumeAfterMapping();
                        break;
                    case 8:
                        // State 8 answers the final reply and ends in state 2. It sets no finished
                        // flag, so nothing more is posted.
                        new ResponseProcessor().sendSyncItems();
                        this.state = 2;
                        break;
                    case 9:
                        // The current message is posted while DelegateAdapter builds the next one
                        // on another thread. The engine then continues in state 6 with the reply.
                        sendRequest(new DelegateAdapter(this));
                        this.state = 6;
                        break;
                    case 10:
                        finishMapping();
                        break;
                    case 11:
                        finishSync();
                        break;
                    default:
                        throw new IllegalStateException("unknown core state");
                }
            } finally {
                if (this.finished) {
                    sendRequest(null);
                    this.finished = false;
                }
            }
        }
    }

    /**
     * Handles a Map status. It finds the Map command sent under the status's source ref and
     * removes each of its entries, by target, from the matching pending map. The pending map is
     * dropped once it is empty, and the sent command is forgotten. An unknown ref is ignored.
     */
    protected final void removeMapItem(StatusElement statusElement) {
        String sourceRef = statusElement.getSourceRef();
        MapCommand mapCommand = this.deferredMaps.get(sourceRef);
        if (mapCommand != null) {
            MapCommand mapCommand2 = this.pendingMaps.get(mapCommand.getTarget());
            if (mapCommand2 != null) {
                List<SyncElement> children = mapCommand2.getChildren();
                List<SyncElement> children2 = mapCommand.getChildren();
                int size = children2.size();
                while (true) {
                    size--;
                    if (size < 0) {
                        break;
                    }
                    // Both lists are walked from the end, and for each sent entry only the first
                    // matching pending entry is removed. Example: pending targets a, b and c with
                    // sent entries b and c leave only a.
                    String target = children2.get(size).getTarget();
                    int size2 = children.size();
                    while (true) {
                        size2--;
                        if (size2 < 0) {
                            break;
                        } else if (Objects.equals(children.get(size2).getTarget(), target)) {
                            children.remove(size2);
                            break;
                        }
                    }
                }
                if (children.isEmpty()) {
                    this.pendingMaps.remove(mapCommand.getTarget());
                }
            }
            this.deferredMaps.remove(sourceRef);
        }
    }

    /**
     * State 10 answers the reply, starts a new message and adds map items. If every map fits, the
     * more-data flag is set and the engine moves to 8. Otherwise the flag is cleared and it stays
     * in 10. The message is sent in both cases.
     */
    final void finishMapping() throws OperationCancelledException, SynchronizationException {
        new ResponseProcessor().sendSyncItems();
        resetRequest();
        addSyncHeader();
        if (addMapItems()) {
            this.request.getBody().setMoreData(true);
            this.state = 8;
        } else {
            this.request.getBody().setMoreData(false);
            this.state = 10;
        }
        this.finished = true;
    }

    public final void setListener(SyncListener syncListener) {
        this.listener = syncListener;
    }

    /**
     * Gets the shared error logger for this context and logger; every failure path in this class
     * reports through it.
     */
    final SyncErrorLogger getErrorReporter() {
        return SyncErrorLogger.getInstance(this.context, this.logger);
    }

    /**
     * A new session is made for each sync() call and is given the same resultHandler that sync()
     * returns.
     */
    protected final SyncSession createSession(String str) {
        return new SyncSession(this.config, this.platform, this.logger, str, this.context, this.resultHandler);
    }
}
