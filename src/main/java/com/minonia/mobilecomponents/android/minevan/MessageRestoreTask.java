/*
 * Restores messages, MMS, RCS chats and calls from a server message source into local stores. It
 * uses producer and consumer threads that share two bounded queues. startRestore runs the
 * producers and consumers together on one pool and blocks until all of them return. Producers read
 * a newest-first iterator and filter by type: messages with attachments go one at a time into the
 * singles queue, and the rest go in batches into the packages queue. Consumers restore each
 * message against a state store that maps server ids to client ids, bulk-writing package results
 * and writing singles directly. Workers share one-element flag and count arrays, atomic running
 * counters, pauseLock for wake-ups and the doneAddingToQueues flag. The last consumer to finish
 * closes the stores and reports completion.
 */
package com.minonia.mobilecomponents.android.minevan;

import android.content.Intent;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import cancel.CancelToken;
import app.cylavik.MineVanService;
import app.pairs.Message;
import pause.PauseCallback;
import app.rcs.state.MessageSettings;
import app.rcs.state.RcsFeatureFlags;
import minevan.restore.RestoreTimeWindow;
import app.search.session.SearchSession;
import app.transfer.DataClassTransferObservers;
import transport.PauseableTransport;

import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.exception.MessageException;
import com.minonia.mobilecomponents.android.minevan.exception.NotDefaultSmsAppException;
import com.minonia.mobilecomponents.android.minevan.exception.OSGDownloadException;
import com.minonia.mobilecomponents.android.minevan.observerstore.MmRestoreObserverStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as its own pause listener, so the pause and isReady decisions of the transport base toggle
 * the paused flag that consumers poll.
 */
public final class MessageRestoreTask extends PauseableTransport implements PauseableTransport.PauseListener {

    public static final int INITIAL_VALUE = 0;
    /**
     * How long an idle consumer waits on pauseLock before it checks the queues again, unless a
     * producer or unlockAll2 wakes it sooner.
     */
    final long queueWaitMillis;
    /**
     * One instance per task, handed to every producer's iterator through createIterator.
     */
    final PauseMonitor pauseMonitor;
    /**
     * One-element arrays let the anonymous checkers and the inner worker classes read and update
     * shared values; callsRestored also serves as the lock for both restore counters.
     */
    final int[] callsRestored;
    final int[] messagesRestored;
    /**
     * Read only through cancellationChecker, which producers, consumers, the iterator and
     * attachment downloads all poll between steps.
     */
    final boolean[] cancelled;
    /**
     * Set by a producer on MessageException and by a consumer on any other exception; every worker
     * then stops at its next isCancelledOrFailed check.
     */
    final boolean[] failed;
    final CancelToken cancellationChecker;
    final FailureChecker failureChecker;
    /**
     * When it drops to zero, doneAddingToQueues becomes true, so consumers can leave their loop
     * once both queues are empty.
     */
    final private AtomicInteger producersRunning;
    /**
     * The consumer that takes this to zero runs the completion steps; cancel and failure reports
     * wait until this and producersRunning are both zero or below.
     */
    final private AtomicInteger consumersRunning;
    /**
     * Counts passes through the consumers' paused wait loop; when it equals consumersRunning,
     * PAUSED is reported. unlockAll2 resets it to zero.
     */
    final private AtomicInteger pausedCounter;
    /**
     * Monitor shared by producers that notify after enqueueing, consumers that wait when idle or
     * paused, and unlockAll2, which wakes them all.
     */
    final private Object pauseLock;
    /**
     * Equals the processor count, raised to at least two, and also serves as the singles threshold
     * consumerThreads - 1 used by producers and consumers.
     */
    public final int consumerThreads;
    /**
     * Both queues are bounded by this, so put() blocks a producer while consumers are behind.
     */
    public final int queueCapacity;
    private final MessagesService messagesService;
    private final MessageManager serverMessageSource;
    private final MineVanService settings;
    private final ConnectionPolicy restoreSettings;
    private final RcsFeatureFlags defaultSmsChecker;
    private final LocalBroadcastManager intentBroadcaster;
    private final RestoreTimeWindow progressTracker;
    private final MmRestoreObserverStore observerStore;
    /**
     * Each binding supplies a handler (a MessageStore that writes and serializes messages) and a
     * store (the MessageStateStore of server/client id pairs).
     */
    private final Map<MessageType, MessageTypeBinding> storesByType;
    /**
     * The requested types; they decide how producers are split, which messages pass the filters
     * and which state stores are closed at the end.
     */
    private final List<MessageType> messageTypes;
    private final String accountId;
    /**
     * Only checked for non-zero, together with callCountLimit, before a producer's first progress
     * report.
     */
    private int messageCountLimit;
    private int callCountLimit;
    /**
     * startDate is the construction time, used as the first progress date in time-range mode;
     * restoreStartDate is the cut-off older messages stop at, and null disables it.
     */
    private Date startDate, restoreStartDate;
    private BatteryState batteryState4;

    private boolean wifiOnly;
    /**
     * Volatile because consumers read it in their loop condition without a lock; each producer
     * clears it on start and the last one to finish sets it.
     */
    protected volatile boolean doneAddingToQueues;
    /**
     * Set by pause() and cleared by isReady(); consumers read it inside pauseLock.
     */
    boolean paused;
    /**
     * Number of consumers restoring a single message right now, guarded by the task's own monitor
     * through the synchronized accessors.
     */
    private int singlesQueueOperationsCounter;

    /**
     * Only stores its collaborators and sizes the worker pool; nothing runs until startRestore.
     * storesByType is a raw Map and is assumed to hold MessageType keys and MessageTypeBinding
     * values.
     */
    protected MessageRestoreTask(
        final Logger logger,
        final SearchSession s,
        final TelephonyState r,
        final BatteryState b,
        final List<MessageType> messageTypes,
        final MessageManager serverMessageSource,
        final MineVanService settings,
        final MessagesService messagesService,
        final RcsFeatureFlags defaultSmsChecker,
        final LocalBroadcastManager intentBroadcaster,
        final MmRestoreObserverStore observerStore,
        final ConnectionPolicy restoreSettings,
        final RestoreTimeWindow progressTracker,
        final Map storesByType,
        final String accountId) {

        super(logger, s, r, b);

        startDate = new Date();

        // Every counter and flag starts at zero or false for this task instance.
        this.callsRestored = new int[] { 0 };
        this.messagesRestored = new int[] { 0 };
        this.cancelled = new boolean[] { false };
        this.failed = new boolean[] { false };
        // Passed to the iterator's next() and to attachment downloads as well, so server reads can
        // stop early once cancelled[0] is true.
        this.cancellationChecker = new CancelToken() {
            @Override
            public final boolean isCancelled() {
                return cancelled[0];
            }
        };

        // Counterpart of cancellationChecker for the failed flag.
        this.failureChecker = new FailureChecker() {
            @Override
            public final boolean isFailed() {
                return failed[0];
            }
        };

        this.producersRunning = new AtomicInteger(0);
        this.consumersRunning = new AtomicInteger(0);
        this.pausedCounter = new AtomicInteger(0);
        this.pauseLock = new Object();
        this.paused = false;
        this.pauseMonitor = new PauseMonitor();

        this.messageTypes = messageTypes;
        this.accountId = accountId;
        this.batteryState4 = b;
        this.settings = settings;
        this.messagesService = messagesService;
        this.defaultSmsChecker = defaultSmsChecker;
        this.intentBroadcaster = intentBroadcaster;
        this.serverMessageSource = serverMessageSource;
        this.observerStore = observerStore;
        this.restoreSettings = restoreSettings;
        this.progressTracker = progressTracker;
        this.storesByType = storesByType;

        // Registers this task as the base transport's pause listener, so the overridden callbacks
        // below receive its events.
        this.listener = this;

        // With one processor the threshold consumerThreads - 1 would be zero; a package would then
        // always win and producers would flush a partial package before every single. Raising it
        // to two makes the threshold one.
        int cpuCounter = Runtime.getRuntime().availableProcessors();
        if (1 == cpuCounter) {
            cpuCounter++;
        }

        consumerThreads = cpuCounter;
        // Example: four processors give four consumers and a capacity of eight for each queue.
        queueCapacity = consumerThreads * 2;
        queueWaitMillis = 3000L;
    }

