/*
 * Loads one page of description items for a folder listing, either asynchronously through a queued
 * FilesQueryTask or synchronously through getFileDescriptionItems. Both paths go through
 * buildContainer, which takes a DescriptionListBuilder from the provider, fetches the folder
 * contents and cuts the list down to the requested start and end item. The task builds in
 * doInBackground, then reports to the request's ListCallback in onPostExecute and calls
 * finishRequest even if the callback throws.
 */
package app.query2;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.minonia.android.util.Logger;

import app.feature.Placeholder;
import app.callback7.ListCallback;
import query2.DataSource2;
import app.slideshow.PageSizeResolver;

import java.util.List;

public final class FilesQuery extends AbstractQueryController<DescriptionItem> {
    public static final int logTagId = 0;
    private final Placeholder executor;
    /**
     * Kept as a provider, so a builder is requested on each buildContainer call.
     */
    private final javax.inject.Provider<DescriptionListBuilder> queryProvider;

    /**
     * One task per queued request; it keeps the request's callback and any ModelException from the
     * background step for onPostExecute.
     */
    protected final class FilesQueryTask extends AbstractQueryController<DescriptionItem>.QueryTask<Object, Void, DescriptionContainer<DescriptionItem>> {
        ModelException exception;
        ListCallback<DescriptionContainer<DescriptionItem>> callback;

        public FilesQueryTask(Logger logger, RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {
            super(logger, FilesQuery.this.executor);
            this.mModelRequest = request;
            // The request's callback is cast to ListCallback, so every request must carry one.
            this.callback = (ListCallback) request.getCallback();
        }

        @Override
        final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> getModelRequest() {
            return this.mModelRequest;
        }

        @Override
        protected final DescriptionContainer<DescriptionItem> doInBackground(Object... args) {
            DescriptionContainer container = null;
            try {
                // keeps the ModelException catch valid although buildContainer declares no throws
                if (false) {
                    throw (ModelException) null;
                }
                DescriptionContainer<DescriptionItem> container2 = FilesQuery.this.buildContainer(args);
                // A result built after the callback was cancelled is discarded, which leaves null
                // for onPostExecute.
                if (!this.callback.isCancelled()) {
                    container = container2;
                }
            } catch (ModelException e) {
                Logger logger = this.mLog;
                int i = FilesQuery.logTagId;
                logger.error("l", "ModelException in getDescriptionContainers()", e, new Object[0]);
                // Stored so that onPostExecute can pass it to onError.
                this.exception = e;
            }
            return container;
        }

        @Override
        protected final void onPostExecute(DescriptionContainer<DescriptionItem> result) {
            DescriptionContainer descriptionContainer = (DescriptionContainer) result;
            try {
                // A null result means either a failure or a cancelled callback; onError is called
                // only if the callback is still not cancelled, and otherwise nothing is delivered.
                if (descriptionContainer == null) {
                    if (!this.callback.isCancelled()) {
                        this.callback.onError(this.exception);
                    } else {
                        Logger logger = this.mLog;
                        int i = FilesQuery.logTagId;
                        logger.debug("l", "Drop the callback silently.");
                    }
                } else {
                    Logger logger2 = this.mLog;
                    int i2 = FilesQuery.logTagId;
                    logger2.debug("l", "onPostExecute, query: %s, result: %s", this.mModelRequest.getParams().getTypeOfItem(), descriptionContainer);
                    this.callback.onSuccess(descriptionContainer);
                }
            } finally {
                finishRequest();
            }
        }
    }

    /**
     * args[0] must be a ListQueryDto.
     */
    protected final DescriptionContainer<DescriptionItem> buildContainer(Object... args) throws ModelException {
        DescriptionContainer<DescriptionItem> result = new DescriptionContainer<>();
        List<DescriptionItem> list = com.elsadex.libs.spa.a_2.a();
        ListQueryDto queryDto = (ListQueryDto) args[0];
        FolderDetailQueryParameters queryParams = mParamsBuilder.toFolderDetailParameters(queryDto);
        // The third argument is false only when the type is ALL.
        DescriptionContainer<DescriptionItem> descriptionContainer = this.queryProvider.get().queryFolderContents(queryParams, queryDto, true ^ queryParams.getTypeOfItem().equals("ALL"));
        descriptionContainer.setStartItem(queryDto.getStartItem());
        descriptionContainer.setEndItem(queryDto.getEndItem());
        list.addAll(descriptionContainer.getResultList());
        result.setTotalCount(descriptionContainer.getTotalCount());
        int index = queryDto.getStartItem();
        // Converts the absolute item range, with startItem treated as one-based, into indexes
        // within the fetched page. If getPageStartIndex returns 20 for start 21 and end 40, start
        // is 21 - 20 - 1 = 0 and end is 40 - 20 = 20.
        int start = index - getPageStartIndex(index, queryDto) - 1;
        int index2 = queryDto.getEndItem();
        int end = index2 - getPageStartIndex(queryDto.getStartItem(), queryDto);
        // End is clamped to the list size and start to end; with only 5 items fetched, the range
        // 0..20 above becomes 0..5.
        if (end >= list.size()) {
            end = list.size();
        }
        if (start > end) {
            start = end;
        }
        // subList gives a view backed by list, not a copy.
        result.setResultList(list.subList(start, end));
        result.setStartItem(queryDto.getStartItem());
        result.setEndItem(queryDto.getEndItem());
        result.setFinalContainer(true);
        result.setFirstContainer(false);
        // An empty slice reports a total count of 0, overriding the total copied from the
        // builder's container.
        if (end <= start) {
            result.setTotalCount(0);
        }
        // The uid is taken from the query DTO's hashCode.
        result.setUid(queryDto.hashCode());
        return result;
    }

    @Override
    protected final AbstractQueryController<DescriptionItem>.QueryTask<Object, Void, DescriptionContainer<DescriptionItem>> createQueryTask(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {
        return new FilesQueryTask(this.mLog, request);
    }

    public FilesQuery(DataSource2 dataSource, Logger logger, Placeholder executor, PageSizeResolver pageSizeResolver, javax.inject.Provider<DescriptionListBuilder> queryProvider) {
        super(dataSource, logger, pageSizeResolver);
        this.executor = executor;
        this.queryProvider = queryProvider;
    }

    @Override
    protected final void initialize() {
        mRequestsQueue.setQueueName("FilesQuery");
    }

    /**
     * Builds on the caller's thread and returns null on ModelException instead of notifying a
     * callback.
     */
    public final DescriptionContainer<DescriptionItem> getFileDescriptionItems(ListQueryDto dto) {
        try {
            // keeps the ModelException catch valid although buildContainer declares no throws
            if (false) {
                throw (ModelException) null;
            }
            return buildContainer(dto);
        } catch (ModelException e) {
            this.mLog.error("l", "getFileDescriptionsItems sync enabled, exc: %s", e, new Object[0]);
            return null;
        }
    }
}
