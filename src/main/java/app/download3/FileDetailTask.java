/*
 * Checks in the background whether a remote item is available and reports the Boolean, or a
 * DvtException, to a ResultCallback2. doInBackground first calls the observer's onStart and then
 * chooses a check by itemId: zero or more goes to checkRemoteSize, a negative id goes to
 * checkRemoteAvailability with the stored parameters. A thrown DvtException is kept in a field,
 * and onPostExecute turns it into onError.
 */
package app.download3;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;

import app.concurrency.DispatcherProvider;
import callback.ResultCallback2;
import download2.AvailabilityChecker;

@AutoFactory(allowSubclasses = true)
public final class FileDetailTask extends BackgroundTask {
  private final AvailabilityChecker detailService;

  private final ResultCallback2<Boolean> observer;

  private final FileDetailQueryParameters parameters;

  private final Long limit;

  private long itemId;

  private DvtException failure;

  private boolean includeAll;

  public FileDetailTask(@Provided AvailabilityChecker service, @Provided DispatcherProvider dispatcher, long itemId, ResultCallback2<Boolean> observer, Long limit) {
    super(dispatcher);
    detailService = service;
    parameters = null;
    this.observer = observer;
    this.itemId = itemId;
    includeAll = true;
    this.limit = limit;
  }

  @Override
  public Object doInBackground() {
    observer.onStart(this);
    Boolean available = null;
    try {
      // For example, itemId 42 takes the size check with that id, while itemId -1 takes the
      // availability check.
      available = 0L <= itemId
              ? detailService.checkRemoteSize(itemId, includeAll, limit)
              : detailService.checkRemoteAvailability(parameters, includeAll, limit);
    } catch (DvtException ex) {
      // The failure is kept for onPostExecute while available stays null.
      failure = ex;
    }
    return available;
  }

  @Override
  public void onPostExecute(Object result) {
    Boolean available = (Boolean) result;
    if (available != null) {
      observer.onSuccess(available);
    } else if (failure != null) {
      observer.onError(failure);
    } else {
      // A null result without a stored failure still ends in onError, so each branch makes exactly
      // one observer callback.
      observer.onError(new DvtException("", "no"));
    }
  }
}
