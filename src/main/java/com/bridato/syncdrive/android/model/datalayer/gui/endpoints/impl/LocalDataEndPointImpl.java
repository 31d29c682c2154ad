/*
 * Serves a data endpoint from local descriptions, where only the play-now listing is handled and
 * the other browse calls and item details throw UnsupportedOperationException. browsePlayNowItems
 * wraps the query in a RequestParams tagged PLAY_NOW_ITEMS and adds it to a RequestsQueue, which
 * was given this object as its request processor and leads to processRequest. That method hands
 * the query and the caller's callback to the local description provider, bound to the queue and
 * the request. Requests are never retried, and cancellation, refresh and destroy do nothing.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.endpoint.query.api.DataEndPoint;
import com.bridato.syncdrive.android.model.endpoint.query.callback.ItemQueryCallback;
import com.bridato.syncdrive.android.model.endpoint.query.callback.ListQueryCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionProvider;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.minonia.android.util.Logger;

public class LocalDataEndPointImpl implements DataEndPoint, RequestsQueue.RequestProcessor<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.RequestParams<QueryDto>> {
    private final Logger logger;
    private final LocalDescriptionProvider localDescriptionProvider;

    /**
     * Created once in the constructor with this endpoint as its processor, and shared with the
     * provider in processRequest.
     */
    final RequestsQueue<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.RequestParams<QueryDto>> requestsQueue;

    /**
     * Pairs a query payload with the request type that selects how processRequest handles it.
     */
    public static class RequestParams<P> {
        LocalModelRequestType requestType;
        P payload;

        public RequestParams(P payload, LocalModelRequestType requestType) {
            this.requestType = requestType;
            this.payload = payload;
        }

        @Override
        public boolean equals(Object obj) {
            // Two params match only when both carry the same type and equal payloads; a params
            // whose own payload is null never matches anything, itself included.
            return (obj instanceof RequestParams) && this.payload != null && this.requestType == ((RequestParams) obj).requestType && this.payload.equals(((RequestParams) obj).payload);
        }
    }

    /**
     * Sole request type; processRequest acts only on requests tagged with it.
     */
    private enum LocalModelRequestType {
        PLAY_NOW_ITEMS
    }

    public LocalDataEndPointImpl(Logger logger, LocalDescriptionProvider localDescriptionProvider) {
        this.logger = logger;
        this.localDescriptionProvider = localDescriptionProvider;
        // Passes this endpoint as the queue's request processor, which closes the loop from
        // browsePlayNowItems to processRequest.
        this.requestsQueue = new RequestsQueue<>(logger, 5, 30, false, true, this);
    }

    @Override
    public void browseFavorites(ListQueryDto query, ListQueryCallback callback) {
        // Only play-now items are served locally; this and the other browse methods that throw
        // reject the call at once without touching the queue or the callback.
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseAlbums(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseFolders(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseRecent(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseShared(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseDeleted(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseMusic(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browsePhotos(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseVideos(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browsePlayNowItems(ListQueryDto query, ListQueryCallback callback) {
        // The query becomes the payload and is cast back to ListQueryDto in processRequest, so
        // only list queries travel under PLAY_NOW_ITEMS; the callback rides on the request and is
        // passed on to the provider.
        this.requestsQueue.addRequest(new RequestsQueue.ModelRequest(callback, new RequestParams(query, LocalModelRequestType.PLAY_NOW_ITEMS), RequestsQueue.RequestPriorityType.TIMESTAMP));
    }

    @Override
    public void browseDocuments(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseContacts(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseSearchResults(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseTrash(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseRoot(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseSubfolders(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseTimeline(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void getItemDetails(ItemQueryDto query, ItemQueryCallback callback) {
        // Item detail queries are not served locally either.
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseDevices(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseBackups(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseLinks(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseOffline(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseSyncs(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseShares(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseCategories(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Does nothing; the queue is not stopped or cleared here.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void processRequest(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, RequestParams<QueryDto>> request) {
        // The request is marked READY before the null check, so it ends up READY even when it
        // carries no params and nothing is loaded.
        RequestParams<QueryDto> reqParam = (RequestParams) request.getParams();
        request.setRequestState(RequestsQueue.RequestState.READY);
        if (reqParam == null) {
            this.logger.d("LocalDataEndPointImpl", "param is null");
            return;
        }
        LocalDescriptionProvider localDescriptionProvider;
        // A request whose type is not PLAY_NOW_ITEMS (only null is possible here) gets no load and
        // no callback call.
        if (LocalModelRequestType.PLAY_NOW_ITEMS == reqParam.requestType) {
            localDescriptionProvider = this.localDescriptionProvider;
            RequestsQueue requestsQueue = this.requestsQueue;
            // forRequest receives the queue and the request before load runs with the query and
            // the caller's callback; both casts hold for requests built by browsePlayNowItems.
            localDescriptionProvider.forRequest(requestsQueue, request).load((ListQueryDto) reqParam.payload, (ListQueryCallback) request.getCallback());
        }
    }

    /**
     * Cancelled requests need no cleanup here, and nothing is sent to their callback.
     */
    @Override
    public void onRequestCancelled(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, RequestParams<QueryDto>> request) {
    }

    @Override
    public int getRetryLimit() {
        // Returns -1 as the limit, while shouldRetry below returns false for every request.
        return -1;
    }

    @Override
    public boolean shouldRetry(RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, RequestParams<QueryDto>> modelRequest) {
        return false;
    }

    /**
     * Refresh is accepted but does nothing and never calls the callback, unlike the browse methods
     * that throw.
     */
    @Override
    public void refreshList(ListQueryDto listQueryDto, ListQueryCallback callback) {
    }

    /**
     * Like the browse methods above, the grouping and date-based listings from here on are not
     * served locally.
     */
    @Override
    public void browseGroups(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseTags(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseHistory(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseStarred(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseArchived(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseLocations(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseAlbumsByDate(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseByYear(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void browseByMonth(ListQueryDto query, ListQueryCallback callback) {
        throw new UnsupportedOperationException();
    }
}
