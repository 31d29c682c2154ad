/*
 * Loads one page of description items from a PlayNowStore in an AsyncTask and reports the page, or
 * the failure, to a ListCallback. load builds the task: onPreExecute binds it to the callback,
 * doInBackground asks the store for the query's item range and keeps any exception, and
 * onPostExecute picks success or error from what came back. Alongside the callback, the task
 * updates a request held in the supplied queue, marking it FINISHED after a normal run or CANCELED
 * on cancellation. These updates are skipped when the queue is null.
 */
package app.description.query;

import app.callback7.ListCallback;
import app.feature.Placeholder;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.requestqueue.RequestQueueHandle;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.ui.datalayer.gui.endpoints.impl.LocalDataEndPointImpl;
import com.minonia.android.features.music.PlayNowStore;
import com.minonia.android.util.Logger;

import javax.inject.Provider;

@AutoFactory(allowSubclasses = true)
public final class DescriptionLoader {
    private final Logger logger;
    private final Provider<PlayNowStore> dataEndPointProvider;
    private RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.QueryRequestParams<QueryDto>> request;
    /**
     * A non-null queue must be a RequestsQueue, since both onCancelled and onPostExecute cast it
     * to one before calling it.
     */
    private RequestQueueHandle<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.QueryRequestParams<QueryDto>> queue;
    private final Placeholder scheduler;

    public DescriptionLoader(@Provided Logger logger,
                             @Provided Placeholder scheduler,
                             @Provided Provider<PlayNowStore> dataEndPointProvider,
                             RequestQueueHandle<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.QueryRequestParams<QueryDto>> queue,
                             RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.QueryRequestParams<QueryDto>> request) {
        this.queue = queue;
        this.request = request;
        this.logger = logger;
        this.scheduler = scheduler;
        this.dataEndPointProvider = dataEndPointProvider;
    }

    public final void load(ListQueryDto queryDto,
                           ListCallback<DescriptionContainer<DescriptionItem>> callback) {
        new AsyncTask(logger, scheduler) {
            private Exception exception;

            @Override
            protected final Object doInBackground(Object[] params) {
                ListQueryDto[] queries = (ListQueryDto[])params;
                DescriptionContainer container = null;

                try {
                    // The range is inclusive, so it becomes a start and a count: start 10 and end
                    // 19 ask for 19 - 10 + 1 = 10 items from item 10. The store provider is
                    // resolved again on each load.
                    container = dataEndPointProvider.get().getPlayNowPage(queries[0].getStartItem(), queries[0].getEndItem() - queries[0].getStartItem() + 1);
                } catch (Exception e) {
                    // The exception is kept, not rethrown, so container stays null and
                    // onPostExecute reports this exception through the callback.
                    this.exception = e;
                }

                return container;
            }

            @Override
            protected final void onCancelled() {
                if (queue != null) {
                    request.setRequestState(RequestsQueue.RequestState.CANCELED);
                    ((RequestsQueue)queue).cancelRequest(request);
                }

                super.onCancelled();
            }

            @Override
            protected final void onPostExecute(Object result) {
                DescriptionContainer container = (DescriptionContainer)result;
                if (container != null) {
                    callback.onSuccess(container);
                } else if (this.exception != null) {
                    callback.onError(this.exception);
                } else {
                    // Reached when the store returned null without throwing; the callback still
                    // gets an error, built as a ModelException.
                    callback.onError(new ModelException("", ""));
                }

                // The isCancelled check keeps a canceled task from marking its request FINISHED;
                // as in onCancelled, the state is set before the queue is told.
                if (!this.isCancelled() && queue != null) {
                    request.setRequestState(RequestsQueue.RequestState.FINISHED);
                    ((RequestsQueue)queue).finishRequest(request);
                }

            }

            @Override
            protected final void onPreExecute() {
                callback.bindTask(this);
                super.onPreExecute();
            }
        }.execute(new ListQueryDto[]{queryDto});
    }
}
