/*
 * Declares the remote operations on file nodes: two delete variants, lookup of one node or of a
 * list of nodes from two strings and a list of paths, and content info for a cached entry with a
 * long value; each can throw ModelException.
 */
package app.features;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ClientSyncService;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import cache.CachedFileEntry;
import remote.RemoteService;

import java.util.List;

public interface FileNodeService extends RemoteService {
    /**
     * Takes IxvaVio and the token as providers rather than resolved values, plus two strings ahead
     * of the same service, parameters and string that deleteRemote takes.
     */
    void deleteItem(javax.inject.Provider<IxvaVio> ixvaVioProvider, javax.inject.Provider<String> tokenProvider, String first, String second, ClientSyncService clientSyncService, DeleteQueryParameters deleteQueryParameters, String third) throws ModelException;

    FileNode findNode(String first, String second, List<Path> paths) throws ModelException;

    List<FileNode> findNodes(String first, String second, List<Path> paths) throws ModelException;

    FileContentInfo getContentInfo(FileDetailQueryParameters fileDetailQueryParameters, CachedFileEntry cachedFileEntry, long value) throws ModelException;

    void deleteRemote(ClientSyncService clientSyncService, DeleteQueryParameters deleteQueryParameters, String value) throws ModelException;
}