    // handed to the message iterator; its lock is released by unlockAll2()
    final class PauseMonitor implements PauseCallback {
        /**
         * Notified by unlockAll2 when the task resumes, waking anything waiting on it through this
         * callback.
         */
        Object lock = new Object();
        final MessageRestoreTask restoreTask = MessageRestoreTask.this;

    }

    /**
     * Lets workers test the shared failed flag through the same kind of call they use for
     * cancellation.
     */
    private interface FailureChecker {
        boolean isFailed();
    }

    /**
     * Called once per producer on normal finish or inside the producer's isCancelledOrFailed; the
     * last one lets consumers drain and exit.
     */
    protected final void onProducerFinished() {
        producersRunning.decrementAndGet();
        if (getProducersRunning() == 0) {
            doneAddingToQueues = true;
        }
    }

    protected final synchronized void decrementSinglesOperations() {
        singlesQueueOperationsCounter--;
    }

    /**
     * Synchronized on the task, like takePackage, so the emptiness check and take cannot
     * interleave with another consumer's take. Producers only add, so a queue found non-empty
     * still holds an item and take() does not block. Returns null when the queue is empty.
     */
    protected final synchronized Message takeSingleItem(BlockingQueue<Message> singlesQueue1) throws InterruptedException {
        if (! singlesQueue1.isEmpty()) {
            return singlesQueue1.take();
        } else {
            return null;
        }
    }

    /**
     * Same pattern as takeSingleItem for whole packages; returns null rather than blocking on an
     * empty queue.
     */
    protected final synchronized ArrayList<Message> takePackage(BlockingQueue<ArrayList<Message>> packagesQueue1) throws InterruptedException {
        if (! packagesQueue1.isEmpty()) {
            return packagesQueue1.take();
        } else {
            return null;
        }
    }

    /**
     * Clearing the flag first keeps consumers looping even when an earlier producer already
     * finished and set it.
     */
    protected final void onProducerStarted() {
        doneAddingToQueues = false;
        producersRunning.incrementAndGet();
    }

    protected final synchronized void incrementSinglesOperations() {
        singlesQueueOperationsCounter++;
    }

    /**
     * Reports no network restriction to the base transport.
     */
    @Override
    public final boolean isNetworkRestricted() {
        return false;
    }

    /**
     * typeOrRequestId is the string the type's handler returns from serializeMessage; null never
     * passes. SMS rejects "3", "4", "5" and "6"; MMS rejects "3", "4" and "5"; RCS accepts only
     * "1" or "2"; any other type passes when non-null. Example: SMS with "6" is false, MMS with
     * "6" is true.
     */
    final boolean isMessageTypeWanted(MessageType t, String typeOrRequestId) {

        if (typeOrRequestId != null) {
            if (MessageType.SMS == t) {
                if (typeOrRequestId.equals(String.valueOf(3))) return false;
                if (typeOrRequestId.equals(String.valueOf(5))) return false;
                if (typeOrRequestId.equals(String.valueOf(4))) return false;
                if (typeOrRequestId.equals(String.valueOf(6))) return false;
            } else if (MessageType.MMS == t) {
                if (typeOrRequestId.equals(String.valueOf(3))) return false;
                if (typeOrRequestId.equals(String.valueOf(5))) return false;
                if (typeOrRequestId.equals(String.valueOf(4))) return false;
            } else if (MessageType.RCS == t) {
                if (! typeOrRequestId.equals(String.valueOf(1)) &&
                            ! typeOrRequestId.equals(String.valueOf(2))) {

                    return false;
                }
            }
            return true;
        }
        return false;
    }

    protected final void onConsumerFinished() {
        consumersRunning.decrementAndGet();
    }

    /**
     * Each worker calls this after its own decrement, so CANCELLED is reported only when no
     * producer or consumer is counted as running any more.
     */
    final void notifyCancelListeners() {

        logger.v("w", "notifyCancelListeners consumersRunningCounter: %d; producersRunningCounter: %d",
            getConsumersRunning(), getProducersRunning());

        if (getConsumersRunning() <= 0 && getProducersRunning() <= 0) {
            logger.v("w", "Restore task cancelled");
            setRestoreState("CANCELLED", 511);
        }
    }

    protected final int getConsumersRunning() {
        return consumersRunning.get();
    }

    /**
     * Reads settings.getVersion() as the package size; producers fall back to 40 when it is not
     * positive.
     */
    protected final int getPackageSize() {
        return settings.getVersion();
    }

    protected final int getProducersRunning() {
        return producersRunning.get();
    }

    final synchronized int getSinglesOperations() {
        return singlesQueueOperationsCounter;
    }

    /**
     * Does nothing without an observer store; otherwise marks the service state COMPLETE before
     * telling observers the restore finished.
     */
    final void completeRestore() {
        if (observerStore != null) {
            messagesService.getState().setState("COMPLETE");
            observerStore.onFinished(messagesService);
        }
    }

    /**
     * Does nothing without an observer store; pauseReason is forwarded as the step-change detail.
     */
    final void setRestoreState(String state, int pauseReason) {
        if (observerStore != null) {
            // update service state
            DataClassTransferObservers ts = messagesService.getState();
            ts.setState(state);

            //Notify observers about state changes
            observerStore.onStepChanged(messagesService, pauseReason);
        }
    }

    /**
     * With a date, the progress tracker's end date moves to it; without one, retryCount (callers
     * pass callsRestored) is stored instead. Either way the state is updated and observers get a
     * progress value of 0.0.
     */
    final void updateProgress(final Date date, final int retryCount, final String state) {
        if (observerStore != null) {
            // update service state
            DataClassTransferObservers ts = messagesService.getState();

            if (date != null) {
                // update progress tracker with the restored date
                progressTracker.setEndDate(date);
            } else {
                // update transferred
                ts.setRetryCount(retryCount);
            }

            ts.setState(state);

            // notify observers with updated value
            observerStore.onProgress(messagesService, 0.0f);
        }
    }

