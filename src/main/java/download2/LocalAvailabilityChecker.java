/*
 * Checks remote availability for a file: checkRemoteAvailability reads the local size of the first
 * branch's file, and checkRemoteSize passes that size, the request flag and the limit to
 * RemoteService.checkAvailability. Remote failures are rethrown as a new DvtException carrying the
 * same code and message. The FileFactory is stored but not read by either method.
 */
package download2;

import app.providers.FileFactory;

import com.minonia.android.util.Logger;

import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;

import java.io.File;
import java.util.List;

import remote.RemoteService;

public final class LocalAvailabilityChecker implements AvailabilityChecker {
    private final Logger logger;
    protected final RemoteService remote;
    private final FileFactory fileSizeHelper;

    public LocalAvailabilityChecker(Logger logger, RemoteService remote, FileFactory fileSizeHelper) {
        this.logger = logger;
        this.remote = remote;
        this.fileSizeHelper = fileSizeHelper;
    }

    @Override
    public Boolean checkRemoteAvailability(FileDetailQueryParameters queryParams, boolean requestType, Long limit) throws DvtException {
        List<Path> listOfBranches = queryParams != null ? queryParams.getListOfBranches() : null;
        if (listOfBranches == null || listOfBranches.isEmpty()) {
            this.logger.e("e", "checkRemoteAvailability(): false, empty list of branches");
            return null;
        }
        Path pathQueryParams = listOfBranches.get(0);
        // File.length() gives 0 for a missing file, so a missing path is checked as a zero-byte
        // file.
        long length2 = new File(pathQueryParams.getPath()).length();
        return checkRemoteSize(length2, requestType, limit);
    }

    @Override
    public Boolean checkRemoteSize(long length, boolean requestType, Long limit) throws DvtException {
        try {
            return this.remote.checkAvailability(length, requestType, limit);
        } catch (DvtException e) {
            // Rebuilt from code and message alone, so the original exception's stack trace is not
            // carried along.
            throw new DvtException(e.getCode(), e.getMessage());
        }
    }
}
