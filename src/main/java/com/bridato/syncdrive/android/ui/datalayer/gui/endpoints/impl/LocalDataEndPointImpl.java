/*
 * Only playNow and loadPlayNowItems use the request queue: they wrap the query in a
 * QueryRequestParams tagged PLAY_NOW_ITEMS and add it to requestQueue. Because this object is
 * handed to the queue as its RequestExecutor, queued requests come back through executeRequest,
 * which builds a loader from localRequestFactory to run the query and deliver results to the
 * stored callback. loadRange and loadGalleryMap skip the queue and go straight to localDataSource.
 * Every other interface operation except H throws UnsupportedOperationException. H, onDestroy and
 * onRequestFinished do nothing.
 */
package com.bridato.syncdrive.android.ui.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.minonia.android.util.Logger;

import app.description.query.DescriptionLoaderFactory;

import descriptionquery.DescriptionQueryHandler;

import app.callback7.ListCallback;

/**
 * Data end point that only serves "play now" item queries, running them through a request queue.
 */
public final class LocalDataEndPointImpl implements endpoint.DataEndPoint, datasource.SecondaryDataSource,
        RequestsQueue.RequestExecutor<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.QueryRequestParams<QueryDto>> {

    /**
     * Passed to the queue at construction and used to log a request that arrives without params.
     */
    private final Logger logger;
    /**
     * Serves loadRange and loadGalleryMap directly; nothing it does passes through requestQueue.
     */
    private final DescriptionQueryHandler localDataSource;

    /**
     * Package-private rather than private. executeRequest passes it to each loader it creates, so
     * a loader works on the same queue that scheduled its request.
     */
    final RequestsQueue<DescriptionContainer<DescriptionItem>, QueryRequestParams<QueryDto>> requestQueue;

    /**
     * Called once per executed PLAY_NOW_ITEMS request, with the queue and that request, to obtain
     * the loader that runs the query.
     */
    private final DescriptionLoaderFactory localRequestFactory;

    public LocalDataEndPointImpl(final Logger logger,
                                 final DescriptionQueryHandler localDataSource,
                                 final DescriptionLoaderFactory localRequestFactory) {
        this.logger = logger;

        this.localDataSource = localDataSource;
        this.localRequestFactory = localRequestFactory;

        // Every other field is assigned before this line because this object is passed as the
        // queue's executor. The numeric and boolean arguments are passed to RequestsQueue
        // unchanged.
        this.requestQueue = new RequestsQueue<DescriptionContainer<DescriptionItem>, QueryRequestParams<QueryDto>>(
                logger, 5, 30, false, this);
    }

    /**
     * Each single-letter operation from here to y, except H, throws UnsupportedOperationException.
     * Callers must use playNow, loadRange, loadPlayNowItems or loadGalleryMap instead.
     */
    @Override
    public final void B(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void C(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void D(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void E(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void F(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * The one single-letter operation that does not throw: it returns without touching the query
     * or calling the callback, so a caller waiting on that callback receives nothing.
     */
    @Override
    public final void H(final ListQueryDto query, final ListCallback callback) {
        // No operation
    }

    @Override
    public final void I(final ListQueryDto query,final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * J, S and g take no arguments and also throw.
     */
    @Override
    public final void J() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void K(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void L(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void M(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void N(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void O(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void P(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void Q(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void R(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void S() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void a(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void b(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void d(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void g() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void h(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void i(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void j(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void k(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void m(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * The callback goes into the ModelRequest together with the params, and the query is always a
     * ListQueryDto. executeRequest depends on that later when it casts both back before calling
     * the loader.
     */
    @Override
    public final void playNow(final ListQueryDto query, final ListCallback callback) {
        requestQueue.add(new RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, QueryRequestParams<QueryDto>>(
                callback, new QueryRequestParams<QueryDto>(query, LocalModelRequestType.PLAY_NOW_ITEMS),
                RequestsQueue.RequestPriorityType.TIMESTAMP));
    }

    @Override
    public final void o(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void p(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void r(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void v(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void w(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void x(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void y(final ListQueryDto query, final ListCallback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Always -1, whatever has been loaded.
     */
    @Override
    public final int getCount() {
        return -1;
    }

    /**
     * Not queued: the query and callback go straight to queryItems, so queue priority does not
     * apply to these reads.
     */
    @Override
    public final void loadRange(final ListQueryDto query, final ListCallback iRemoteCallback) {
        this.localDataSource.queryItems(query, iRemoteCallback);
    }

    /** The paging mechanism's play-now list: queued like {@link #playNow}. */
    @Override
    public final void loadPlayNowItems(final ListQueryDto query, final ListCallback<DescriptionContainer<DescriptionItem>> callback) {
        playNow(query, callback);
    }

    /** The paging mechanism's gallery map: read straight from the local data source like {@link #loadRange}. */
    @Override
    public final void loadGalleryMap(final ListQueryDto query, final ListCallback<DescriptionContainer<DescriptionItem>> callback) {
        loadRange(query, callback);
    }

    @Override
    public final void onDestroy() {
        // No operation
    }

    /**
     * Nothing is cleaned up or reported when the queue finishes a request.
     */
    @Override
    public final void onRequestFinished(
            final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>,
                    LocalDataEndPointImpl.QueryRequestParams<QueryDto>> request) {
    }

    /**
     * Returns false for every request, whatever its params or state.
     */
    @Override
    public final boolean canRun(
            final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>,
                    LocalDataEndPointImpl.QueryRequestParams<QueryDto>> request) {
        return false;
    }

    @Override
    public final void executeRequest(
            final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, QueryRequestParams<QueryDto>> request) {
        final QueryRequestParams<QueryDto> params = request.getParams();
        // The state is set before params are checked, so a request with null params also ends up
        // READY.
        request.setRequestState(RequestsQueue.RequestState.READY);

        // With null params nothing is loaded and the callback is never invoked; the request is
        // only logged.
        if (params != null) {
            final LocalModelRequestType requestType = params.requestType;
            // The enum has only PLAY_NOW_ITEMS, so this test passes for any non-null type. A null
            // requestType skips loading without a log line.
            if (LocalModelRequestType.PLAY_NOW_ITEMS == requestType) {
                // A new loader is made for each request. The casts hold for requests built by
                // playNow, whose query is a ListQueryDto. Params built elsewhere with another
                // query type would raise ClassCastException here.
                localRequestFactory.create(requestQueue, request).
                        load((ListQueryDto) params.query, (ListCallback) request.getCallback());
            }
        } else {
            logger.d("LocalDataEndPointImpl", "param is null");
        }
    }

    /**
     * Selects the branch taken in executeRequest; its single constant is set by playNow.
     */
    private enum LocalModelRequestType {
        PLAY_NOW_ITEMS;
    }

    /**
     * Plain mutable holder whose package-private fields executeRequest reads directly. P is fixed
     * to QueryDto for every queued request in this class.
     */
    public static final class QueryRequestParams<P> {
        P query;
        LocalModelRequestType requestType;

        public QueryRequestParams(final P mQuery, final LocalModelRequestType mRequestType) {
            this.requestType = mRequestType;
            this.query = mQuery;
        }

        /**
         * Two params are equal only when this one's query is non-null, both carry the same
         * requestType, and the queries are equal by the query's own equals. For example, two
         * PLAY_NOW_ITEMS params around equal ListQueryDto objects are equal. A params with a null
         * query is never equal to anything, including itself.
         */
        @Override
        public final boolean equals(Object o) {
            if (o instanceof QueryRequestParams) {
                P query = this.query;
                if (query != null) {
                    QueryRequestParams<?> other = (QueryRequestParams<?>) o;
                    LocalModelRequestType type = requestType;
                    if (type == other.requestType && query.equals(other.query)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
