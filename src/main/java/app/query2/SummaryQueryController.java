/*
 * Answers paged list queries for summary items through the base controller's request queue. Each
 * queued ModelRequest is wrapped in a SummaryQueryTask. That task runs SummaryItemBuilder off the
 * main thread and reports to the request's ListCallback, then calls finishRequest. The builder
 * turns the query into search parameters and runs a search from a freshly resolved
 * SearchQueryFactory. It maps every returned cursor to a description item, then cuts the requested
 * page out of that list using the base class's page start index. A ModelException caught in the
 * background step is kept in a task field so onPostExecute can pass it to onError.
 */
package app.query2;

import app.callback7.ListCallback;
import app.cloud.items.ItemCursor;
import app.feature.Placeholder;
import app.features.SearchQueryFactory;
import app.slideshow.PageSizeResolver;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.minonia.android.util.Logger;
import query2.DataSource2;
import remote.description.RemoteDescriptionFactory;
import search.GroupItemSource;

import java.util.ArrayList;
import java.util.List;

public final class SummaryQueryController
    extends AbstractQueryController<DescriptionItem> {

    private final Placeholder scheduler;
    /**
     * Resolved with get() on each build, so every query asks the provider for its
     * SearchQueryFactory.
     */
    private final javax.inject.Provider<SearchQueryFactory> summaryProvider;
    private final RemoteDescriptionFactory itemMapper;

    public SummaryQueryController(final DataSource2 networkProvider,
                                  final Logger logger,
                                  final Placeholder scheduler,
                                  final javax.inject.Provider<SearchQueryFactory> summaryProvider,
                                  final RemoteDescriptionFactory itemMapper,
                                  final PageSizeResolver itemProvider) {
        super(networkProvider, logger, itemProvider);
        this.scheduler = scheduler;
        this.summaryProvider = summaryProvider;
        this.itemMapper = itemMapper;
    }

    @Override
    protected QueryTask<Object, Void, DescriptionContainer<DescriptionItem>> createQueryTask(final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>,
        ListQueryDto> modelRequest) {
        return new SummaryQueryTask(mLog, modelRequest);
    }

    @Override
    protected void initialize() {
        // Names the inherited request queue for this controller.
        mRequestsQueue.setQueueName("SummaryQuery");
    }

    protected final class SummaryQueryTask extends
        QueryTask<Object, Void, DescriptionContainer<DescriptionItem>> {

        /**
         * Cast without type arguments from the request's callback; a mismatched callback type
         * throws ClassCastException.
         */
        ListCallback<DescriptionContainer<DescriptionItem>> callback;
        /**
         * Set on the background thread and read in onPostExecute; it stays null when nothing was
         * thrown.
         */
        ModelException exception;

        public SummaryQueryTask(final Logger logger,
                                final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>,
                                    ListQueryDto> modelRequest) {
            super(logger, scheduler);
            this.mModelRequest = modelRequest;
            this.callback = (ListCallback) modelRequest.getCallback();
        }

        @Override
        protected DescriptionContainer<DescriptionItem> doInBackground(final Object... params) {
            try {
                final DescriptionContainer<DescriptionItem> result = new SummaryItemBuilder().buildContainer(params);
                // Checked after the build, so a cancelled callback's result becomes null and is
                // dropped rather than delivered.
                if (callback.isCancelled()) {
                    return null;
                }
                return result;
            } catch (ModelException e) {
                mLog.w("SummaryQueryController", "ModelException: %s", e);
                exception = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(final DescriptionContainer<DescriptionItem> descriptionContainer) {
            try {
                // Null means either a caught ModelException or cancellation; only a live callback
                // is told, through onError.
                if (descriptionContainer == null) {
                    if (!callback.isCancelled()) {
                        callback.onError(exception);
                    } else {
                        mLog.d("SummaryQueryController", "Drop the callback silently.");
                    }
                    return;
                }
                callback.onSuccess(descriptionContainer);
            } finally {
                // Runs in finally, so the queue is released after success, error, a silent drop or
                // a throwing callback.
                finishRequest();
            }
        }

        @Override
        final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> getModelRequest() {
            return mModelRequest;
        }
    }

    final class SummaryItemBuilder {

        protected final DescriptionContainer<DescriptionItem> buildContainer(final Object... params) throws ModelException {
            DescriptionContainer<DescriptionItem> newItemList = new DescriptionContainer<>();
            List<DescriptionItem> finalresultList = com.elsadex.libs.spa.a_2.a();
            final ListQueryDto listQueryDto = (ListQueryDto) params[0];
            // mParamsBuilder comes from the base controller and converts the list query into
            // search parameters.
            final SearchQueryParameters parameters = mParamsBuilder.toSearchQueryParameters(listQueryDto);
            DescriptionContainer<DescriptionItem> result = new DescriptionContainer<>();
            final GroupItemSource groupItemSource = summaryProvider.get().createSearchQuery(parameters);
            List<DescriptionItem> clientItems = new ArrayList<>();
            List<ItemCursor> items = groupItemSource.getItems();
            // A null item list is treated like an empty result.
            if (items != null) {
                for (ItemCursor item : items) {
                    clientItems.add(itemMapper.createClientSyncGroupItem(item, listQueryDto));
                }
            }
            clientItems = new ArrayList<>(clientItems);
            result.setResultList(clientItems);
            // The total comes from the search source, not from the mapped list, so it can exceed
            // the number of items returned.
            result.setTotalCount(groupItemSource.getCount());
            mLog.d("SummaryQueryController", "[getPlaylistDescriptionsItems] start = %d, totalcount = %d, size = %d",
                parameters.getStart(), result.getTotalCount(), (result.getResultList() != null ? result.getResultList().size() : 0));
            result.setStartItem(listQueryDto.getStartItem());
            result.setEndItem(listQueryDto.getEndItem());
            // The slice below is taken from this list, and List.subList returns a view backed by
            // it.
            finalresultList.addAll(result.getResultList());
            newItemList.setTotalCount(result.getTotalCount());
            // cut the requested page out of the collected items
            int startIndex = listQueryDto.getStartItem() - getPageStartIndex(listQueryDto.getStartItem(), listQueryDto) - 1;
            int endIndex = listQueryDto.getEndItem() - getPageStartIndex(listQueryDto.getStartItem(), listQueryDto);
            // Both ends are clamped to the list size. startIndex must not be negative, or subList
            // throws.
            if (endIndex >= finalresultList.size()) {
                // With only 6 collected items, the endIndex of 10 from the example becomes 6.
                endIndex = finalresultList.size();
            }
            if (startIndex > finalresultList.size()) {
                startIndex = finalresultList.size();
            }
            newItemList.setResultList(finalresultList.subList(startIndex, endIndex));
            newItemList.setStartItem(listQueryDto.getStartItem());
            newItemList.setEndItem(listQueryDto.getEndItem());
            newItemList.setFinalContainer(true);
            newItemList.setFirstContainer(false);
            // An empty slice also sets the total count to 0, overriding the search source's count.
            if (endIndex <= startIndex) {
                newItemList.setTotalCount(0);
            }
            // The uid is the query's hashCode, so equal queries get equal uids.
            newItemList.setUid(listQueryDto.hashCode());
            return newItemList;
        }
    }
}
