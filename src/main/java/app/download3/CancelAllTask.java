/*
 * Background task that empties the download queue through cancelAll. It returns TRUE once that
 * call returns; an exception from cancelAll propagates instead of producing FALSE.
 */
package app.download3;

import com.minonia.android.util.Logger;
import com.bridato.syncdrive.android.model.util.AsyncTask;

import app.feature.Placeholder;

public final class CancelAllTask extends AsyncTask<Void, Void, Boolean> {
  private final DownloadQueue queue;

  public CancelAllTask(Logger logger, Placeholder listener, DownloadQueue queue) {
    super(logger, listener);
    this.queue = queue;
  }

  @Override
  protected Boolean doInBackground(Void[] voids) {
    queue.cancelAll();
    mLog.d("a", "after cancelAll");
    return Boolean.TRUE;
  }
}
