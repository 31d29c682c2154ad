/*
 * Wraps another FileNodeService so that node lookups by path are answered by the QueryTranslator,
 * while every other operation is forwarded unchanged to the wrapped service. findNode is the only
 * method with its own logic. The rest pass their arguments straight through and return or rethrow
 * whatever the delegate does. Both collaborators are supplied at construction and never replaced.
 */
package app.query;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ClientSyncService;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;

import app.features.FileNodeService;
import cache.CachedFileEntry;
import javax.inject.Provider;

import java.util.List;

public final class CacheAwareRepository implements FileNodeService {
    /**
     * Receives each call this class does not answer itself, including findNode when no path is
     * given.
     */
    private final FileNodeService delegate;
    /**
     * Answers findNode when a path is present; findNodeByPath is the only member of it used here.
     */
    private final QueryTranslator cache;

    public CacheAwareRepository(FileNodeService delegate, QueryTranslator cache) {
        this.delegate = delegate;
        this.cache = cache;
    }

    @Override
    public FileNode findNode(String filePath, String id, List<Path> fileAttributes) throws ModelException {
        // TextUtils.isEmpty is true for both null and a zero-length string, so only a path with at
        // least one character takes the QueryTranslator route; for example "/a" goes to the
        // QueryTranslator, while "" or null falls through to the delegate.
        if (!TextUtils.isEmpty(filePath)) {
            // On this route the id is ignored and only the first attribute is passed, so
            // fileAttributes must hold at least one element or get(0) throws
            // IndexOutOfBoundsException.
            return cache.findNodeByPath(filePath, fileAttributes.get(0));
        }
        return delegate.findNode(filePath, id, fileAttributes);
    }

    @Override
    public List<FileNode> findNodes(String filePath, String scope, List<Path> fileAttributes) throws ModelException {
        return delegate.findNodes(filePath, scope, fileAttributes);
    }

    @Override
    public Boolean isAvailable(long fileSizeHint, boolean isDownload, Long playlistId) throws DvtException {
        return delegate.isAvailable(fileSizeHint, isDownload, playlistId);
    }

    @Override
    public void deleteItem(Provider<IxvaVio> dv, Provider<String> clientId, String activityDate, String test, ClientSyncService dvRequest, DeleteQueryParameters deleteParameters, String activityInfo) throws ModelException {
        delegate.deleteItem(dv, clientId, activityDate, test, dvRequest, deleteParameters, activityInfo);
    }

    @Override
    public FileContentInfo getContentInfo(FileDetailQueryParameters detailParameters, CachedFileEntry cachedFiles, long fileSizeHint) throws ModelException {
        return delegate.getContentInfo(detailParameters, cachedFiles, fileSizeHint);
    }

    /**
     * This overload is told apart from the one above by the package of its parameter type and by
     * taking FileCacheInfo; it declares DvtException instead of ModelException.
     */
    @Override
    public FileContentInfo getContentInfo(com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters detailRequestParams, FileCacheInfo fileCacheInfo, long fileHint) throws DvtException {
        return delegate.getContentInfo(detailRequestParams, fileCacheInfo, fileHint);
    }

    @Override
    public void deleteRemote(ClientSyncService userRequest, DeleteQueryParameters queryItems, String itemId) throws ModelException {
        delegate.deleteRemote(userRequest, queryItems, itemId);
    }

    @Override
    public boolean isReady(long fileSize) {
        return delegate.isReady(fileSize);
    }
}
