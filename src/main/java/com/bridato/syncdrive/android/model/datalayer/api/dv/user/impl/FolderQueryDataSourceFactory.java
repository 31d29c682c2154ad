/*
 * Dagger-style factory that builds a FolderQueryDataSource from a repository provider and a mapper
 * provider.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import app.clientsync.mapper.FileNodeMapper;
import clientsync.ClientSyncRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FolderQueryDataSourceFactory implements Factory {
    private final Provider<ClientSyncRepository> folderStore;
    private final Provider<FileNodeMapper> mapper;

    public FolderQueryDataSourceFactory(Provider<ClientSyncRepository> folderStore, Provider<FileNodeMapper> mapper) {
        this.folderStore = folderStore;
        this.mapper = mapper;
    }

    @Override
    public Object get() {
        // Both providers are resolved on every get(), so each call returns a new
        // FolderQueryDataSource; whether the repository and mapper are shared between them depends
        // on the providers' scoping.
        ClientSyncRepository folderStore = this.folderStore.get();
        FileNodeMapper mapper = this.mapper.get();

        return new FolderQueryDataSource(folderStore, mapper);
    }
}
