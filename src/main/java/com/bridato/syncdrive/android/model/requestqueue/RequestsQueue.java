package com.bridato.syncdrive.android.model.requestqueue;

import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A queue of model requests (a query or download with its callback) that runs at most a given
 * number of requests at once. The queue's client runs each request it hands over and reports the
 * end back through onRequestFinished / finishRequest / completeRequest, or onRequestCanceled.
 *
 * <p>Pending requests are kept in order of arrival, or newest first when the queue is built that
 * way. A request equal to one already pending (same params) replaces it. When more requests wait
 * than the queue size allows, the oldest that may be cancelled is dropped. A running request that
 * is not reported back within the timeout stops counting against the limit.
 */
public class RequestsQueue<R, P> implements ModelRequestQueue<R, P>, RequestQueueHandle<R, P> {

    private static final String TAG = "RequestsQueue";

    /** The life of a request in the queue. */
    public enum RequestState {
        QUEUED,
        READY,
        RUNNING,
        CANCELING,
        CANCELED,
        FINISHED
    }

    /** The order in which pending requests run. */
    public enum RequestPriorityType {
        /** By the time the request was created. */
        TIMESTAMP
    }

    /**
     * A client that runs the requests (startRequest or executeRequest) and is told when one is
     * cancelled or done. An implementation overrides one of startRequest and executeRequest.
     */
    public interface RequestExecutor<R, P> {

        default void startRequest(ModelRequest<R, P> request) {
            executeRequest(request);
        }

        default void executeRequest(ModelRequest<R, P> request) {
            startRequest(request);
        }

        /** Stops a running request; false when it could not be stopped. */
        default boolean cancelRequest(ModelRequest<R, P> request) {
            return true;
        }

        default void onTaskDone(ModelRequest<R, P> request) {
            onRequestFinished(request);
        }

        default void onRequestFinished(ModelRequest<R, P> request) {
        }

        /** Whether the request can be served without waiting in the queue. */
        default boolean canRun(ModelRequest<R, P> request) {
            return true;
        }

        /** The number of requests the executor is running. */
        default int getRunningTaskCount() {
            return 0;
        }
    }

    /** A client that is handed each request to run and asked to cancel running ones. */
    public interface RequestListener<R, P> {

        void onRequestExecute(ModelRequest<R, P> request);

        /** Stops a running request; false when it could not be stopped. */
        boolean onRequestCanceled(ModelRequest<R, P> request);

        /** Called when a request is done, so the client can log what is still running. */
        void logRemainingTasks(ModelRequest<R, P> request);
    }

    /** A client that processes requests and decides whether a stalled one is tried again. */
    public interface RequestProcessor<R, P> {

        void processRequest(ModelRequest<R, P> request);

        void onRequestCancelled(ModelRequest<R, P> request);

        /** The number of times a request may be tried again; negative for no limit. */
        int getRetryLimit();

        boolean shouldRetry(ModelRequest<R, P> request);
    }

    /** A client that runs requests as tasks. */
    public interface QueueListener<R, P> {

        void onTaskExecute(ModelRequest<R, P> request);

        /** The request is done or cancelled: its task is dropped. */
        void removeTask(ModelRequest<R, P> request);

        /** Stops a running request; false when it could not be stopped. */
        boolean onRequestCancel(ModelRequest<R, P> request);
    }

    /**
     * One request: its params, the callback its result goes to, and how it may be run. Two
     * requests are equal when their params are equal.
     */
    public static class ModelRequest<R, P> {

        private static final AtomicLong SEQUENCE = new AtomicLong();

        private final Object callback;
        private final P params;
        private final int maxAllowedConcurrent;
        private final boolean allowedCancel;
        private final RequestPriorityType priorityType;
        private final long sequence = SEQUENCE.incrementAndGet();
        private volatile RequestState requestState = RequestState.QUEUED;
        private volatile long startTime;
        private int retryCount;

        public ModelRequest(Object callback, P params, RequestPriorityType priorityType) {
            this(callback, params, -1, true, priorityType);
        }