    final protected void onConsumerStarted() {
        consumersRunning.incrementAndGet();
    }

    /**
     * These setters must run before startRestore, because producers read the values while
     * iterating.
     */
    public final void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    public final void setMessageCountLimit(int messageCountLimit) {
        this.messageCountLimit = messageCountLimit;
    }

    public final void setCallCountLimit(int callCountLimit) {
        this.callCountLimit = callCountLimit;
    }

    public final void setRestoreStartDate(Date restoreStartDate) {
        this.restoreStartDate = restoreStartDate;
    }

    /**
     * Blocks the caller until every producer and consumer has returned. Pause and resume callbacks
     * are heard only while this runs, between listenServices and forgetServices.
     */
    public final void startRestore() {

        logger.d("w", "MAX_RESTORE_CONSUMER_THREADS: %d",  consumerThreads);

        // check network connectivity for command
        if (wifiOnly) {
            setAllowedNetwork("Any");
        } else {
            setAllowedNetwork("WiFi");
        }

        this.listenServices();

        // Consumers that start before any producer has called onProducerStarted must not see a
        // true flag with empty queues and finish at once.
        this.doneAddingToQueues = false;

        // Enough threads for every task to run at once: with three types and four consumers, seven
        // threads hold three producers and four consumers.
        ExecutorService pool = Executors.newFixedThreadPool(messageTypes.size() + this.consumerThreads);

        // queue which holds data to insert
        final BlockingQueue<Message> singlesQueue = new ArrayBlockingQueue<>(this.queueCapacity);

        final BlockingQueue<ArrayList<Message>> packagesQueue = new ArrayBlockingQueue<>(this.queueCapacity);

        int consumerThreads1 = this.consumerThreads;

        List<Callable<Object>> tasks = new ArrayList<>();

        // In time-range mode, one producer with one iterator covers every requested type, so the
        // date cut-off stops a single stream; otherwise each type gets its own producer and
        // iterator.
        if (settings.isAllowed("restoreNoMMCounters")) {
            logger.d("w", "create one producer thread for all types");
            List<MessageType> messageTypes1 = new ArrayList<>();
            for (int i = 0; i < messageTypes.size(); i++) {
                messageTypes1.add(messageTypes.get(i));
            }
            tasks.add(new MessageProducer(singlesQueue, packagesQueue, messageTypes1));
        } else {
            logger.d("w", "create seprate producer thread per type");
            for (int i = 0; i < messageTypes.size(); i++) {
                List<MessageType> messageTypes1 = new ArrayList<>();
                messageTypes1.add(messageTypes.get(i));
                tasks.add(new MessageProducer(singlesQueue, packagesQueue, messageTypes1));
            }
        }
        // Consumers are numbered from 1 for their log names.
        int numberConsumers = 0;
        while (numberConsumers < consumerThreads1) {
            tasks.add(new MessageConsumer(++numberConsumers, singlesQueue, packagesQueue));
        }

        try {
            // invokeAll waits for all tasks; their results and any exceptions stay in the ignored
            // futures.
            pool.invokeAll(tasks);
        } catch (InterruptedException e) {
            logger.e("w", "InterruptedException from executor");
        } finally {
            // The pool is shut down and callbacks are dropped even when the wait was interrupted.
            pool.shutdown();
            // stop listen pause/resume callbacks
            forgetServices();
        }
    }

    /**
     * Reads one iterator and feeds both shared queues; its own type list decides which messages it
     * keeps.
     */
    final class MessageProducer implements Callable<Object> {

        final BlockingQueue<Message> singlesQueue;
        final BlockingQueue<ArrayList<Message>> packagesQueue;
        final int packageSize;
        private final List<MessageType> messageTypes;
        private final String logTag;

        MessageProducer(
            BlockingQueue<Message> singlesQueue,
            BlockingQueue<ArrayList<Message>> packagesQueue,
            List<MessageType> messageTypes) {

            this.singlesQueue = singlesQueue;
            this.packagesQueue = packagesQueue;
            this.messageTypes = messageTypes;

            // Example: types SMS and MMS give the log tag "w Producer SMS MMS ".
            String types = "";
            for (int i = 0; i < messageTypes.size(); i++) {
                types += messageTypes.get(i) + " ";
            }

            this.logTag = "w" + " Producer " + types;

            int psize = getPackageSize();
            if (psize > 0) {
                this.packageSize = psize;
            } else {
                this.packageSize = 40;
            }
        }

        /**
         * On true this has already decremented producersRunning, cleared both queues and notified
         * listeners, so callers must return at once and must not call onProducerFinished again.
         * Cancellation is checked before failure.
         */
        final boolean isCancelledOrFailed() {
            if (cancellationChecker.isCancelled()) {
                logger.d(logTag, "restore task cancelled");

                onProducerFinished();
                // Dropping queued work lets consumers reach their exit condition, and it frees
                // capacity for a producer blocked in put.
                clearQueues(singlesQueue, packagesQueue);
                // notify observers about cancellation
                notifyCancelListeners();
                return true;
            } else if (failureChecker.isFailed()) {
                logger.d(logTag, "restore task is failed");

                onProducerFinished();
                clearQueues(singlesQueue, packagesQueue);
                // notify observers about failure
                notifyFailureListeners();
                return true;
            } else {
                return false;
            }
        }

