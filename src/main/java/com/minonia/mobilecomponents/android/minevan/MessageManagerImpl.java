package com.minonia.mobilecomponents.android.minevan;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import cancel.CancelToken;
import client.ClientInfo;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.MessageType.Subtype;
import com.minonia.mobilecomponents.android.minevan.exception.AuthNotReadyException;
import com.minonia.mobilecomponents.android.minevan.exception.BatteryException;
import com.minonia.mobilecomponents.android.minevan.exception.MessageException;
import com.minonia.mobilecomponents.android.minevan.exception.NetworkNotAllowedException;
import com.minonia.mobilecomponents.android.minevan.exception.NotEnoughSpaceException;
import com.minonia.mobilecomponents.android.minevan.exception.OSGDownloadException;
import com.minonia.mobilecomponents.android.minevan.observerstore.MmBackUpObserverStore;
import com.minonia.mobilecomponents.android.minevan.observerstore.MmRestoreObserverStore;
import app.messaging.headers.MessageHeaderBuilder;
import app.pairs.Attachment;
import app.pairs.AttachmentInfo;
import app.pairs.ImportResponse;
import app.pairs.ImportResult;
import app.pairs.Link;
import app.pairs.Message;
import app.pairs.MessageCounts;
import app.pairs.MessagePage;
import app.pairs.UsageReport;
import app.rcs.state.RcsFeatureFlags;
import app.rcs.state.RcsMessageHelper;
import minevan.restore.RestoreTimeWindow;
import app.cylavik.MineVanService;
import app.search.session.SearchSession;
import app.transfer.DataClassTransferObservers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.FutureTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class MessageManagerImpl implements MessageManager {

    /*
     * Maximum number of IDs to query from the store.
     */
    private static final int MAX_QUERY_LIMIT = 999;
    /**
     * The maximum characters in a query.
     */
    private static final int MAX_QUERY = MAX_QUERY_LIMIT * 1000;

    /**
     * The log tag.
     */
    private static final String TAG = "MessageManagerImpl";
    /**
     * The messages api provider.
     */
    private final javax.inject.Provider<MessagesApi> apiProvider;
    /**
     * The map that contains all message types.
     */
    private final Map<MessageType, MessageTypeBinding> typeHandlers;
    /**
     * The application context.
     */
    private final Context context;
    /**
     * The mms settings.
     */
    final SearchSession mmsSettings;
    /**
     * The telephony state.
     */
    private final TelephonyState telephonyState;
    /**
     * The battery state.
     */
    final BatteryState batteryState;
    /**
     * The connection policy.
     */
    private final ConnectionPolicy networkState;
    /**
     * The logger.
     */
    final Logger log;

    /**
     * The MessagesService.
     */
    MessagesService messagesService;
    /**
     * The MessagesCallback.
     */
    private RestoreTimeWindow messagesCallback;
    /**
     * The client provider.
     */
    private javax.inject.Provider<ClientInfo> clientProvider;
    /**
     * The RCS Checker.
     */
    private RcsFeatureFlags rcsChecker;
    /**
     * The request factory used to send back up requests.
     */
    private LocalBroadcastManager backUpRequestFactory;
    /**
     * The request factory used to send requests.
     */
    private MessageHeaderBuilder requestFactory;
    /**
     * The user session to be used during the restore and back up.
     */
    private MineVanService userSession;
    /**
     * The mm back up observer store.
     */
    final MmBackUpObserverStore backUpObserverStore;
    /**
     * The mm restore observer store.
     */
    private final MmRestoreObserverStore restoreObserverStore;
    /**
     * The RcsMessageHelper.
     */
    private RcsMessageHelper statsStore;
    /**
     * A unique transaction id to track restore/back up.
     */
    private String transactionId;

    /**
     * Builds a new MessageManagerImpl.
     *
     * @param userSession         the session that contains user info (user id etc)
     * @param log                 the logger
     * @param apiProvider         the api provider
     * @param typeHandlers        the map of message type bindings
     * @param context             the context
     * @param mmsSettings         the sms and mms settings holder
     * @param telephonyState      the telephony state
     * @param batteryState        the battery state
     * @param clientProvider      the client info provider
     * @param networkState        the network state
     * @param rcsChecker          the rcs checker
     * @param backUpRequestFactory the back request factory
     * @param requestFactory      the request factory
     * @param backUpObserverStore    the mm back up observer store
     * @param restoreObserverStore   the mm restore observer store
     * @param statsStore          the RcsMessageHelper
     */
    public MessageManagerImpl(MineVanService userSession, Logger log, javax.inject.Provider<MessagesApi> apiProvider,
                               Map<MessageType, MessageTypeBinding> typeHandlers, Context context,
                               SearchSession mmsSettings, TelephonyState telephonyState,
                               BatteryState batteryState, javax.inject.Provider<ClientInfo> clientProvider,
                               ConnectionPolicy networkState, RcsFeatureFlags rcsChecker,
                               LocalBroadcastManager backUpRequestFactory, MessageHeaderBuilder requestFactory,
                               MmBackUpObserverStore backUpObserverStore, MmRestoreObserverStore restoreObserverStore,
                               RcsMessageHelper statsStore) {
        this.log = log;
        this.apiProvider = apiProvider;
        this.typeHandlers = typeHandlers;
        this.context = context;
        this.mmsSettings = mmsSettings;
        this.telephonyState = telephonyState;
        this.batteryState = batteryState;
        this.networkState = networkState;
        this.clientProvider = clientProvider;
        this.rcsChecker = rcsChecker;
        this.backUpRequestFactory = backUpRequestFactory;
        this.requestFactory = requestFactory;
        this.userSession = userSession;
        this.backUpObserverStore = backUpObserverStore;
        this.restoreObserverStore = restoreObserverStore;
        // Listeners are registered once per instance, at construction.
        batteryState.register();
        telephonyState.register();
        this.statsStore = statsStore;

        // Downloaded attachments go under this path in the files directory, which is built from
        // the phone number.
        File root = new File(getServerPath());
        root.mkdirs();
    }

    /**
     * Builds a MessageRestoreTask wrapped in RestoreTask2; the transaction ID is stored first so
     * later headers carry it.
     */
    @Override
    public final synchronized FutureTask createBackupTask(boolean wifiOnly, List types, String transactionId,
                                                          int wifiSize, int cellSize, Date earliest) {

        log.v(TAG, "Restore task created");
        this.transactionId = transactionId;
        MessageRestoreTask task = buildRestoreTask(wifiOnly, types, transactionId, wifiSize, cellSize, earliest);

        return new RestoreTask2(this, new RestoreCallable(task), task);
    }

    @Override
    public final synchronized FutureTask createRestoreTask(boolean wifiOnly, List types, String transactionId) {

        log.v(TAG, "Backup task created");
        this.transactionId = transactionId;
        // The one-element array is the cancel flag shared by BackupTask and the checker, so
        // cancelling the task is seen by the callable.
        boolean[] cancelled = new boolean[1];
        CancellationChecker checker = new CancellationChecker(cancelled);
        BackupCallable callable = new BackupCallable(this, types, wifiOnly, checker);
        return new BackupTask(this, callable, cancelled);
    }

    /**
     * Returns if the specified message type is supported.
     *
     * @param type The message type (SMS, MMS, CALL)
     * @return true if type is supported
     */
    @Override
    public final synchronized boolean isSupported(MessageType type) {
        // The handler versions of all subtypes are summed; the type counts as supported if the
        // total is positive.
        Subtype[] subtypes = type.getSubtypes();
        int version = 0;
        if (isEmptySubtypes(subtypes)) {
            version = getTypeHandler(type).getHandler().getVersion(null);
        } else {
            for (Subtype subtype : subtypes) {
                version += getTypeHandler(type).getHandler().getVersion(subtype);
            }
        }
        return version > 0;
    }

    /**
     * Returns the number of messages of the specified type that were added on or deleted from the device since they
     * were backed up, or 0 if the permission to read them is missing.
     *
     * @param type The message type (SMS, MMS, CALL)
     * @return the number of added and deleted messages
     */
    @Override
    public final synchronized int getVersion(MessageType type) {
        // Calls need READ_CALL_LOG and other types need READ_SMS; without that permission 0 is
        // returned without any query.
        boolean granted = false;
        if (MessageType.CALL == type) {
            granted = userSession.checkPermission(context, Manifest.permission.READ_CALL_LOG);
        } else {
            granted = userSession.checkPermission(context, Manifest.permission.READ_SMS);
        }
        int version = 0;
        if (granted) {
            Subtype[] subtypes = type.getSubtypes();
            if (isEmptySubtypes(subtypes)) {
                version = countMessagesDelta(type, null);
            } else {
                for (Subtype subtype : subtypes) {
                    version += countMessagesDelta(type, subtype);
                }
            }
        }
        return version;
    }

    /**
     * Returns the difference between messages in the messages store and on the device.
     *
     * @param type the MessageType
     * @param subtype the Subtype
     * @return The difference between messages in the messages store and on the device
     */
    final int countMessagesDelta(MessageType type, Subtype subtype) {
        // The delta is made in three passes: store IDs, then device IDs not in the store (added),
        // then store IDs still on the device are struck off, which leaves the deleted ones. For
        // example, a store of A1, A2, A3 with A1, A3 and A4 on the device gives 1 added and 1
        // deleted, so 2.
        ArrayList<String> onServer = new ArrayList<>();
        Cursor server = null;
        try {
            server = getTypeHandler(type).getStore().queryClientIds(1, subtype);
            if (server != null) {
                int idIndex = server.getColumnIndex("client_id");
                while (server.moveToNext()) {
                    String clientId = server.getString(idIndex);
                    // Only IDs with this type's prefix count, and duplicates are dropped so
                    // removal below leaves none behind.
                    if (type.containsPrefix(clientId, subtype) && !onServer.contains(clientId)) {
                        onServer.add(clientId);
                    }
                }
            }
        } finally {
            if (server != null) {
                server.close();
            }
        }

        ArrayList<String> onDevice = new ArrayList<>();
        Cursor device = null;
        try {
            device = getTypeHandler(type).getHandler().queryMessages(true, subtype);
            if (device != null) {
                int idIndex = device.getColumnIndex("_id");
                while (device.moveToNext()) {
                    String clientId = device.getString(idIndex);
                    // Device IDs get the prefix so they compare equal to the client IDs in the
                    // store.
                    clientId = type.addPrefix(clientId, subtype);
                    if (!onServer.contains(clientId)) {
                        onDevice.add(clientId);
                    }
                }
            }
        } finally {
            if (device != null) {
                device.close();
            }
        }

        try {
            device = getTypeHandler(type).getHandler().queryMessages(false, subtype);
            if (device != null) {
                int idIndex = device.getColumnIndex("_id");
                while (device.moveToNext()) {
                    String clientId = device.getString(idIndex);
                    clientId = type.addPrefix(clientId, subtype);
                    if (onServer.contains(clientId)) {
                        onServer.remove(clientId);
                    }
                }
            }
        } finally {
            if (device != null) {
                device.close();
            }
        }

        // The added list passes through removeHiddenMessages before it is counted, so the count is
        // whatever that call leaves.
        statsStore.removeHiddenMessages(type, onDevice, subtype);

        // Lookups are linear list scans, so cost grows with the product of store and device
        // counts.
        log.d(TAG, "MMBackupCount[%s,%s]:Added:%s and Deleted:%d",
                type, subtype, onDevice.size(), onServer.size());
        return onDevice.size() + onServer.size();
    }

    /**
     * Returns the summary of mms metadata based on the existing user id associated in mm service.
     *
     * @return the summary response body, or null if there is no response
     */
    @Override
    public final MessageCounts getSummary() {
        // isActive is called before each request; its return value is not used.
        userSession.isActive();
        String url = buildMessagesUrl("/counts");
        Map<String, String> headers = createHeaders("keep-alive");
        Call<MessageCounts> call = apiProvider.get().getSummary(url, headers);
        Response<MessageCounts> retrofitResponse;
        try {
            retrofitResponse = call.execute();
        } catch (IOException exception) {
            throw sneakyThrow(exception);
        }
        // Retrofit returns a null body for unsuccessful responses, so null also covers HTTP
        // errors.
        return retrofitResponse != null ? retrofitResponse.body() : null;
    }

    /**
     * Returns the daily usage for the given request ids. If there is no connection to the server, an Exception is
     * thrown.
     *
     * @param requestIds the ids of the request
     * @return the usage report, or null if there is no response
     */
    @Override
    public final UsageReport getFilter(List<Integer> requestIds) {
        userSession.isActive();
        String url = buildMessagesUrl("/stats");
        Map<String, String> headers = createHeaders("keep-alive");
        // Usage is always requested per day.
        Call<UsageReport> call = apiProvider.get().getUsageStats(url, headers, "day", requestIds);
        Response<UsageReport> retrofitResponse;
        try {
            retrofitResponse = call.execute();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return retrofitResponse != null ? retrofitResponse.body() : null;
    }

    @Override
    public final MessageManagerMarker createMessageStore(List<MessageType> msgTypes, RestoreOrder order, Date since,
                                            MessageRestoreTask.PauseMonitor control, boolean ignoreConnectionPolicy,
                                            BatteryState battery, ConnectionPolicy connectionPolicy,
                                                          String transactionId) {

        this.transactionId = transactionId;

        Date startDate = null;
        List<MessageType> messageTypes = null;

        // When "restoreNoMMCounters" is allowed, types and date stay null, so all types are
        // requested without a start date.
        if (!userSession.isAllowed("restoreNoMMCounters")) {
            // The caller's list is copied, so later changes to it do not affect this iterator.
            messageTypes = new ArrayList<>(msgTypes);
            startDate = since;
        }

        final List<MessageType> types = messageTypes;
        final Date from = startDate;

        return new MessageManagerMarker() {
            private ArrayList<Message> cache;
            private String nextUrl;
            private boolean initialized;
            private int transferred;
            // This value is passed to getMessages as the requested page size and compared to each
            // returned page size.
            private int version = userSession.getVersion();

            /**
             * Executes the given call and on success fills the cache and starts returning messages. If the restore is
             * paused this method waits for the "play" call. If the battery is not OK or the network is not allowed an
             * exception is thrown. If the call cannot be executed successfully the {@code MessageException} is thrown.
             *
             * @param call the call to execute
             * @return {@code true} if the call was successful and the cache contains messages else {@code false}
             */
            private boolean fetchPage(Call<MessagePage> call) {
                if (control != null) {
                    synchronized (control.lock) {
                        // The while loop re-checks the flag after each wake-up; an interrupt ends
                        // the transfer by returning false.
                        while (control.restoreTask.paused) {
                            try {
                                log.d(TAG, "Restore paused");
                                control.restoreTask.setRestoreState("PAUSED", control.restoreTask.pauseReason);
                                control.lock.wait();
                                log.d(TAG, "Restore unlocked after pause");
                            } catch (InterruptedException e) {
                                log.d(TAG, "Restore interrupted");
                                return false;
                            }
                        }
                    }
                }

                boolean notEnoughBattery = false;
                if (battery != null) {
                    // Low battery fails only when no control is given or the task is not paused.
                    notEnoughBattery = !battery.isBatteryOk() && (control == null || !control.restoreTask.paused);
                }
                if (notEnoughBattery) {
                    throw new BatteryException("Battery not OK");
                }

                if (!ignoreConnectionPolicy && connectionPolicy != null) {
                    // With a control present the network policy is not enforced here.
                    if (!connectionPolicy.isConnectionAllowed() && control == null) {
                        throw new NetworkNotAllowedException("Network not allowed");
                    }
                }

                Response<MessagePage> response;
                try {
                    response = call.execute();
                } catch (IOException e) {
                    //   if our execution was disrupted by a user action, don't throw an exception
                    if (control != null) {
                        synchronized (control.lock) {
                            if (control.restoreTask.paused) {
                                return true;
                            }
                        }
                    }
                    // The cause of the IOException, not the exception itself, is wrapped, and that
                    // cause may be null.
                    throw new MessageException(e.getCause());
                }

                if (!response.isSuccessful()) {
                    log.d(TAG, "executeMessagesCall Failed ");
                    // handleErrorResponse always throws, so this return false is never reached.
                    handleErrorResponse(response);
                    return false;
                }
                initialized = true;

                cache = new ArrayList<>(response.body().getMessages());

                int size = cache.size();
                if (size > 0) {
                    // A full page (size equal to the requested count) means more may follow, so
                    // the next link is followed; with a count of 50, a page of 50 continues and a
                    // page of 37 ends the transfer.
                    nextUrl = null;
                    // if we get less than the requested amount of messages, we already have reached the end
                    if (size == version) {
                        // extract the link to the next page from the response body
                        for (Link link : response.body().getLinks()) {
                            if ("next".equals(link.getRel())) {
                                nextUrl = link.getHref();
                                if (nextUrl != null && nextUrl.startsWith("http://")) {
                                    nextUrl = nextUrl.replace("http://", "https://");
                                }
                                break;
                            }
                        }
                        log.d(TAG, "nextUrl: %s", nextUrl);
                    }
                    transferred = 0;
                    return true;
                }

                return false;
            }

            /**
             * Initializes the transfer if necessary and loads the next page into the cache. If all pages are
             * consumed, {@code loadNextPage()} returns {@code false}.
             *
             * @return {@code false} if there is no next page else {@code true}
             */
            private boolean loadNextPage() {

                if (!initialized) {
                    userSession.isActive();
                    List<String> msgTypes = new ArrayList<>();
                    // A null or empty type list requests every MessageType; RCS is included only
                    // when RCS messages are enabled.
                    if (types == null || types.isEmpty()) {
                        for (MessageType t : MessageType.values()) {
                            if (!t.equals(MessageType.RCS) || rcsChecker.isRcsMessagesEnabled()) {
                                msgTypes.add(t.toString());
                            }
                        }
                        log.d(TAG, "getMessageIterator request with all types, date since: %s", from);
                    } else {
                        log.d(TAG, "getMessageIterator request with types, date since: %s", from);
                        for (int i = 0; i < types.size(); i++) {
                            msgTypes.add(types.get(i).toString());
                        }
                    }

                    // Formatted in the default time zone and locale; the pattern writes the offset
                    // without a colon, for example "+0100".
                    String formattedFrom = from == null ? null
                            : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(from);

                    Call<MessagePage> call = apiProvider.get().getMessages(buildMessagesUrl(null),
                            createHeaders("close"), version, msgTypes, formattedFrom, order.getOrderString());

                    try {
                        // Every failure, including BatteryException and
                        // NetworkNotAllowedException, reaches the caller wrapped in
                        // MessageException.
                        return fetchPage(call);
                    } catch (Throwable t) {
                        throw new MessageException(t);
                    }
                }

                if (nextUrl != null) {
                    userSession.isActive();
                    // The next link is a complete URL and is sent as is.
                    @SuppressWarnings("ConstantConditions") Call<MessagePage> call =
                            apiProvider.get().getStatus(nextUrl, createHeaders("close"));

                    try {
                        return fetchPage(call);
                    } catch (Throwable t) {
                        throw new MessageException(t);
                    }
                }

                // Both the first page and every linked page have been consumed.
                return false;
            }

            /**
             * Returns the next message from the cache. If this transfer is cancelled or no more messages can be
             * retrieved a {@code CancellationException} or {@code NoSuchElementException} is thrown.
             *
             * @param token an optional token to cancel the transfer
             * @return the next message
             */
            @Override
            public final Message next(CancelToken token) {
                if (token != null && token.isCancelled()) {
                    throw new CancellationException();
                }

                while (cache == null) {
                    if (!loadNextPage()) {
                        throw new NoSuchElementException();
                    }
                }

                // The cache is dropped after its last element, so the following call loads the
                // next page; a page of 3 is served at indices 0, 1 and 2.
                Message message = cache.get(transferred++);
                if (transferred == cache.size()) {
                    cache = null;
                    transferred = 0;
                }

                return message;
            }

            /**
             * Returns {@code true} if the cache contains messages or if another page could be loaded, {@code false} if
             * the cache is empty.
             *
             * @return {@code true} if the cache contains messages
             */
            @Override
            public final boolean hasNext() {
                // This may run a network request and can throw MessageException.
                return cache != null || loadNextPage();
            }
        };
    }

    /**
     * This method always throws. A 403 whose first error has code 2903 becomes
     * NotEnoughSpaceException; any other status, or an unparsable body, becomes MessageException
     * with the status code.
     */
    protected final void handleErrorResponse(Response response) {
        if (response.code() == 403) {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    // Reading the error body consumes it; it cannot be read again afterwards.
                    JSONObject rootObject = new JSONObject(errorBody.string());
                    JSONArray errorsArray = rootObject.getJSONArray("errors");
                    // An empty errors array throws JSONException here and falls through to the
                    // generic exception.
                    JSONObject errorObject = errorsArray.getJSONObject(0);
                    int code = errorObject.optInt("code");
                    // error code 2903 is reported when there is not enough space
                    if (code == 2903) {
                        String message_str = errorObject.optString("message");
                        throw new NotEnoughSpaceException(message_str);
                    }

                } catch (JSONException ex) {
                    log.e(TAG, "Exception parsing JSON for 403 response", ex);
                } catch (IOException ex) {
                    // exception when reading errorBody
                    log.e(TAG, "IO Exception reading JSON for 403 response", ex);
                }
            }
        }

        throw new MessageException("response code: " + response.code());
    }

    final String buildMessagesUrl(String suffix) {

        // The parts are joined without separators, so each part must carry its own slashes; suffix
        // "/counts" ends the URL with "/messages/counts".
        StringBuilder messages = new StringBuilder(userSession.getBaseUrl());
        messages.append(userSession.getLocale());
        messages.append(userSession.getUserUid());
        messages.append("/messages");
        if (suffix != null) {
            messages.append(suffix);
        }
        return messages.toString();
    }

    protected final Map<String, String> createHeaders(String connectionStatus) {
        Map<String, String> headers = new HashMap<>();

        // The header reads the shared transactionId field, so it carries whichever ID was set last
        // by a create method.
        if (transactionId != null && !transactionId.isEmpty()) {
            headers.put("x-tx-id", transactionId);
        }

        headers.put("Connection", connectionStatus);
        // Called after the two puts, so entries it adds can replace x-tx-id or Connection.
        requestFactory.addMessageHeaders(headers);

        return headers;
    }

    protected final boolean downloadAttachments(Message msg, Subtype subtype, MessageStore store,
                                                CancelToken token, String transactionId) throws MessageException {

        List<Attachment> items = msg.getAttachments();
        for (Attachment attachment : items) {
            if (token != null && token.isCancelled()) {
                return false;
            }

            if (store.shouldRestoreAttachment(attachment, msg, subtype)) {
                try {
                    // Each download gets a fresh random file name under the server path, so
                    // earlier downloads are never overwritten.
                    String path = getServerPath() + "/server_" + UUID.randomUUID().toString();
                    ResponseBody responseBody = fetchAttachmentBody(attachment, transactionId);
                    downloadAttachment(responseBody, path);
                    // The server token moves to the ID before the content token is replaced with
                    // the local path, so the order of these two calls matters.
                    attachment.setId(attachment.getContentToken());
                    attachment.setContentToken(path);
                } catch (Throwable ex) {
                    log.e(TAG, "OSG - Exception downloading the MMS attachment", ex);
                    // Exceptions that should stop the whole restore become MessageException; all
                    // others become OSGDownloadException.
                    if (ex instanceof NotEnoughSpaceException || ex instanceof NetworkNotAllowedException
                            || ex instanceof BatteryException || ex instanceof IllegalStateException
                            || ex instanceof AuthNotReadyException) {
                        throw new MessageException(ex);
                    } else {
                        throw new OSGDownloadException(ex);
                    }
                }
            }
        }

        return true;
    }

    /**
     * Retrieves attachment's body to enable download operation later
     * @return okhttp3.ResponseBody
     */
    protected final ResponseBody fetchAttachmentBody(Attachment attachment, String transactionId) throws IOException {
        userSession.isActive();

        // Attachment requests build headers from requestFactory.getHeaders rather than
        // createHeaders, so no Connection header is set here.
        Map<String, String> headers = requestFactory.getHeaders(transactionId);
        ClientInfo mClient = clientProvider.get();

        String location = attachment.getContentToken();

        String baseUrl = userSession.getSessionId();
        // Gives session ID + "user/<uid>/objects/ct/<token>/content"; the session ID must end with
        // a slash.
        String urlPath = String.format("user/%1$s/objects/ct/%2$s/content", userSession.getUserUid(), location);
        Call<ResponseBody> call = mClient.download(baseUrl + urlPath, headers);
        Response<ResponseBody> response = call.execute();
        if (response.isSuccessful()) {
            return response.body();
        } else {
            handleErrorResponse(response);
        }

        // handleErrorResponse always throws, so null is never returned.
        return null;
    }

    /**
     * Downloads an MMS attachment given an attachment's body and information.
     */
    protected final void downloadAttachment(ResponseBody responseBody, String path) throws IOException {

        InputStream inputStream = null;
        OutputStream outputStream = null;
        long totalSize = 0;
        log.d(TAG, "OSG Retrofit Download - downloading MMS attachment");
        File attachment = new File(path);
        try {
            // the quota limit is used as the size of the read buffer
            int quota = (int) userSession.getQuotaLimit();
            byte dataAttachment[] = new byte[quota];

            // contentLength may be -1 when the length is unknown; it is only logged.
            long fileSize = responseBody.contentLength();
            inputStream = responseBody.byteStream();
            outputStream = new FileOutputStream(attachment);
            int bytesRead = -1;
            log.d(TAG, "OSG Retrofit Download - start downloading - content-length: " + fileSize);
            while ((bytesRead = inputStream.read(dataAttachment)) != -1) {
                outputStream.write(dataAttachment, 0, bytesRead);
                totalSize += bytesRead;
                log.d(TAG, "OSG Retrofit download: " + totalSize + " of " + fileSize);
            }

            outputStream.flush();

        } finally {
            // Each stream is closed in its own try, so a failing close does not skip the other or
            // the response body.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    log.e(TAG, "IOException closing the inputStream: " + e.getMessage(), e);
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    log.e(TAG, "IOException closing the outputStream: " + e.getMessage(), e);
                }
            }
            if (responseBody != null) {
                log.d(TAG, "OSG Retrofit Download - Closing the response body");
                responseBody.close();
            }
        }
        log.d(TAG, "OSG Retrofit Download - download finished");
    }

    /**
     * This method creates a RestoreTask.
     *
     * @param wifiOnly  the wifi only flag
     * @param types   the messages types
     * @param transactionId a unique id to track back up/restore
     * @param wifiLimit the wifi limit
     * @param cellLimit the cell limit
     * @param since   the since criteria
     * @return the MessageRestoreTask
     */
    final MessageRestoreTask buildRestoreTask(boolean wifiOnly, List types, String transactionId,
                                               int wifiLimit, int cellLimit, Date since) {
        // messagesService and messagesCallback are captured here, so their setters must run before
        // a task is built.
        MessageRestoreTask ret = new MessageRestoreTask(log, mmsSettings, telephonyState, batteryState, types,
                this, userSession, messagesService, rcsChecker, backUpRequestFactory, restoreObserverStore,
                networkState, messagesCallback, typeHandlers, transactionId);

        // Add params to the restoretask
        ret.setWifiOnly(wifiOnly);
        // The wifi limit becomes the message count limit and the cell limit the call count limit.
        ret.setMessageCountLimit(wifiLimit);
        ret.setCallCountLimit(cellLimit);
        ret.setRestoreStartDate(since);

        return ret;
    }

    /**
     * Collects the prefixed IDs of the messages on the device. The first IDs are added as a comma-separated, escaped
     * list to the builder until the query limit is reached, the remaining ones are added to the set.
     *
     * @return {@code true} if the task was cancelled
     */
    private boolean collectIdsOnDevice(CancelToken token, MessageType type, HashSet<String> onDevice,
                                       StringBuilder builder, Subtype subtype) {
        // Column 0 of the cursor is read as the device ID. token must not be null here, unlike in
        // next().
        Cursor cursor = getTypeHandler(type).getHandler().queryMessages(false, subtype);
        if (cursor != null) {
            log.d(TAG, "Backup task deleteMessages messages on device count: %d", cursor.getCount());
            int max = 0;
            while (cursor.moveToNext()) {
                if (token.isCancelled()) {
                    log.v(TAG, "Backup task deleteMessages cancelled");
                    cursor.close();
                    return true;
                }
                String clientId = type.addPrefix(cursor.getString(0), subtype);
                if (max != 0) {
                    onDevice.add(clientId);
                } else {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(DatabaseUtils.sqlEscapeString(clientId));
                }
                // max is local to each call, so for every further subtype the first ID still goes
                // into the shared builder before this check sends the rest to the set. The ID that
                // crosses the limit is kept in the builder.
                if (max == 0 && MAX_QUERY <= builder.length()) {
                    log.v(TAG, "Backup task deleteMessages query limit reached %d", builder.length());
                    max = 1;
                }
            }
            cursor.close();
        } else {
            log.d(TAG, "Backup task deleteMessages no message on device found");
        }
        return false;
    }

    final boolean deleteMessagesFromDevice(CancelToken token, MessageType type) {

        HashSet<String> onDevice = new HashSet<>();
        ArrayList<MessageState> deleted = new ArrayList<>();

        // Collect all messages on the device
        Subtype[] subtypes = type.getSubtypes();
        StringBuilder serverClientIds = new StringBuilder();
        if (isEmptySubtypes(subtypes)) {
            // A cancel while collecting returns true, while a cancel during deletion returns
            // false.
            if (collectIdsOnDevice(token, type, onDevice, serverClientIds, null)) {
                return true;
            }
        } else {
            for (Subtype subtype : subtypes) {
                if (collectIdsOnDevice(token, type, onDevice, serverClientIds, subtype)) {
                    return true;
                }
            }
        }

        // The builder becomes a parenthesised SQL list; when nothing was collected an empty string
        // is passed to listExcluding.
        if (serverClientIds.length() > 0) {
            serverClientIds.insert(0, "(");
            serverClientIds.append(")");
        }

        ArrayList<String> ids = new ArrayList<>();

        //  Find all messages in the state store, who's IDs are not in the collected list.
        MessageStateStore store = getTypeHandler(type).getStore();
        ArrayList<MessageState> toBeDeleted = new ArrayList<>(
                store.listExcluding(serverClientIds.toString()));

        log.d(TAG, "Backup task deleteMessages messages states to delete found count: %d", toBeDeleted.size());

        //  Actually delete them
        int totalDeleted = 0;
        if (toBeDeleted.size() > 0) {
            int minLimit = getTypeHandler(type).getMinLimit().get();
            for (MessageState toDelete : toBeDeleted) {
                if (token.isCancelled()) {
                    log.v(TAG, "Backup task deleteMessages cancelled");
                    return false;
                }
                //  don't actually delete anything if the client still has that message
                if (onDevice.contains(toDelete.getClientId())) {
                    // These IDs overflowed the exclusion list and were collected into the set, so
                    // they are still on the device.
                    continue;
                }

                ids.add(toDelete.getServerId());
                deleted.add(toDelete);

                //  if we have enough for a batch, delete that batch!
                if (ids.size() == minLimit) {
                    // Batches are flushed at minLimit; with minLimit 100 and 250 IDs the server
                    // gets 100, 100, then 50, and progress is reported as 100, 200, then 250. With
                    // minLimit 0 this never matches, so everything goes in the final batch.
                    deleteMessagesOnServer(ids);
                    ids.clear();
                    totalDeleted += minLimit;
                    onBackUpCompleted(totalDeleted, type);
                    log.v(TAG, "Backup task deleteMessages %d deleted", totalDeleted);
                }
            }
        }

        //  Delete any outstanding IDs in a final batch that is <= minLimit
        if (ids.size() > 0) {
            deleteMessagesOnServer(ids);
            totalDeleted += ids.size();
            onBackUpCompleted(totalDeleted, type);
            log.v(TAG, "Backup task deleteMessages %d deleted", totalDeleted);
        }

        // Local states are removed only after every server batch has run. A cancel in the loop
        // returns early and keeps the states of batches already deleted on the server.
        for (MessageState d : deleted) {
            getTypeHandler(type).getStore().remove(d);
        }
        log.v(TAG, "Backup task deleteMessages completed");
        return true;
    }

    /**
     * Deletes all messages from the server that have the given IDs.
     *
     * @param ids the server IDs of the messages to delete
     */
    public final void deleteMessagesOnServer(List<String> ids) {

        userSession.isActive();

        String url = buildMessagesUrl(null);
        Map<String, String> headers = createHeaders("keep-alive");

        // I/O failures and a non-success HTTP status both throw.
        Call<ResponseBody> deleteMessages = apiProvider.get().deleteMessages(url, headers, ids);
        try {
            Response<ResponseBody> response = deleteMessages.execute();
            if (!response.isSuccessful()) {
                handleErrorResponse(response);
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Adds messages of the given message type between the currently existing ID in the state store and the new IDs
     * returned from the device.
     *
     * @param token The cancellation token
     * @param type  The type of messages to backup
     * @return True if successful
     */
    final boolean startBackUpType(CancelToken token, MessageType type) throws MessageException {
        // Observers are told the backup started before any subtype is read.
        backUpObserverStore.onBackUpStarted(messagesService);
        boolean ret = true;
        Subtype[] subtypes = type.getSubtypes();
        if (isEmptySubtypes(subtypes)) {
            ret = addMessages(token, type, null);
        } else {
            for (Subtype subtype : subtypes) {
                // Stops at the first subtype that returns false, which happens only on cancel.
                if (!addMessages(token, type, subtype)) {
                    ret = false;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Adds messages of the given message type and subtype between the currently existing ID in the state store and the
     * new IDs returned from the device.
     *
     * @param token The cancellation token
     * @param type  The type of messages to backup
     * @param subtype The subtype of message
     * @return True if successful
     */
    final boolean addMessages(CancelToken token, MessageType type, Subtype subtype) throws MessageException {
        log.v(TAG, "Backup task addMessages");

        //  Generate a list of the existing backed up IDs, as stored in the state store.
        HashSet<String> ids = null;

        MessageStateStore store = getTypeHandler(type).getStore();
        StringBuilder builder = new StringBuilder();
        Cursor cursor = null;
        try {
            //  Query for messages in the state store, which means they've already been backed up:
            cursor = store.queryClientIds(2, subtype);
            // The first IDs build "('a','b',...)" as an SQL exclusion list, escaped with
            // sqlEscapeString.
            if (cursor != null) {
                log.d(TAG, "Backup task addMessages messages in state store count: %d", cursor.getCount());
                int max = 0;
                while (cursor.moveToNext()) {
                    if (token.isCancelled()) {
                        log.v(TAG, "Backup task addMessages cancelled");
                        return false;
                    }
                    String clientId = cursor.getString(0);
                    if (clientId != null) {
                        // Once the builder reaches MAX_QUERY (999 * 1000 = 999000 characters),
                        // later IDs go into the ids set and are skipped one by one during the
                        // device query.
                        clientId = type.trimPrefix(clientId, subtype);

                        //  The state store reported an already-added ID:
                        if (max == 1) {
                            // query limit reached, these are removed by hand afterwards
                            if (ids == null) {
                                ids = new HashSet<>();
                            }
                            ids.add(clientId);
                            //  The builder is a comma-delimited list of already-added IDs,
                            //  used to query for all messages whose IDs are not in that list.
                        } else if (builder.length() > 0) {
                            builder.append(",").append(DatabaseUtils.sqlEscapeString(clientId));
                        } else {
                            builder.append("(").append(DatabaseUtils.sqlEscapeString(clientId));
                        }
                    }
                    // The ID that pushes the builder past the limit stays in it; only later IDs
                    // move to the set.
                    if (max == 0 && MAX_QUERY <= builder.length()) {
                        log.v(TAG, "Backup task addMessages query limit reached %d", builder.length());
                        max = 1;
                    }
                }
                if (builder.length() > 0) {
                    builder.append(")");
                }
            } else {
                log.d(TAG, "Backup task addMessages no message in message states db found");
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        ArrayList<Message> toUpload = new ArrayList<>();

        // Batch size for uploads to the server.
        int max = getTypeHandler(type).getMaxLimit().get();
        cursor = null;
        try {
            //  Build a cursor for the device query of all messages to be backed up:
            cursor = getTypeHandler(type).getHandler().queryByThread(builder.toString(), subtype);
            // queryByThread gets the parenthesised exclusion list, or an empty string when the
            // store had nothing.
            if (cursor != null) {
                int count = 0;
                long space = 0L;
                log.d(TAG, "Backup task addMessages new messages count: %d", cursor.getCount());
                while (cursor.moveToNext()) {
                    if (token.isCancelled()) {
                        log.v(TAG, "Backup task addMessages cancelled");
                        return false;
                    }
                    //  Generate a new Message, based on the content of the cursor row
                    Message message = getTypeHandler(type).getHandler().readMessage(cursor, subtype);

                    //  Skip empty rows and messages that are already in the state store
                    if (message == null || (ids != null && ids.contains(message.getId()))) {
                        continue;
                    }

                    String mid = message.getId();
                    mid = type.addPrefix(mid, subtype);
                    message.setId(mid);
                    // This reads as !valid || (rcsAvailable && hidden). Such messages are stored
                    // with a null server ID instead of being uploaded.
                    if (!isValidMessage(message) || rcsChecker.isAvailable()
                            && statsStore.isHidden(type, cursor)) {
                        log.d(TAG, "Marking message as invalid for backing up");
                        MessageState invalidState = new MessageState(mid, null);
                        MessageStateStore stateStore = typeHandlers.get(type).getStore();
                        stateStore.add(invalidState);
                    } else {
                        if (message.getAttachments().size() > 0) {
                            if (!userSession.isConnected()) {
                                log.d(TAG, "addMessage - usage null, requesting usage");
                                userSession.sendPendingMessages();
                                log.d(TAG, "addMessage - usage received");
                            }
                            // Attachment files that are missing count as 0 bytes.
                            long size = 0;
                            for (Attachment att : message.getAttachments()) {
                                String path = att.getContentToken();
                                if (path != null) {
                                    File file = new File(path);
                                    if (file.exists()) {
                                        size += file.length();
                                    }
                                }
                            }
                            space += size;
                            // NotEnoughSpaceException is thrown when isExpired(space) returns
                            // false. space is the running attachment total of the current batch
                            // and is reset after each upload.
                            if (!userSession.isExpired(space)) {
                                log.d(TAG, "add message - Not enough space");
                                throw new NotEnoughSpaceException();
                            }
                            // The numeric ID carries the summed attachment byte size of this
                            // message; it is read back after the upload and added to the sync
                            // timestamp.
                            message.setNumericId(size);
                        }

                        toUpload.add(message);
                    }

                    //  If we have enough messages, or there are no more messages, then upload whatever messages we do have
                    if (toUpload.size() == max || (cursor.isLast() && toUpload.size() > 0)) {
                        count = uploadBatch(toUpload, type, subtype, transactionId, token, count);
                        space = 0;
                    }
                }
                // Messages skipped after the last one read leave the bucket here.
                if (toUpload.size() > 0) {
                    count = uploadBatch(toUpload, type, subtype, transactionId, token, count);
                }
            } else {
                log.d(TAG, "Backup task addMessages no new messages found");
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        log.v(TAG, "Backup task addMessages completed");
        return true;
    }

    /**
     * This method checks for a valid from and to address in the message.
     * @param message the message to check.
     * @return true if valid.
     */
    final boolean isValidMessage(Message message) {

        // Direction is matched case-insensitively against IN; any other value is checked as
        // outgoing.
        if (message.getDirection().equalsIgnoreCase(MessageDirection.IN.toString())) {
            // Incoming message, check for valid from address
            if (message.getSender() == null ||
                    message.getSender().length() == 0) {
                log.d(TAG, "Incoming message has empty sender");
                return false;
            }
        } else {
            // Outgoing message, check for valid to address(s)
            if (1 > message.getRecipients().size()) {
                // Outgoing messages need at least one recipient, and none may be null or empty.
                log.d(TAG, "Outgoing message has no recipients");
                return false;
            }
            for (String r : message.getRecipients()) {
                if (r == null || r.length() == 0) {
                    log.d(TAG, "Outgoing message has an empty recipient");
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Uploads the bucket, adds the attachment sizes of what was stored to the sync timestamp,
     * empties the bucket and reports the running total, which it returns.
     */
    private int uploadBatch(List<Message> toUpload, MessageType type, Subtype subtype, String transactionId,
                            CancelToken token, int count) {
        // count is the running total across batches and includes messages that got
        // no server ID.
        count += uploadMessages(toUpload, type, subtype, transactionId, token);
        long sum = 0L;
        if (userSession.isConnected()) {
            for (Message mess : toUpload) {
                sum += mess.getNumericId();
            }
            // uploadMessages may have removed messages whose attachments failed
            // from toUpload, so only the sizes of the remaining messages are
            // added. For example, 300 and 500 bytes of attachments raise the sync
            // timestamp by 800.
            userSession.setSyncTimestamp(userSession.getSyncTimestamp() + sum);
        }
        //  reset the bucket
        toUpload.clear();
        // Reported after each batch with the running total, not only at the end.
        onBackUpCompleted(count, type);
        log.v(TAG, "Backup task addMessages %d added", count);
        return count;
    }

    /**
     * This method uploads one or more messages by sending the metadata and attachments to OSG.
     * @param messages the list of messages to persist.
     * @param type messagetype of the messages.
     * @param subtype subtype of the messages
     * @param transactionId unique id for back up
     * @param token the cancellation token
     * @return count, the number of messages uploaded.
     */
    final int uploadMessages(List<Message> messages, MessageType type, Subtype subtype, String transactionId,
                              CancelToken token) {

        int count = 0;
        String[] serverIds = null;
        // An empty list returns 0 without any request.
        if (1 > messages.size()) {
            return 0;
        }
        log.d(TAG, "Uploading %s attachments started", type.toString());
        Iterator<Message> iterator = messages.iterator();
        // The label lets a cancel inside the attachment loop leave both loops at once.
        attachmentUpload:
        while (true) {
            if (!iterator.hasNext()) {
                log.d(TAG, "Uploading %s attachments finished", type.toString());
                break;
            }
            if (token.isCancelled()) {
                log.v(TAG, "Backup task uploadMessageAttachments cancelled [1]");
                break;
            }
            Message message = iterator.next();
            for (Attachment attachment : message.getAttachments()) {
                if (token.isCancelled()) {
                    log.v(TAG, "Backup task uploadMessageAttachments cancelled [2]");
                    break attachmentUpload;
                }
                if (getTypeHandler(type).getHandler().shouldBackupAttachment(attachment, message, subtype)) {
                    String path = attachment.getContentToken();

                    try {
                        log.d(TAG, "OSG Retrofit Upload - starting upload");
                        AttachmentInfo attInfo = uploadAttachment(path, attachment.getContentType(), transactionId);
                        // The server content token replaces both the ID and the local path.
                        attachment.setId(attInfo.getContentToken());
                        attachment.setContentToken(attInfo.getContentToken());
                        attachment.setChecksum(attInfo.getChecksum());
                        attachment.setSize(attInfo.getSize());
                        log.d(TAG, "OSG Retrofit Upload - upload finished");
                    } catch (Throwable ex) {
                        log.e(TAG, "OSG - Exception uploading the MMS attachment", ex);
                        // Only these exceptions abort the whole batch. Any other failure drops the
                        // message from the list, so its metadata is not posted, and the loop moves
                        // on to the next message.
                        if (ex instanceof NotEnoughSpaceException || ex instanceof NetworkNotAllowedException
                                || ex instanceof BatteryException || ex instanceof IllegalStateException
                                || ex instanceof AuthNotReadyException) {
                            throw new MessageException(ex);
                        }
                        // the message is dropped, skip its remaining attachments
                        iterator.remove();
                        break;
                    } finally {
                        // The local file is deleted whether the upload succeeded, failed, or
                        // aborted the batch.
                        File temp = new File(path);
                        temp.delete();
                    }
                }
            }
        }

        //  upload the message metadata, since all the attachments have been sent.
        if (token.isCancelled()) {
            log.v(TAG, "Backup task uploadMessages cancelled");
            return 0;
        }
        // Sized after failed messages were removed, so it matches the list being posted.
        serverIds = new String[messages.size()];
        try {
            // An auth failure at this point is rethrown as AuthNotReadyException.
            userSession.isActive();
        } catch (MessageException e) {
            log.e(TAG, "ERROR in auth", e);
            throw new AuthNotReadyException(e);
        }
        ImportResponse body = null;
        try {
            MessagePage mPage = new MessagePage();
            for (int i = 0; i < messages.size(); i++) {
                Message message = messages.get(i);
                mPage.getMessages().add(message);
            }
            //convert mPage to json
            String custom = new MessageJsonWriter().toJson(mPage);
            log.i(TAG, "Messages to be backed up: %d", messages.size());
            // The JSON page is sent as UTF-8 bytes.
            byte[] bodyBytes = custom.getBytes("UTF-8");
            RequestBody part = RequestBody.create(MediaType.get("application/json"), bodyBytes);
            Map<String, String> headers = createHeaders("keep-alive");
            Response<ImportResponse> response = apiProvider.get()
                    .postMessages(buildMessagesUrl(null), part, headers).execute();
            if (response.isSuccessful()) {
                body = response.body();
            } else {
                // handleErrorResponse throws, so this return is never reached.
                handleErrorResponse(response);
                return 0;
            }
        } catch (JSONException ex) {
            // Parse and encoding failures are only logged; body stays null and 0 is returned
            // below.
            log.e(TAG, "ERROR in parse", ex);
        } catch (UnsupportedEncodingException un) {
            log.e(TAG, "ERROR in encoding", un);
        } catch (IOException io) {
            log.e(TAG, "ERROR in io", io);
            throw new MessageException(io);
        }
        if (body == null) {
            return 0;
        }

        int size = messages.size();

        List<ImportResult> importResults = null;
        if (1 <= size) {

            // walk through the array and for each returned server id, increase the counter
            importResults = body.getImportResults();
            // Server IDs are used only when the result count matches the message count. Otherwise
            // every entry stays null and no state is stored, yet count still reaches
            // messages.size(). For example, 5 messages with 4 results returns 5 and stores
            // nothing.
            if (importResults != null && importResults.size() == size) {
                for (int i = 0; i < size; i++) {
                    serverIds[i] = importResults.get(i).getId();
                }
            }
        } else {
            // size is 0 here only when every message was dropped for attachment failures. An empty
            // page has still been posted above, and the loop below then does nothing.
            serverIds = null;
        }

        //  When we've uploaded message attachments and then the messages, add each to the message state map, so we know it's been successful now.
        for (int i = 0; i < messages.size(); i++) {
            count++;
            // check to see if creation failed.  if value is null, there's a failure.
            if (serverIds[i] != null) {
                Message m = messages.get(i);
                MessageState add = new MessageState(m.getId(), serverIds[i]);
                MessageStateStore store = typeHandlers.get(type).getStore();
                store.addWithExtraInfo(add, m);
                store.add(add);
            }
        }
        return count;
    }

    /**
     * This method uploads an attachment by sending it to OSG.
     * @return the information about the uploaded attachment
     */
    protected final AttachmentInfo uploadAttachment(String path, String contentType,
                                                     String transactionId) throws IOException {

        userSession.isActive();

        MediaType mimeType = MediaType.get(contentType);
        File file = new File(path);
        RequestBody data = RequestBody.create(mimeType, file);

        long fileSize = file.length();

        Map<String, String> headers = requestFactory.getObjectHeaders(contentType, fileSize, transactionId);

        ClientInfo mClient = clientProvider.get();

        String baseUrl = userSession.getSessionId();
        String urlPath = String.format("user/%1$s/objects", userSession.getUserUid());
        Call<AttachmentInfo> call = mClient.upload(baseUrl + urlPath, headers, data);
        Response<AttachmentInfo> response = call.execute();
        if (response.isSuccessful()) {
            return response.body();
        } else {
            handleErrorResponse(response);
        }

        // handleErrorResponse always throws, so null is never returned.
        return null;
    }

    /**
     * Called when the message manager has finished backing up one of the data types.
     *
     * @param size The number of messages backed up
     * @param type The data type that was backed up
     */
    final void onBackUpCompleted(int size, MessageType type) {

        DataClassTransferObservers transfer = getDataClassTransfer(type);
        // The running count is stored through setRetryCount, and COMPLETE is set after every
        // batch.
        transfer.setRetryCount(size);
        transfer.setState("COMPLETE");

        log.d(TAG, "onBackUpCompleted , message type = %s , count = %s, dataClassTransfer = %s",
                type, size, transfer.getStartTime());
    }

    final void notifyBackUpFailed(int failedAtCount) {
        if (backUpObserverStore != null) {
            // Every pending transfer is marked FAILED before observers are notified.
            for (DataClassTransferObservers transfer : messagesService.getPendingItems()) {
                transfer.setState("FAILED");
            }
            backUpObserverStore.onBackUpFailed(messagesService, failedAtCount);
        }
    }

    final DataClassTransferObservers getDataClassTransfer(MessageType type) {

        log.d(TAG, "getDataClassTransfer , message type = %s", type);

        DataClassTransferObservers ret = null;
        for (DataClassTransferObservers item : messagesService.getPendingItems()) {
            // && binds tighter than ||. CALL matches start time 1 and SMS, MMS and RCS match 8;
            // the last match wins, and null is returned when none matches.
            if (MessageType.CALL == type && 1L == item.getStartTime()
                    || (MessageType.SMS == type || MessageType.MMS == type || MessageType.RCS == type)
                    && 8L == item.getStartTime()) {
                ret = item;
            }
        }

        return ret;
    }
    /**
     * Returns if the given message sub types array is empty or <code>null</code>.
     *
     * @param types The array of SubType instances
     * @return <code>true</code> when array is empty or <code>null</code>; <code>false</code> otherwise
     */
    private boolean isEmptySubtypes(Subtype[] types) {
        return (types == null || types.length == 0);
    }

    private String getServerPath() {
        // The path lies under the app's files directory.
        return new File(context.getFilesDir(), userSession.getPhoneNumber() + "/mms/server").getAbsolutePath();
    }

    final MessageTypeBinding getTypeHandler(MessageType type) {
        // Returns null for a type with no binding; callers use the result without a check.
        return typeHandlers.get(type);
    }

    public final void setMessagesService(MessagesService aService) {
        messagesService = aService;
    }

    public final void setMessagesCallback(RestoreTimeWindow aCallback) {
        messagesCallback = aCallback;
    }

    /**
     * Rethrows the given throwable unchanged, also if it is a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is unchecked and erased at runtime, so a checked exception such as IOException
        // leaves unchanged without being declared. Callers write "throw sneakyThrow(e)" only so
        // the statement ends the method; this method itself never returns.
        throw (T) throwable;
    }
}