        /**
         * maxAllowedConcurrent limits how many requests may run while this one starts (-1 for
         * the queue's limit); allowedCancel says whether the queue may drop it when full.
         */
        public ModelRequest(Object callback, P params, int maxAllowedConcurrent, boolean allowedCancel,
                RequestPriorityType priorityType) {
            this.callback = callback;
            this.params = params;
            this.maxAllowedConcurrent = maxAllowedConcurrent;
            this.allowedCancel = allowedCancel;
            this.priorityType = priorityType;
        }

        /** The callback the result goes to; its type depends on the client. */
        public Object getCallback() {
            return callback;
        }

        public P getParams() {
            return params;
        }

        public RequestState getRequestState() {
            return requestState;
        }

        public void setRequestState(RequestState requestState) {
            this.requestState = requestState;
        }

        public int getMaxAllowedConcurrent() {
            return maxAllowedConcurrent;
        }

        public boolean isAllowedCancel() {
            return allowedCancel;
        }

        public RequestPriorityType getPriorityType() {
            return priorityType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ModelRequest)) {
                return false;
            }
            Object otherParams = ((ModelRequest<?, ?>) o).params;
            return params == null ? otherParams == null : params.equals(otherParams);
        }

        @Override
        public int hashCode() {
            return params == null ? 0 : params.hashCode();
        }

        @Override
        public String toString() {
            return "ModelRequest{params=" + params + ", state=" + requestState + ", seq=" + sequence + "}";
        }
    }

    private final Logger logger;
    private final boolean newestFirst;
    private final boolean retryEnabled;
    private final LinkedList<ModelRequest<R, P>> pending = new LinkedList<>();
    private final List<ModelRequest<R, P>> running = new ArrayList<>();
    private RequestExecutor<R, P> executor;
    private RequestListener<R, P> requestListener;
    private RequestProcessor<R, P> processor;
    private QueueListener<R, P> queueListener;
    private int maxRunning;
    private int maxQueueSize;
    private long timeoutMillis;
    private String name = TAG;

    private RequestsQueue(Logger logger, int maxRunning, int maxQueueSize, boolean newestFirst, boolean retryEnabled) {
        this.logger = logger;
        this.maxRunning = Math.max(1, maxRunning);
        this.maxQueueSize = maxQueueSize;
        this.newestFirst = newestFirst;
        this.retryEnabled = retryEnabled;
    }

    /** A queue whose requests are run by executor. */
    public RequestsQueue(Logger logger, int maxRunning, int maxQueueSize, boolean newestFirst,
            RequestExecutor<R, P> executor) {
        this(logger, maxRunning, maxQueueSize, newestFirst, false);
        this.executor = executor;
    }

    /** A queue whose requests are run by listener. */
    public RequestsQueue(Logger logger, int maxRunning, int maxQueueSize, boolean newestFirst,
            RequestListener<R, P> listener) {
        this(logger, maxRunning, maxQueueSize, newestFirst, false);
        this.requestListener = listener;
    }

    /** A queue whose requests are run as tasks of listener. */
    public RequestsQueue(Logger logger, int maxRunning, int maxQueueSize, boolean newestFirst,
            QueueListener<R, P> listener) {
        this(logger, maxRunning, maxQueueSize, newestFirst, false);
        this.queueListener = listener;
    }

    /** A queue whose requests are run by processor; with retryEnabled stalled ones may be retried. */
    public RequestsQueue(Logger logger, int maxRunning, int maxQueueSize, boolean newestFirst,
            boolean retryEnabled, RequestProcessor<R, P> processor) {
        this(logger, maxRunning, maxQueueSize, newestFirst, retryEnabled);
        this.processor = processor;
    }

    public synchronized void setListener(QueueListener<R, P> listener) {
        this.queueListener = listener;
    }

    public synchronized void setName(String name) {
        this.name = name;
    }

    public void setQueueName(String name) {
        setName(name);
    }

    /** The most requests that may wait; 0 or less for no limit. */
    public synchronized void setMaxQueueSize(int maxQueueSize) {
        this.maxQueueSize = maxQueueSize;
        trimPending();
    }

    /** The most requests that may run at once. */
    public void setMaxRunningRequests(int maxRunning) {
        synchronized (this) {
            this.maxRunning = Math.max(1, maxRunning);
        }
        runNext();
    }

    /** How long a running request may go unreported, in milliseconds; 0 or less for ever. */
    public synchronized void setTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public synchronized int getPendingCount() {
        return pending.size();
    }

    public synchronized int getRunningCount() {
        return running.size();
    }

    /** Queues the request and starts it when a place is free. */
    public void addRequest(ModelRequest<R, P> request) {
        if (request == null) {
            return;
        }
        synchronized (this) {
            // A request for the same params that still waits is replaced by the new one.
            Iterator<ModelRequest<R, P>> it = pending.iterator();
            while (it.hasNext()) {
                ModelRequest<R, P> queued = it.next();
                if (queued.equals(request) && queued != request) {
                    it.remove();
                    queued.setRequestState(RequestState.CANCELED);
                    logger.d(TAG, "%s: replaced pending request %s", name, queued);
                }
            }
            request.setRequestState(RequestState.QUEUED);
            if (newestFirst) {
                pending.addFirst(request);
            } else {
                pending.addLast(request);
            }
            trimPending();
        }
        runNext();
    }

    public void enqueue(ModelRequest<R, P> request) {
        addRequest(request);
    }

    public void add(ModelRequest<R, P> request) {
        addRequest(request);
    }

    /** Drops the request from the queue without telling the client. */
    public void removeRequest(ModelRequest<R, P> request) {
        synchronized (this) {
            pending.remove(request);
            running.remove(request);
        }
        runNext();
    }

    @Override
    public void onRequestFinished(ModelRequest<R, P> request) {
        boolean wasRunning;
        synchronized (this) {
            wasRunning = running.remove(request);
            pending.removeIf(queued -> queued == request);
        }
        if (request != null && request.getRequestState() != RequestState.CANCELED) {
            request.setRequestState(RequestState.FINISHED);
        }
        if (wasRunning) {
            notifyDone(request);
        }
        runNext();
    }

    @Override
    public void finishRequest(ModelRequest<R, P> request) {
        onRequestFinished(request);
    }

    public void completeRequest(ModelRequest<R, P> request) {
        onRequestFinished(request);
    }

    /** The client reports that a request was cancelled. */
    @Override
    public void onRequestCanceled(ModelRequest<R, P> request) {
        boolean wasRunning;
        synchronized (this) {
            wasRunning = running.remove(request);
            pending.removeIf(queued -> queued == request);
        }
        if (request != null) {
            request.setRequestState(RequestState.CANCELED);
        }
        if (wasRunning) {
            notifyDone(request);
        }
        runNext();
    }

    /** Cancels the request: a waiting one is dropped, a running one is stopped by the client. */
    @Override
    public void cancelRequest(ModelRequest<R, P> request) {
        boolean wasPending;
        boolean wasRunning;
        synchronized (this) {
            wasPending = pending.removeIf(queued -> queued == request);
            wasRunning = running.contains(request);
        }
        if (wasPending) {
            request.setRequestState(RequestState.CANCELED);
        } else if (wasRunning) {
            request.setRequestState(RequestState.CANCELING);
            if (dispatchCancel(request)) {
                onRequestCanceled(request);
            }
        }
        runNext();
    }

    /** Cancels every waiting and running request. */
    public void cancelAll() {
        List<ModelRequest<R, P>> toCancel;
        synchronized (this) {
            for (ModelRequest<R, P> request : pending) {
                request.setRequestState(RequestState.CANCELED);
            }
            pending.clear();
            toCancel = new ArrayList<>(running);
        }
        for (ModelRequest<R, P> request : toCancel) {
            cancelRequest(request);
        }
    }

    /** Starts waiting requests while places are free. */
    private void runNext() {
        while (true) {
            ModelRequest<R, P> next;
            List<ModelRequest<R, P>> stalled;
            synchronized (this) {
                stalled = collectStalled();
                next = pending.peekFirst();
                if (next != null) {
                    int limit = maxRunning;
                    if (next.getMaxAllowedConcurrent() > 0) {
                        limit = Math.min(limit, next.getMaxAllowedConcurrent());
                    }
                    if (running.size() < limit) {
                        pending.removeFirst();
                        running.add(next);
                        next.startTime = System.currentTimeMillis();
                        next.setRequestState(RequestState.RUNNING);
                    } else {
                        next = null;
                    }
                }
            }
            for (ModelRequest<R, P> request : stalled) {
                handleStalled(request);
            }
            if (next == null) {
                if (stalled.isEmpty()) {
                    return;
                }
                continue;
            }
            logger.d(TAG, "%s: run %s", name, next);
            dispatchExecute(next);
        }
    }

    /** Running requests past the timeout; they are taken out of the running list. */
    private List<ModelRequest<R, P>> collectStalled() {
        List<ModelRequest<R, P>> stalled = new ArrayList<>();
        if (timeoutMillis <= 0) {
            return stalled;
        }
        long now = System.currentTimeMillis();
        Iterator<ModelRequest<R, P>> it = running.iterator();
        while (it.hasNext()) {
            ModelRequest<R, P> request = it.next();
            if (now - request.startTime > timeoutMillis) {
                it.remove();
                stalled.add(request);
            }
        }
        return stalled;
    }

    private void handleStalled(ModelRequest<R, P> request) {
        logger.d(TAG, "%s: timed out %s", name, request);
        if (retryEnabled && processor != null && processor.shouldRetry(request)) {
            int limit = processor.getRetryLimit();
            if (limit < 0 || request.retryCount < limit) {
                request.retryCount++;
                synchronized (this) {
                    request.setRequestState(RequestState.QUEUED);
                    pending.addFirst(request);
                }
                return;
            }
        }
        request.setRequestState(RequestState.CANCELING);
        dispatchCancel(request);
        request.setRequestState(RequestState.CANCELED);
        notifyDone(request);
    }

    /** Drops the oldest cancellable waiting requests above the queue size. */
    private void trimPending() {
        if (maxQueueSize <= 0) {
            return;
        }
        while (pending.size() > maxQueueSize) {
            ModelRequest<R, P> dropped = null;
            // The request that would run last is the oldest one when newest run first.
            Iterator<ModelRequest<R, P>> it = newestFirst ? pending.descendingIterator() : pending.iterator();
            while (it.hasNext()) {
                ModelRequest<R, P> candidate = it.next();
                if (candidate.isAllowedCancel()) {
                    it.remove();
                    dropped = candidate;
                    break;
                }
            }
            if (dropped == null) {
                return;
            }
            dropped.setRequestState(RequestState.CANCELED);
            logger.d(TAG, "%s: queue full, dropped %s", name, dropped);
        }
    }

    private void dispatchExecute(ModelRequest<R, P> request) {
        if (executor != null) {
            executor.startRequest(request);
        } else if (requestListener != null) {
            requestListener.onRequestExecute(request);
        } else if (processor != null) {
            processor.processRequest(request);
        } else if (queueListener != null) {
            queueListener.onTaskExecute(request);
        } else {
            logger.d(TAG, "%s: no client for %s", name, request);
        }
    }

    /** Asks the client to stop a running request. */
    private boolean dispatchCancel(ModelRequest<R, P> request) {
        if (executor != null) {
            return executor.cancelRequest(request);
        } else if (requestListener != null) {
            return requestListener.onRequestCanceled(request);
        } else if (processor != null) {
            processor.onRequestCancelled(request);
            return true;
        } else if (queueListener != null) {
            return queueListener.onRequestCancel(request);
        }
        return true;
    }

    private void notifyDone(ModelRequest<R, P> request) {
        if (executor != null) {
            executor.onTaskDone(request);
        } else if (requestListener != null) {
            requestListener.logRemainingTasks(request);
        } else if (queueListener != null) {
            queueListener.removeTask(request);
        }
    }
}