        @Override
		public Object call() {

            // Registers before the first check, so the decrement inside isCancelledOrFailed is
            // always balanced.
            onProducerStarted();

            if (isCancelledOrFailed()) {
                return null;
            }

            try {

                MessageManager.MessageManagerMarker i = createIterator();

                // First progress report: a probe message typed CALL tests whether this producer
                // handles calls. In time-range mode without calls, startDate is reported as
                // UPDATING; otherwise the call count is reported as IN_PROGRESS.
                if (messageCountLimit != 0 || callCountLimit != 0 ||
                    settings.isAllowed("restoreNoMMCounters")) {

                    Message m = new Message();
                    m.setType(MessageType.CALL.toString());

                    if (settings.isAllowed("restoreNoMMCounters") &&
                        ! isRequiredMessageType(m)) {

                        updateProgress(startDate, 0, "UPDATING");
                    } else {
                        updateProgress(null, callsRestored[0], "IN_PROGRESS");
                    }
                }

                // The package being filled; it is copied on each flush and then cleared for reuse.
                ArrayList<Message> messagesList = new ArrayList<>();

                while (i.hasNext()) {
                    Message m;

                    if (isCancelledOrFailed()) {
                        return null;
                    }

                    // Any iterator exception turns this item into null, so the loop logs it and
                    // moves on instead of ending.
                    try {
                        m = i.next(cancellationChecker);
                    } catch (Exception e) {
                        logger.e(logTag, "exception in server message iterator", e);
                        m = null;
                    }

                    // The iterator is created newest-first, so once one message is older than
                    // restoreStartDate the rest are too, and the loop stops instead of skipping.
                    if (isBeforeRestoreDate(m)) {
                        logger.d(logTag, "stop getting messages - time range reached");
                        break;
                    }

                    if (m != null && isRequiredMessageType(m)) {
                        logger.d(logTag, "message not null received: %s, sent: %s",
                            m.getReceived(), m.getSent());

                        // Messages with attachments go one by one through the singles queue; all
                        // others are batched into packages.
                        if (m.getAttachments() != null && m.getAttachments().size() > 0) {

                            // When consumerThreads - 1 consumers are already busy with singles,
                            // the partial package is flushed first, so the remaining consumer,
                            // which then prefers packages, has work. Example: four consumers,
                            // three on singles and five batched messages make a five-message
                            // package now.
                            if (messagesList.size() > 0 &&
                                getSinglesOperations() >= (consumerThreads - 1)) {
                                logger.d(logTag, "put package to queue");
                                ArrayList<Message> a = new ArrayList<>();
                                a.addAll(messagesList);
                                // put blocks while the queue holds queueCapacity packages.
                                packagesQueue.put(a);
                                messagesList.clear();

                                // Wakes one consumer from its timed wait, so it need not wait out
                                // queueWaitMillis.
                                synchronized (pauseLock) {
                                    pauseLock.notify();
                                }
                            }

                            logger.d(logTag, "put item to queue");

                            singlesQueue.put(m);

                            synchronized (pauseLock) {
                                pauseLock.notify();
                            }
                        } else {
                            logger.d(logTag, "put item to package (size: %d)",
                                messagesList.size());
                            messagesList.add(m);
                        }
                    } else {
                        logger.d(logTag, "message NULL");
                    }

                    logger.d(logTag, "singlesQueueOperationsCounter: %d; messagesList.size(): %d",
                        getSinglesOperations(), messagesList.size());

                    // Example: with packageSize 40, the fortieth batched message triggers the
                    // flush.
                    if (messagesList.size() == packageSize) {
                        logger.d(logTag, "put package to queue");

                        ArrayList<Message> a = new ArrayList<>();

                        a.addAll(messagesList);
                        packagesQueue.put(a);
                        messagesList.clear();

                        synchronized (pauseLock) {
                            pauseLock.notify();
                        }
                    }
                }

                // Flushes the remainder when the iterator ends or the date cut-off is reached.
                if (messagesList.size() > 0) {
                    ArrayList<Message> a = new ArrayList<>();
                    a.addAll(messagesList);
                    packagesQueue.put(a);

                    synchronized(pauseLock) {
                        pauseLock.notify();
                    }
                }
            } catch (InterruptedException e) {

                logger.w(logTag, "InterruptedException in producer", e);

                if (isCancelledOrFailed()) {
                    return null;
                }
            } catch (MessageException e) {

                logger.w(logTag, "MessageException in producer", e);
                // Marks the whole task failed, so the check below always returns true and runs
                // this producer's cleanup.
                failed[0] = true;

                if (isCancelledOrFailed()) {
                    return null;
                }
            }

            logger.d(logTag, "restore finished");

            onProducerFinished();

            // notifyAll, not notify, so every waiting consumer re-checks its loop now that
            // doneAddingToQueues may be true.
            synchronized (pauseLock) {
                pauseLock.notifyAll();
            }

            return null;
        }

