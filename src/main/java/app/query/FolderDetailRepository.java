/*
 * Adapts the app.features FolderDetailProvider interface to the QueryTranslator:
 * createFolderObservable forwards both arguments to getFolder and returns its FolderNode directly,
 * without wrapping it in an observable.
 */
package app.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ClientSyncService;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;

import app.features.FolderDetailProvider;
import app.clientsync.nodes.FolderNode;

public final class FolderDetailRepository implements FolderDetailProvider {
    private final QueryTranslator cache;

    public FolderDetailRepository(QueryTranslator cache) {
        this.cache = cache;
    }

    @Override
    public FolderNode createFolderObservable(ClientSyncService dvUserRequest, FolderDetailQueryParameters folderRequest) {
        return cache.getFolder(dvUserRequest, folderRequest);
    }
}
