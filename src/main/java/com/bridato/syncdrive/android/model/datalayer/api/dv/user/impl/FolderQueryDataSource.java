/*
 * Serves folder queries from a ClientSyncRepository, turning the stored items into a FileNodeList
 * through a FileNodeMapper. Both collaborators come in through the constructor and are held for
 * the object's lifetime, and createFolderQuery is the method here that reads them.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ClientSyncService;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;

import app.clientsync.mapper.FileNodeMapper;
import app.features.SearchQueryFactory;
import clientsync.ClientSyncRepository;
import search.GroupItemSource;
import app.clientsync.nodes.FileNodeList;

public final class FolderQueryDataSource implements SearchQueryFactory {
    /**
     * Source of items; createFolderQuery reads all of them with getAllItems on each call, so its
     * result reflects the store at the time of that call.
     */
    private final ClientSyncRepository folderStore;
    /**
     * Converts the store's items into the FileNodeList that callers receive.
     */
    private final FileNodeMapper mapper;

    public FolderQueryDataSource(ClientSyncRepository folderStore, FileNodeMapper mapper) {
        this.folderStore = folderStore;
        this.mapper = mapper;
    }

    @Override
    public GroupItemSource createSearchQuery(SearchQueryParameters searchQueryParameters) {
        return null;
    }

    @Override
    public FileNodeList createMatchedFolderQuery(FolderDetailQueryParameters detailQueryParameters, Matcher matcher) {
        return null;
    }

    @Override
    public FileNodeList createFolderQuery(FolderDetailQueryParameters detailQueryParameters) {
        // The query parameters are not consulted, so every call returns the mapping of the whole
        // store, whatever folder the parameters describe.
        return mapper.toFolderItem(folderStore.getAllItems());
    }

    @Override
    public FileNodeList createFolderListQuery(FolderDetailQueryParameters detailQueryParameters) {
        return null;
    }

    @Override
    public FileNodeList createMatchedFolderListQuery(FolderDetailQueryParameters detailQueryParameters, Matcher matcher) {
        return null;
    }

    @Override
    public FileNodeList createFolderDetailQuery(FolderDetailQueryParameters detailQueryParameters) {
        return null;
    }

    @Override
    public FileNodeList createFolderQueryFor(ClientSyncService folder, FolderDetailQueryParameters detailQueryParameters) {
        return null;
    }
}