        /**
         * Applies only in time-range mode with a start date set. Incoming messages use their
         * received date and all others their sent date, and a null date never counts. Example: a
         * cut-off of day 10 and a message received on day 9 compares greater than zero, so this
         * returns true.
         */
        final boolean isBeforeRestoreDate(Message m) {
            // try compare dates only if request is for time range
            Date nativeDate;
            if (settings.isAllowed("restoreNoMMCounters") &&
                m != null && restoreStartDate != null) {

                if (m.getDirection().equalsIgnoreCase(MessageDirection.IN.toString())) {
                    nativeDate = m.getReceived();
                } else {
                    nativeDate = m.getSent();
                }

                if (null != nativeDate) {
                    if (restoreStartDate.compareTo(nativeDate) > 0) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Compares the message's type string with this producer's types, ignoring case.
         */
        final boolean isRequiredMessageType(Message m) {
            for (MessageType t : this.messageTypes) {
                if (t.toString().equalsIgnoreCase(m.getType())) {
                    logger.d("w", "isRequiredMessageType: true; type:%s", m.getType());
                    return true;
                }
            }

            logger.d("w", "isRequiredMessageType: false; type:%s", m.getType());

            return false;
        }

        /**
         * The iterator is built for this producer's types, newest first from restoreStartDate,
         * with pauseMonitor so it can pause, and with the task's network, battery, settings and
         * account.
         */
        final MessageManager.MessageManagerMarker createIterator() {
            return serverMessageSource.createMessageStore(messageTypes,
                RestoreOrder.NEWEST_FIRST, restoreStartDate, pauseMonitor, wifiOnly,
                batteryState4, restoreSettings, accountId);
        }
    }

    /**
     * Same rule as notifyCancelListeners: FAILED is reported only when both running counters are
     * zero or below.
     */
    private void notifyFailureListeners() {

        logger.v("w", "notifyFailureListeners consumersRunningCounter: %d; producersRunningCounter: %d",
            getConsumersRunning(), getProducersRunning());

        if (getConsumersRunning() <= 0 && getProducersRunning() <= 0) {
            logger.v("w", "Restore task failed");
            setRestoreState("FAILED", 511);
        }
    }

    /**
     * Receives the messagesRestored count; when positive, it tells the SMS handler the restore
     * stopped, so it relies on storesByType holding an SMS binding.
     */
    private void notifyRestoreStopped(int callsRestoredAndInserted) throws MessageException {

        if (callsRestoredAndInserted > 0) {
            MessageTypeBinding b = storesByType.get(MessageType.SMS);

            b.getHandler().restoreStopped();
        }
    }

    private void clearQueues(BlockingQueue<Message> singlesQueue, BlockingQueue<ArrayList<Message>> packagesQueue) {
        singlesQueue.clear();
        packagesQueue.clear();
    }

    /**
     * Resets the paused count so the next pause counts from zero, then wakes consumers parked on
     * pauseLock and anything waiting on the iterator's pause lock.
     */
    final void unlockAll2() {
        logger.d("w", "unlockAll()");

        pausedCounter.set(0);

        synchronized(pauseLock) {
            pauseLock.notifyAll();
        }

        synchronized(pauseMonitor.lock) {
            pauseMonitor.lock.notifyAll();
        }
    }

    /**
     * Takes packages or singles, restores each message, and writes the id pairs to the state
     * stores; the last consumer out completes the restore.
     */
    final class MessageConsumer implements Callable<Object> {

        final BlockingQueue<Message> singlesQueue;
        final BlockingQueue<ArrayList<Message>> packagesQueue;
        private final String threadName;

        MessageConsumer(
            final int number,
            BlockingQueue<Message> singlesQueue,
            BlockingQueue<ArrayList<Message>> packagesQueue) {

            this.singlesQueue = singlesQueue;
            this.packagesQueue = packagesQueue;

            // Example: consumer 3 logs as "w Consumer 3".
            this.threadName = "w Consumer " + number;
        }

        @Override
		public Object call() {
            MessageRecord message;

            // Registers before the first check, so the decrement inside isCancelledOrFailed is
            // balanced.
            onConsumerStarted();

            logger.d(threadName, "call doneAddingToQueues: %b queue.isEmpty(): %b",
                doneAddingToQueues, packagesQueue.isEmpty());

            if (isCancelledOrFailed()) {
                return null;
            }

            // These per-destination lists are filled from one package, bulk-written, and cleared
            // before the next package.
            ArrayList<MessageState> normalSMSList = new ArrayList<>();
            ArrayList<MessageState> mmsList = new ArrayList<>();
            ArrayList<MessageState> rcsIMList = new ArrayList<>();
            ArrayList<MessageState> rcsFTList = new ArrayList<>();
            ArrayList<MessageState> calls = new ArrayList<>();

            try {
                // Keeps running while any producer is active or either queue holds work; it exits
                // only after producers are done and both queues are empty.
                while (! doneAddingToQueues || ! packagesQueue.isEmpty() || ! singlesQueue.isEmpty()) {
                    message = null;

                    logger.d(threadName, "try to get item from queue; doneAddingToQueues: %s, " +
                        "packagesQueue: %d, singlesQueue: %d", doneAddingToQueues,
                        packagesQueue.size(), singlesQueue.size());

                    if (isCancelledOrFailed()) {
                        return null;
                    }

                    // Read under pauseLock, the same monitor that paused consumers wait on.
                    boolean isPaused = false;

                    if (pauseMonitor != null) {
                        synchronized(pauseLock) {
                            isPaused = paused;
                        }
                    }

                    logger.d(threadName, "consumeQueues singlesQueueOperationsCounter: %d; is paused: %b",
                        getSinglesOperations(), isPaused);

                    // The package path is chosen when paused, when no single is queued, or when
                    // consumerThreads - 1 consumers are busy on singles and a package is waiting;
                    // otherwise a single is taken. Example: four consumers, three on singles and a
                    // queued package send this one to packages.
                    if (isPaused ||
                        singlesQueue.isEmpty() ||
                        (getSinglesOperations() >= (consumerThreads - 1) &&
                            ! packagesQueue.isEmpty())) {

                        if (! packagesQueue.isEmpty()) {

                            ArrayList<Message> originMessagePackage = takePackage(packagesQueue);

                            if (null != originMessagePackage) {
                                logger.d(threadName, "package (size: %d) processing", originMessagePackage.size());
                                // Cancellation is checked before each message, because one package
                                // can take a long time.
                                for (int i = 0; i < originMessagePackage.size(); i++) {
                                    if (isCancelledOrFailed()) {
                                        return null;
                                    }

                                    Message m = originMessagePackage.get(i);

                                    if (null != m) {
                                        logger.d(threadName, "item processing");

                                        // In bulk mode restoreMessage writes no plain state entry;
                                        // it returns the record, which is routed below and saved
                                        // with addAll.
                                        message = restoreMessage(m, true);

                                        if (null != message) {
                                            // Routing matches the state store choice: as default
                                            // SMS app, RCS IM and FT keep their own lists;
                                            // otherwise file-transfer IM goes with MMS, other IM
                                            // with SMS, and FT with MMS.
                                            if (MessageType.SMS == message.getType()) {
                                                normalSMSList.add(message.getRestoredMessage());
                                            } else if (MessageType.MMS == message.getType()) {
                                                mmsList.add(message.getRestoredMessage());
                                            } else if (MessageType.RCS == message.getType()) {
                                                if (MessageType.Subtype.IM == message.getSubtype()) {
                                                    if (isDefaultSmsApp()) {
                                                        rcsIMList.add(message.getRestoredMessage());
                                                    } else {
                                                        if (MessageSettings.isFileTransfer(m)) {
                                                            mmsList.add(message.getRestoredMessage());
                                                        } else {
                                                            normalSMSList.add(message.getRestoredMessage());
                                                        }
                                                    }
                                                } else if (MessageType.Subtype.FT == message.getSubtype()) {
                                                    if (isDefaultSmsApp()) {
                                                        rcsFTList.add(message.getRestoredMessage());
                                                    } else {
                                                        mmsList.add(message.getRestoredMessage());
                                                    }
                                                }
                                            } else if (MessageType.CALL == message.getType()) {
                                                calls.add(message.getRestoredMessage());
                                            }
                                        }
                                    }
                                }
                                // clear the processed package
                                originMessagePackage.clear();

                                // bulk insert receiving SMS
                                if (! normalSMSList.isEmpty()) {
                                    logger.d(threadName, "bulk save SMS");

                                    try {
                                        // A failed bulk insert is logged and that batch is dropped
                                        // from the list; the other lists are still written.
                                        MessageTypeBinding b = storesByType.get(MessageType.SMS);

                                        b.getStore().addAll(normalSMSList);

                                    } catch (MessageException e) {
                                        logger.e(threadName, "Exception in SMS bulk insert to messages state database", e);
                                    } finally {
                                        // clean up list after bulk insert
                                        normalSMSList.clear();
                                    }
                                }

                                if (! mmsList.isEmpty()) {
                                    MessageTypeBinding b = storesByType.get(MessageType.MMS);

                                    logger.d(threadName, "bulk save MMS");

                                    try {
                                        b.getStore().addAll(mmsList);

                                    } catch (MessageException e) {
                                        logger.e(threadName, "Exception in MMS bulk insert to messages state database", e);
                                    } finally {
                                        // clean up list after bulk insert
                                        mmsList.clear();
                                    }
                                }

                                // RCS IM and RCS FT records both go to the RCS binding's store, in
                                // separate addAll calls.
                                if (! rcsIMList.isEmpty()) {
                                    MessageTypeBinding b = storesByType.get(MessageType.RCS);

                                    logger.d(threadName, "bulk save RCS IM");

                                    try {

                                        b.getStore().addAll(rcsIMList);

                                    } catch (MessageException e) {
                                        logger.e(threadName, "Exception in RCS IM bulk insert to messages state database", e);
                                    } finally {
                                        // clean up list after bulk insert
                                        rcsIMList.clear();
                                    }
                                }

                                if (! rcsFTList.isEmpty()) {
                                    MessageTypeBinding b = storesByType.get(MessageType.RCS);

                                    logger.d(threadName, "bulk save RCS FT");

                                    try {

                                        b.getStore().addAll(rcsFTList);

                                    } catch (MessageException e) {
                                        logger.e(threadName, "Exception in RCS FT bulk insert to messages state database", e);
                                    } finally {
                                        // clean up list after bulk insert
                                        rcsFTList.clear();
                                    }
                                }

                                if (! calls.isEmpty()) {
                                    MessageTypeBinding b = storesByType.get(MessageType.CALL);

                                    logger.d(threadName, "bulk save CALL");

                                    try {

                                        b.getStore().addAll(calls);

                                    } catch (MessageException e) {
                                        logger.e(threadName, "Exception in calls bulk insert to messages state database", e);
                                    } finally {
                                        // clean up list after bulk insert
                                        calls.clear();
                                    }
                                }
                            } else {
                                logger.d(threadName, "wait Q not empty, but no item");
                            }
                        } else {
                            // While paused, each pass through the loop bumps pausedCounter, and
                            // when it equals the number of running consumers the task reports
                            // PAUSED with pauseReason. The consumer then waits until unlockAll2 or
                            // a producer notify.
                            if (pauseMonitor != null) {
                                synchronized(pauseLock) {
                                    while (paused) {
                                        try {
                                            logger.d(threadName, "paused");

                                            pausedCounter.incrementAndGet();

                                            if (pausedCounter.get() == consumersRunning.get()) {
                                                setRestoreState("PAUSED", pauseReason);
                                            }

                                            pauseLock.wait();
                                        } catch (InterruptedException e) {
                                            logger.d(threadName, "interrupted");
                                            // An interrupt abandons the pause wait and falls
                                            // through to the timed wait below.
                                            break;
                                        }
                                    }
                                }
                            }

                            logger.d(threadName, "wait Q empty");

                            // A timed wait avoids spinning on empty queues: the consumer sleeps up
                            // to queueWaitMillis (3000 ms) unless notified first.
                            synchronized(pauseLock) {
                                pauseLock.wait(queueWaitMillis);
                            }

                        }
                    } else {
                        Message m = takeSingleItem(singlesQueue);

                        if (null != m) {
                            logger.d(threadName, "item processing from singles queue");

                            // The count of consumers on singles feeds both the producers' early
                            // package flush and the consumers' choice of package over single.
                            incrementSinglesOperations();
                            // A non-bulk restore writes the primary state entry itself and returns
                            // null.
                            message = restoreMessage(m, false);
                            decrementSinglesOperations();
                        } else {
                            logger.d(threadName, "wait Q not empty, but no item");
                        }
                    }
                }
            } catch (InterruptedException e) {
                logger.d(threadName, "InterruptedException");

                if (isCancelledOrFailed()) {
                    return null;
                }
            } catch (Exception e) {
                logger.e(threadName, "Exception", e);

                failed[0] = true;
                onRestoreFailed();

                return null;
            }

            if (isCancelledOrFailed()) {
                return null;
            }

            logger.d(threadName, "finish");

            onConsumerFinished();

            logger.d(threadName, "consumersRunningCounter: %d", getConsumersRunning());

            // Only the consumer that brings the running count to zero runs these completion steps.
            if (getConsumersRunning() == 0) {

                try {
                    notifyRestoreStopped(messagesRestored[0]);

                } catch (MessageException e) {
                    logger.e(threadName, "Exception in restoreStopped call after restore finished", e);
                }

                completeRestore();

                // Closes the state store of each requested type after completion has been
                // reported.
                for (int i = 0; i < messageTypes.size(); i++) {
                    MessageTypeBinding b = getStoreForType(messageTypes.get(i));

                    b.getStore().close();
                }

                // tell the messaging app that the message provider changed
                if (messageTypes.contains(MessageType.SMS) ||
                    messageTypes.contains(MessageType.MMS) ||
                    messageTypes.contains(MessageType.RCS)) {

                    logger.d("w", "syncing Messaging App");

                    // Only sent when a messaging type was restored; a calls-only restore skips it.
                    final Intent intent = new Intent("android.provider.action.EXTERNAL_PROVIDER_CHANGE");
                    intentBroadcaster.sendBroadcast(intent);
                }

                logger.v(threadName, "Restore task completed");
            }

            return null;
        }

        /**
         * Returns a record only in bulk mode, and null when the message is skipped. The type's
         * handler serializes the message for the wanted-type filter; calls skip the filter. Each
         * target store then goes through a state lookup. If the server id is already mapped, the
         * store is skipped. Otherwise a local copy with no mapping is adopted, or the attachments
         * are downloaded and the message is written anew, and the new id pair is recorded.
         */
        final MessageRecord restoreMessage(final Message m, final boolean bulkOp)
                throws NotDefaultSmsAppException {

            // Filled with the equivalent RCS store first (not primary) when supported, then the
            // handler's own store last (primary).
            ArrayList<StoredMessage> storedMessages = new ArrayList<StoredMessage>();

            MessageRecord r = null;

            try {
                // Returns null for an unknown type string, which contains() rejects, so such
                // messages are only logged.
                MessageType messageType = findMessageType(m);

                if (messageTypes.contains(messageType)) {
                    String typeOrRequestId = "";

                    try {
                        // If the handler cannot produce the type string, this message is skipped
                        // and restore goes on.
                        typeOrRequestId = getStoreForType(messageType).getHandler().serializeMessage(m);
                    } catch (MessageException e) {
                        logger.e(threadName, "Exception while getting native message type - ignore message and restore next", e);
                        return null;
                    }

                    MessageType.Subtype subType = findMessageSubtype(m);

                    logger.d(threadName, "Restoring type: %s - subtype: %s", messageType, subType);

                    if ((MessageType.CALL == messageType) ||
                        isMessageTypeWanted(messageType, typeOrRequestId)) {

                        try {
                            MessageStore storeHandler = translateMessage(m, messageType, subType);

                            // As default SMS app on API level R or newer, an RCS message is also
                            // written to its subtype's equivalent store.
                            if (isRcsSupported(messageType)) {
                                MessageStore a = getEquivalentStore(m, subType, storeHandler);

                                storedMessages.add(new StoredMessage(a, a.normalizeMessage(m), false));
                            }

                            storedMessages.add(new StoredMessage(storeHandler, storeHandler.normalizeMessage(m), true));
                        } catch (MessageException e) {
                            logger.e(threadName, "The message couldn't be translated: ", e);
                            return null;
                        }

                        for(StoredMessage storedMessage : storedMessages) {
                            MessageStore storeHandler = storedMessage.getStore();

                            Message transformedMessage = storedMessage.getMessage();

                            boolean primary = storedMessage.isPrimary();

                            // Without default SMS app status, a subtyped message's state goes to
                            // the binding of the subtype's equivalent type.
                            MessageStateStore stateStore = getStoreForSubtype(messageType, subType).getStore();

                            String sentD = (transformedMessage.getSent() != null) ? transformedMessage.getSent().toString() : "";
                            String receivedD = ((transformedMessage.getReceived() != null) ? transformedMessage.getReceived().toString() : "");

                            logger.d(threadName, "Looking for server id: %s; sent: %s; received: %s",
                                transformedMessage.getId(), sentD, receivedD);

                            MessageState a = null;

                            try {
                                // A lookup failure skips the whole message, including any store
                                // entries not yet processed.
                                a = stateStore.findByServerId(transformedMessage.getId(), subType);

                            } catch (MessageException e) {
                                logger.e(threadName, "Exception while searching for message in messages state database - ignore message and restore next", e);
                                return null;
                            }

                            if (null == a) {
                                logger.d(threadName, "Didn't find server id: %s", transformedMessage.getId());
                                try {
                                    String clientId = null;

                                    logger.d(threadName, "Looking for client ids matching server id: %s", transformedMessage.getId());

                                    // Asks the target store for local ids that match this message,
                                    // using the settings' last update time.
                                    List<String> clientIds = storeHandler.getMessageIds(transformedMessage, messageType, subType, settings.getLastUpdateTime());

                                    if (! clientIds.isEmpty()) {
                                        logger.d(threadName, "Client ids matching server id: %s (%s)", transformedMessage.getId(), clientIds);

                                        // The first matching local id that has no state entry is
                                        // adopted, and nothing new is written for it.
                                        for (String b : clientIds) {
                                            logger.d(threadName, "Looking for entry for matching client id: %s", b);

                                            a = stateStore.findByClientId(b);

                                            if (a == null) {
                                                logger.d(threadName, "Found no entry for matching client id: %s", b);
                                                clientId = b;
                                                break;
                                            } else {
                                                logger.d(threadName, "Found entry for matching client id: %s (%s, %s)", b, a.getClientId(), a.getServerId());
                                            }
                                        }

                                        // Every matching local id is already mapped, so the
                                        // message is written as a new local copy.
                                        if (clientId == null) {
                                            logger.d(threadName, "clientMessageId == null");
                                            // download attachments before the message is persisted

                                            try {
                                                downloadAttachments(transformedMessage, subType, storeHandler);
                                            } catch (OSGDownloadException e1) {
                                                logger.e(threadName, "exception in attachment download - ignore message and restore next", e1);
                                                return null;
                                            }

                                            // Checked again after the download, which can take
                                            // long, so no write happens once the task is cancelled
                                            // or failed.
                                            if (cancellationChecker.isCancelled() || failureChecker.isFailed()) {
                                                return null;
                                            }
                                            
                                            // Writes the message to the local store; the returned
                                            // id becomes the client side of the new state pair.
                                            clientId = storeHandler.serializeForBackup(transformedMessage, subType);
                                            logger.d(threadName, "Added message: %s", clientId);
                                        } else {
                                            logger.d(threadName, "Message not added: clientMessageId != null");
                                        }
                                    } else {
                                        logger.d(threadName, "Found no client ids matching server id: %s", transformedMessage.getId());
                                        // download attachments before the message is persisted

                                        try {
                                            downloadAttachments(transformedMessage, subType, storeHandler);
                                        } catch (OSGDownloadException e1) {
                                            logger.e(threadName, "exception in attachment download - ignore message and restore next", e1);
                                            return null;
                                        }

                                        if (cancellationChecker.isCancelled() || failureChecker.isFailed()) {
                                            return null;
                                        }

                                        clientId = storeHandler.serializeForBackup(transformedMessage, subType);
                                        logger.d(threadName, "Added message: %s", clientId);
                                    }


                                    if (null != clientId) {
                                        MessageState a1 = new MessageState(clientId, transformedMessage.getId());

                                        // The extra-info entry is written in every mode. In bulk
                                        // mode the plain entry is added later by the consumer's
                                        // addAll; in single mode only the primary entry adds it
                                        // here.
                                        stateStore.addWithExtraInfo(a1, transformedMessage);

                                        if (bulkOp) {
                                            // Entries are processed in order, so when both produce
                                            // a state the returned record is the primary's.
                                            r = new MessageRecord(messageType, subType, a1);
                                        } else {
                                            if (primary) {
                                                stateStore.add(a1);
                                            }
                                        }

                                        logger.d(threadName, "Added message state: (%s, %s)", clientId, transformedMessage.getId());
                                    }
                                } catch(NotDefaultSmsAppException e) {
                                    logger.e(threadName, "Cloud is not set as default message client during restore", e);

                                    throw e;
                                } catch (MessageException e) {
                                    logger.e(threadName, "Message exception - ignore message and restore next. Ignored message: %s", e.getMessage(), e);
                                }
                            } else {
                                logger.d(threadName, "Found server id: %s (client id: %s) - so skipping", a.getServerId(), a.getClientId());
                            }
                        }
                    } else {
                        // The handler is called again only to log the rejected type string; a
                        // SecurityException here reports FAILED.
                        try {
                            logger.d(threadName, "Message not added: unwanted message type: %s", getStoreForType(messageType).getHandler().serializeMessage(m));
                        } catch (SecurityException e1) {
                            logger.d(threadName, "securityException message: %s", e1.getMessage());

                            setRestoreState("FAILED", 511);
                        } catch (MessageException e1) {
                            logger.d(threadName, "Message not added: unwanted message type");
                        }
                    }

                    // Every message of a requested type that reaches here is counted, whether
                    // added, already mapped or unwanted; messages that returned early are not.
                    synchronized (callsRestored) {
                    switch(messageType) {
                        case CALL:
                            callsRestored[0]++;
                            break;
                        case SMS:
                        case MMS:
                        case RCS:
                            messagesRestored[0]++;
                            break;
                        default:
                            break;
                    }
                    }

                    // In time-range mode, progress for non-call messages is the message's date
                    // (received if incoming, otherwise sent) and a null date reports nothing;
                    // otherwise the call count is reported.
                    if (settings.isAllowed("restoreNoMMCounters") &&
                        MessageType.CALL != messageType) {
                        Date progressDate;

                        if (m.getDirection().equalsIgnoreCase(MessageDirection.IN.toString())) {
                            progressDate = m.getReceived();
                            logger.d(threadName, "Restored date progress received: %s", String.valueOf(progressDate));
                        } else {
                            progressDate = m.getSent();
                            logger.d(threadName, "Restored date progress sent: %s", String.valueOf(progressDate));
                        }

                        if (progressDate != null) {
                            updateProgress(progressDate, 0, "UPDATING");
                        }
                    } else {
                        updateProgress(null, callsRestored[0], "IN_PROGRESS");
                    }
                } else {
                    logger.d(threadName, "Message not added: message without message type");
                }
            } catch(Exception e) {
                logger.e(threadName, "Exception in message restoring", e);
                throw e;
            }

            return r;
        }

        /**
         * Pairs a target store with the message normalized for it; the primary flag marks the
         * entry whose state is added directly in single mode.
         */
        protected final class StoredMessage {
            private final MessageStore store;
            private final boolean primary;
            private final Message m;

            public StoredMessage(final MessageStore s, final Message m, final boolean primary) {
                this.store = s;
                this.m = m;
                this.primary = primary;
            }

            public final MessageStore getStore() {
                return store;
            }

            public final Message getMessage() {
                return m;
            }

            public final boolean isPrimary() {
                return primary;
            }
        }

        /**
         * Returns false without downloading once cancelled or failed. It casts the server source
         * to MessageManagerImpl, so it needs that implementation. Callers catch only
         * OSGDownloadException here; other MessageExceptions reach restoreMessage's outer
         * handlers.
         */
        protected final boolean downloadAttachments(Message message,
                                                    MessageType.Subtype subtype,
                                                    MessageStore storeHandler) throws MessageException {

            boolean b = false;

            if (cancellationChecker.isCancelled() || failureChecker.isFailed()) {
                return b;
            }

            b = ((MessageManagerImpl) serverMessageSource).downloadAttachments(message,
                subtype, storeHandler, cancellationChecker, accountId);

            return b;
        }

        /**
         * Keeps the type's own handler unless the message has a subtype and the app is not the
         * default SMS app; then it uses the subtype's equivalent store.
         */
        final MessageStore translateMessage(Message message,
                                            MessageType type,
                                            MessageType.Subtype subType) throws MessageException {

            MessageStore storeHandler = getStoreForType(type).getHandler();

            MessageStore newStore = null;

            if (null != subType) {
                if (isDefaultSmsApp()) {
                    // do not change store
                    newStore = storeHandler;
                } else {
                    newStore = getEquivalentStore(message, subType, storeHandler);
                }
            } else {
                newStore = storeHandler;
            }

            return newStore;
        }

        /**
         * Carries a bulk restore result back to the consumer, so it can route the state by type
         * and subtype.
         */
        protected final class MessageRecord {
            private MessageType type;
            private MessageType.Subtype subtype;
            private MessageState restoredMessage;

            public MessageRecord(MessageType type, MessageType.Subtype subtype, MessageState restoredMessage) {
                this.type = type;
                this.subtype = subtype;
                this.restoredMessage = restoredMessage;
            }

            public final MessageState getRestoredMessage() {
                return restoredMessage;
            }

            public final MessageType.Subtype getSubtype() {
                return subtype;
            }

            public final MessageType getType() {
                return type;
            }
        }

        /**
         * The handler must be a MessageSettings. File-transfer messages always map to the FT
         * store, others to their own subtype. Every failure, the type mismatch included, reaches
         * callers as a MessageException.
         */
        private MessageStore getEquivalentStore(Message m, MessageType.Subtype subType,
                                                MessageStore storeHandler)
                throws MessageException {

            MessageStore s = null;

            try {
                if (storeHandler instanceof MessageSettings) {
                    MessageSettings h = (MessageSettings) storeHandler;

                    if (MessageSettings.isFileTransfer(m)) {
                        s = h.getSubtypeStore(MessageType.Subtype.FT);
                    } else {
                        s = h.getSubtypeStore(subType);
                    }
                } else {
                    throw new MessageException(MessageSettings.class.getCanonicalName() + " was expected.");
                }
            } catch (Exception e) {
                throw new MessageException("The equivalent ClientMessageStore couldn't be retrieved.", e);
            }

            return s;
        }

        final MessageTypeBinding getStoreForSubtype(final MessageType t, final MessageType.Subtype st) {

            MessageTypeBinding b;

            if (null != st && ! isDefaultSmsApp()) {
                b = getStoreForType(st.getEquivalentMessageType());
            } else {
                b = getStoreForType(t);
            }

            return b;
        }

        /**
         * Matches ignoring case and returns null when nothing matches, including when the
         * message's type is null.
         */
        final MessageType findMessageType(final Message m) {

            MessageType foundType = null;

            MessageType[] all = MessageType.values();

            for (int i = 0; i < all.length; i++) {
                if (all[i].toString().equalsIgnoreCase(m.getType())) {
                    foundType = all[i];
                    break;
                }
            }

            return foundType;
        }

        /**
         * Same lookup for subtypes; null means the message is handled without subtype remapping.
         */
        final MessageType.Subtype findMessageSubtype(final Message m) {

            MessageType.Subtype type = null;

            MessageType.Subtype[] all = MessageType.Subtype.values();

            for (int i = 0; i < all.length; i++) {
                if (all[i].toString().equalsIgnoreCase(m.getSubType())) {
                    type = all[i];
                    break;
                }
            }

            return type;
        }

        /**
         * Returns null when no binding was supplied for the type.
         */
        protected final MessageTypeBinding getStoreForType(final MessageType t) {
            return storesByType.get(t);
        }

        /**
         * Releases this consumer's running count and clears the queues before the failure report,
         * so the last worker out reports FAILED.
         */
        private void onRestoreFailed() {
            logger.v(threadName, "Restore task is failed");

            onConsumerFinished();
            clearQueues(singlesQueue, packagesQueue);

            notifyFailureListeners();
        }

        /**
         * Mirrors the producer version for consumers: a true result has already decremented
         * consumersRunning and cleared the queues, so callers must return at once.
         */
        protected final boolean isCancelledOrFailed() {
            if (cancellationChecker.isCancelled()) {
                logger.v(threadName, "Restore task cancelled");

                onConsumerFinished();
                clearQueues(singlesQueue, packagesQueue);
                // notify observers about cancellation
                notifyCancelListeners();
                return true;
            } else if (failureChecker.isFailed()) {
                onRestoreFailed();
                return true;
            } else {
                return false;
            }
        }

        /**
         * Asked again on every call, so routing can change if default SMS app status changes
         * during the restore.
         */
        final boolean isDefaultSmsApp() {
            return defaultSmsChecker.isAvailable();
        }

        /**
         * Requires default SMS app status, the RCS type and API level R or newer.
         */
        final boolean isRcsSupported(MessageType t) {
            return isDefaultSmsApp() &&
                (MessageType.RCS == t) &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);
        }
    }

    @Override
    public final void onBatteryLow() {
    }

    @Override
    public final void onBatteryOk() {
    }

    @Override
    public final void cancel() {
        // cancellation is done through the cancellation checker
    }

    @Override
    public final void onPermissionDenied() {
    }

    /**
     * The base class decides readiness; on a ready result while paused, the flag is cleared and
     * every waiting worker is woken.
     */
    @Override
    public final boolean isReady(int paramInt) {

        logger.d("w", "resume reason: 0x%x", paramInt);

        boolean r = super.isReady(paramInt);

        logger.d("w", "resume result: %b", r);

        if (r && paused) {
            paused = false;
            unlockAll2();
        }

        return r;
    }

    /**
     * The base class decides whether to pause; only a successful pause sets the flag that
     * consumers check.
     */
    @Override
    public final boolean pause(int paramInt) {
        logger.d("w", "pause reason: 0x%x", paramInt);

        boolean r = super.pause(paramInt);
        logger.d("w", "pause result: %b", r);

        if (r) {
            synchronized(this) {
                paused = true;
            }
        }

        return r;
    }

    @Override
    public final void onRoamingStarted() {
    }

    @Override
    public final void onRoamingEnded() {
    }

    /**
     * Only logs the reason and whether it was a resume; the pause state itself changes in pause
     * and isReady.
     */
    @Override
    public final void onResult(int paramInt, boolean paramBoolean) {
        logger.d("w", "onPauseReasonChange reason: 0x%x isResume: %b", paramInt, paramBoolean);
    }
}
