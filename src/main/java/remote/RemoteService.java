package remote;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileContentInfo;

/**
 * The server side of a file transfer: the content info of a remote file, whether the account has
 * room for a transfer, and whether a time lies before the repository's last update.
 * ResumableUploader implements it (getContent, tryTransfer, isBeforeLastUpdate); repositories that
 * wrap another service (CacheAwareRepository) implement the other name of each pair
 * (getContentInfo, isAvailable, isReady). Each pair's methods call each other by default, so an
 * implementation overrides one method of every pair.
 */
public interface RemoteService {

    /**
     * The content info (type, length, stream) of the remote file the query names, read from the
     * given offset; null when the query names no path.
     */
    default FileContentInfo getContent(final FileDetailQueryParameters query, final FileCacheInfo cacheInfo,
                                       final long offset) throws DvtException {
        return getContentInfo(query, cacheInfo, offset);
    }

    /** As {@link #getContent}. */
    default FileContentInfo getContentInfo(final FileDetailQueryParameters query, final FileCacheInfo cacheInfo,
                                           final long offset) throws DvtException {
        return getContent(query, cacheInfo, offset);
    }

    /** As {@link #getContent}. */
    default FileContentInfo getFileContentInfo(final FileDetailQueryParameters query, final FileCacheInfo cacheInfo,
                                               final long offset) throws DvtException {
        return getContent(query, cacheInfo, offset);
    }

    /**
     * Whether a transfer of this length fits the account's storage; the repository decides.
     */
    default Boolean tryTransfer(final long length, final boolean requestType, final Long limit) throws DvtException {
        return isAvailable(length, requestType, limit);
    }

    /** As {@link #tryTransfer}. */
    default Boolean isAvailable(final long length, final boolean requestType, final Long limit) throws DvtException {
        return tryTransfer(length, requestType, limit);
    }

    /** As {@link #tryTransfer}. */
    default Boolean checkAvailability(final long length, final boolean requestType, final Long limit)
            throws DvtException {
        return tryTransfer(length, requestType, limit);
    }

    /**
     * True when the given time lies before the repository's last update.
     */
    default boolean isBeforeLastUpdate(final long updateTime) {
        return isReady(updateTime);
    }

    /** As {@link #isBeforeLastUpdate}. */
    default boolean isReady(final long updateTime) {
        return isBeforeLastUpdate(updateTime);
    }
}
