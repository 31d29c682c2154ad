/*
 * Runs list-query requests from a RequestsQueue as background tasks and reports each request's
 * state back to that queue. The queue calls startRequest, which marks the request READY, gets a
 * task from the subclass's createQueryTask, links the task to the queue and records it in
 * mQueryTasks before running it with the request's parameters. A task moves its request to RUNNING
 * before it runs, then finishRequest marks it FINISHED and tells the queue, or a cancel marks it
 * CANCELED. mQueryTasks is shared by all of these paths; cancelRequest and onTaskDone remove
 * entries from it by matching each task's model request.
 */
package app.query2;

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.requestqueue.RequestQueueHandle;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue.ModelRequest;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Logger;

import app.feature.Placeholder;
import app.slideshow.PageSizeResolver;
import query2.DataSource2;

import java.util.ArrayList;

public abstract class AbstractQueryController<T extends AbstractDescriptionItem> implements RequestsQueue.RequestExecutor<DescriptionContainer<T>, ListQueryDto> {

    protected final Logger mLog;

    protected final RequestsQueue<DescriptionContainer<T>, ListQueryDto> mRequestsQueue;

    /**
     * Tasks that were started and not yet removed by cancelRequest or onTaskDone. Every change to
     * the list happens while holding the list's own lock.
     */
    private final ArrayList<QueryTask<Object, Void, DescriptionContainer<T>>> mQueryTasks;

    protected final DataSource2 mParamsBuilder;
    protected final PageSizeResolver mPageSizeResolver;

    public AbstractQueryController(DataSource2 paramsBuilder, Logger logger, PageSizeResolver pageSizeResolver) {
        mParamsBuilder = paramsBuilder;
        mLog = logger;
        mPageSizeResolver = pageSizeResolver;
        // The controller passes itself as the queue's executor, so the queue can call back into
        // startRequest and cancelRequest. The numeric arguments are the queue's own settings, and
        // the queue size cap is then set separately.
        mRequestsQueue = new RequestsQueue<>(logger, 4, 8, true, this);
        mRequestsQueue.setMaxQueueSize(8);
        mQueryTasks = new ArrayList<>();
        // initialize runs inside this superclass constructor, before any subclass field
        // initializers or subclass constructor body run. It therefore must not rely on subclass
        // fields.
        initialize();
    }

    /**
     * Treats startId as 1-based and returns the 0-based index where its page starts. With pageSize
     * 20, startId 40 is an exact multiple, so the result is (2 - 1) * 20 = 20. startId 41 gives 41
     * / 20 * 20 = 40, and startId 1 gives 0.
     */
    protected final int getPageStartIndex(int startId, ListQueryDto listQueryDto) {
        int pageSize = mPageSizeResolver.resolvePageSize(listQueryDto);
        int result = pageSize != 0 && startId % pageSize == 0 ? (startId / pageSize) - 1 : startId / pageSize;
        return result * pageSize;
    }

    protected abstract void initialize();

    @Override
    public final void startRequest(ModelRequest<DescriptionContainer<T>, ListQueryDto> modelRequest) {
        modelRequest.setRequestState(RequestsQueue.RequestState.READY);
        QueryTask<Object, Void, DescriptionContainer<T>> task = createQueryTask(modelRequest);
        // The handle must be set before execute, because finishRequest and onCancelled do nothing
        // while it is null.
        task.requestsQueue = mRequestsQueue;
        synchronized (mQueryTasks) {
            // The task is recorded before it starts, so a task that finishes quickly, or a cancel
            // that arrives early, can still find it in the list.
            mQueryTasks.add(task);
        }
        task.execute(modelRequest.getParams());
    }

    protected abstract QueryTask<Object, Void, DescriptionContainer<T>> createQueryTask(ModelRequest<DescriptionContainer<T>, ListQueryDto> modelRequest);

    @Override
    public final boolean cancelRequest(ModelRequest<DescriptionContainer<T>, ListQueryDto> request) {
        synchronized (mQueryTasks) {
            for (int i = 0; i < mQueryTasks.size(); i++) {
                QueryTask queryTask = mQueryTasks.get(i);
                if (queryTask.getModelRequest().equals(request)) {
                    // cancel is attempted only when the task is not already cancelled. On a false
                    // result, the entry stays in the list and the request state is left unchanged.
                    boolean result = !queryTask.isCancelled() && queryTask.cancel(true);
                    if (result) {
                        request.setRequestState(RequestsQueue.RequestState.CANCELED);
                        mQueryTasks.remove(i);
                        if (mRequestsQueue != null) {
                            mRequestsQueue.onRequestCanceled(request);
                        }
                    }
                    mLog.d("AbstractQueryController", "try to cancel: %b, QueryTask.size: %d", result, mQueryTasks.size());
                    return result;
                }
            }
        }
        return true;
    }

    @Override
    public final void onTaskDone(ModelRequest<DescriptionContainer<T>, ListQueryDto> request) {
        if (request == null) {
            return;
        }
        synchronized (mQueryTasks) {
            for (int i = 0; i < mQueryTasks.size(); i++) {
                if (request.equals(mQueryTasks.get(i).getModelRequest())) {
                    mQueryTasks.remove(i);
                    break;
                }
            }
        }
        mLog.d("AbstractQueryController", "onTaskDone, remaining running task: %d", mQueryTasks.size());
    }

    @Override
    public final int getRunningTaskCount() {
        return mQueryTasks.size();
    }

    /**
     * An inner class, so it logs through the enclosing controller's mLog. Subclasses supply
     * mModelRequest and getModelRequest; getModelRequest is what cancelRequest and onTaskDone use
     * to match a task.
     */
    protected abstract class QueryTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

        ModelRequest<DescriptionContainer<T>, ListQueryDto> mModelRequest;

        protected RequestQueueHandle<DescriptionContainer<T>, ListQueryDto> requestsQueue;
        abstract ModelRequest<DescriptionContainer<T>, ListQueryDto> getModelRequest();

        protected QueryTask(final Logger logger, final Placeholder executorProvider) {
            super(logger, executorProvider);
        }
        /**
         * Does nothing while no queue handle is set. For a cancelled task it only logs. Otherwise
         * it reports completion to the queue, even when mModelRequest is null, after logging a
         * warning.
         */
        protected final void finishRequest() {
            if (!isCancelled()) {
                if (requestsQueue == null) {
                    return;
                }
                if (mModelRequest != null) {
                    mModelRequest.setRequestState(RequestsQueue.RequestState.FINISHED);
                } else {
                    mLog.w("AbstractQueryController", "finishRequest, mModelRequest is null");
                }
                ((RequestsQueue) requestsQueue).onRequestFinished(mModelRequest);
            } else {
                if (mModelRequest != null) {
                    mLog.d("AbstractQueryController", "request is canceled, mModelRequest.requestState: %s", mModelRequest.getRequestState());
                } else {
                    mLog.w("AbstractQueryController", "request is canceled,  mModelRequest is null!");
                }
            }
        }

        @Override
        protected final void onCancelled() {
            mLog.d("AbstractQueryController", "onCancelled.called, 0x%h", this);
            if (requestsQueue == null) {
                return;
            }
            if (mModelRequest != null) {
                mModelRequest.setRequestState(RequestsQueue.RequestState.CANCELED);
            } else {
                mLog.w("AbstractQueryController", "mModelRequest is null");
            }
            ((RequestsQueue) requestsQueue).onRequestCanceled(mModelRequest);
        }

        @Override
        protected final void onPreExecute() {
            if (mModelRequest != null) {
                mModelRequest.setRequestState(RequestsQueue.RequestState.RUNNING);
            }
        }
    }
}
