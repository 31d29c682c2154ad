/*
 * Decides in the background whether there is content worth a restore notification, then shows it
 * and reports the outcome. doInBackground first asks a folder query for remote items. If there are
 * none, it starts a scan through the controller and blocks on the shared lock until
 * ScanCompletionHandler passes the usage report to applyScanState, which fills counts and wakes
 * it. onPostExecute turns the returned value (null, the content_not_found exception, or another
 * exception) into a notification and a callback result.
 */
package app.restore.scan;

import app.callback7.TaskCallback;
import app.concurrency.DispatcherProvider;
import app.features.SearchQueryFactory;
import app.minevan.MineVanController;
import app.notification.NotificationFacade;
import app.pairs.MessageCounts;
import app.pairs.UsageReport;
import app.rcs.state.RcsFeatureFlags;
import app.clientsync.nodes.FileNodeList;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.tasks.BackgroundTask;
import javax.inject.Provider;
import preferences.PreferenceStore;

@AutoFactory(
    allowSubclasses = true
)
public final class RestoreContentTask extends BackgroundTask {
  private final Provider<SearchQueryFactory> searchProvider;

  /**
   * Filled by applyScanState when the scan reports back, and read by doInBackground after its wait
   * ends.
   */
  private final MessageCounts counts = new MessageCounts();

  private final MineVanController schedulerRef;

  private final PreferenceStore preferences;

  private final TaskCallback<Boolean> callback;

  private final com.minonia.android.util.Logger logger;

  private final NotificationFacade notificationManager;

  /**
   * Monitor shared by doInBackground's timed wait and applyScanState's notifyAll.
   */
  private final Object lock = new Object();

  private final RcsFeatureFlags featureFlags;

  /**
   * When true, onPostExecute shows the alternate notification id.
   */
  private boolean restoreNotified;

  /**
   * Given to the controller as the scan callback; it forwards the report back into applyScanState
   * for this task.
   */
  ScanCompletionHandler completionHandler = new ScanCompletionHandler(RestoreContentTask.this);

  public RestoreContentTask(@Provided com.minonia.android.util.Logger logger,
      @Provided DispatcherProvider pf,
      @Provided MineVanController scheduler, @Provided Provider<SearchQueryFactory> search,
      @Provided PreferenceStore preferences, @Provided NotificationFacade notificationManager,
      @Provided RcsFeatureFlags featureFlags,
      final TaskCallback<Boolean> callbackobject) {
    super(pf);
    this.searchProvider = search;
    this.schedulerRef = scheduler;
    this.preferences = preferences;
    this.callback = callbackobject;
    this.notificationManager = notificationManager;
    this.logger = logger;
    this.restoreNotified = false;
    this.featureFlags = featureFlags;
    // Written at construction, so the attempt is recorded even if the task is cancelled before it
    // runs.
    preferences.putBoolean("restore_notif_chk_attempted", true);
  }

  /**
   * Takes only the first entry of each non-empty list; a null report or list leaves that count as
   * it was. notifyAll runs in every case, so the waiting doInBackground wakes even when the scan
   * brings no data.
   */
  public static void applyScanState(RestoreContentTask task, UsageReport statsCache) {
    if(statsCache != null){
      if(statsCache.getCalls() != null && !statsCache.getCalls().isEmpty()){
        task.counts.setCall((int) (statsCache.getCalls().get(0)).getCount());
      }
      if(statsCache.getSms() != null && !statsCache.getSms().isEmpty()){
        task.counts.setSms((int) (statsCache.getSms().get(0)).getCount());
      }
      if(statsCache.getMms() != null && !statsCache.getMms().isEmpty()){
        task.counts.setMms((int) (statsCache.getMms().get(0)).getCount());
      }
      if(statsCache.getRcs() != null && !statsCache.getRcs().isEmpty()){
        task.counts.setRcs((int) (statsCache.getRcs().get(0)).getCount());
      }
    }
    synchronized(task.lock){
      task.lock.notifyAll();
    }
  }

  private boolean hasContent(MessageCounts counts) {
    if (counts == null) {
      return false;
    } else {
      logger.d("m", "isCountGreaterThanZero(), sms: %d, mms: %d, calls: %d", new Object[]{ counts.getSms(), counts.getMms(), counts.getCall() });
      // RCS is consulted only when the other three counts are all zero and the flag is on. For
      // example, sms 0, mms 0, calls 0 and rcs 3 gives true with the flag on and false with it
      // off.
      boolean contentFound = (counts.getSms() > 0) || (counts.getMms() > 0) || (counts.getCall() > 0);
      if (!contentFound && featureFlags.isRcsMessagesEnabled()) {
        logger.d("m", "isCountGreaterThanZero(), rcs: %d", new Object[]{ counts.getRcs() });
        contentFound = counts.getRcs() > 0;
      }
      return contentFound;
    }
  }

  @Override
  public Object doInBackground() {
    logger.d("m", "doInBackground()", new Object[0]);
    Exception resultCode = null;
    try {
      if (!isCancelled()) {
        FileNodeList result = searchProvider.get().createFolderQuery(null);
        logger.d("m", "doInBackground(), searchResult: %d", new Object[]{ result.getItems().size() });
        // Any remote item already counts as content, so the scan is skipped.
        if (!result.getItems().isEmpty()) {
          return resultCode;
        }
      }
      if (!isCancelled()) {
        // Holding the lock while the scan starts means a notifyAll from another thread can't run
        // until wait releases the monitor, so the wake-up is not lost.
        synchronized (lock) {
          schedulerRef.syncWithCallback(completionHandler, false);
          try {
            // wait up to 30 seconds for the scan counts to arrive
            lock.wait(30000L);
          } catch (InterruptedException ex) {
          }
        }
        if (hasContent(counts)) {
          return resultCode;
        }
      }
      // Reached when cancelled or when nothing was found. onPostExecute matches this exact
      // message.
      resultCode = new Exception("content_not_found");
    } catch (Exception ex) {
      logger.e("m", "ERROR in doInBackground()", ex, new Object[0]);
      resultCode = ex;
    }
    return resultCode;
  }

  @Override
  public void onPostExecute(Object response) {
    // Null means content was found; any other value is an Exception from doInBackground.
    Exception resultCode = (Exception) response;
    if (resultCode == null) {
      // Show notification
      int notifId = 6559520;
      if (restoreNotified) {
        notifId = 6559521;
      }
      notificationManager.showNotification(notifId);
    }
    // The notification above is shown even when there is no callback.
    if (callback != null) {
      if (resultCode == null) {
        logger.d("m", "Content Found and displaying restore notification", new Object[0]);
        callback.onSuccess(Boolean.TRUE);
      } else if ("content_not_found".equals(resultCode.getMessage())) {
        logger.d("m", "Content Not Found and not displaying restore notification",
            new Object[0]);
        callback.onSuccess(Boolean.FALSE);
      } else {
        logger.d("m", "Exception:", resultCode);
        callback.handleError(resultCode);
      }
    }
  }
}
