/*
 * Declares remote availability checks, either from a file query's parameters or from a size
 * already known, each returning a Boolean and raising DvtException on failure.
 */
package download2;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;

public interface AvailabilityChecker {
    Boolean checkRemoteAvailability(FileDetailQueryParameters fileDetailQueryParameters, final boolean maxParts, final Long maxBytes) throws DvtException;

    Boolean checkRemoteSize(final long paramCount, final boolean desc, final Long size) throws DvtException;
}
