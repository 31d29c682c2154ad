/*
 * Implements the playlistapi FolderDetailProvider, a different interface from the app.features one
 * with the same simple name, by forwarding queryFolderDetails unchanged to
 * QueryTranslator.getFolder and returning its FolderNode.
 */
package app.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ClientSyncService;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;

import playlistapi.FolderDetailProvider;
import app.clientsync.nodes.FolderNode;

public final class FolderDetailUseCase implements FolderDetailProvider {
    private final QueryTranslator repository;

    public FolderDetailUseCase(QueryTranslator repository) {
        this.repository = repository;
    }

    @Override
    public FolderNode queryFolderDetails(ClientSyncService request, FolderDetailQueryParameters parameters) {
        return repository.getFolder(request, parameters);
    }
}
