/*
 * Builds RestoreContentTask instances from injected providers, with the task's callback as the
 * only argument the caller supplies. The constructor rejects null providers once. create()
 * resolves them for each task and rejects null results, naming the argument's position in the
 * message.
 */
package app.restore.scan;

import app.callback7.TaskCallback;
import app.concurrency.DispatcherProvider;
import app.features.SearchQueryFactory;
import app.minevan.MineVanController;
import app.notification.NotificationFacade;
import app.rcs.state.RcsFeatureFlags;
import com.minonia.android.util.Logger;
import javax.inject.Provider;
import preferences.PreferenceStore;

public final class RestoreContentTaskFactory {
  private final Provider<Logger> utilProvider;

  private final Provider<DispatcherProvider> pfProvider;

  private final Provider<MineVanController> schedulerProvider;

  private final Provider<SearchQueryFactory> searchProvider;

  private final Provider<PreferenceStore> preferencesProvider;

  private final Provider<NotificationFacade> notificationProvider;

  private final Provider<RcsFeatureFlags> featureProvider;

  public RestoreContentTaskFactory(Provider<Logger> utilProvider,
      Provider<DispatcherProvider> pfProvider,
      Provider<MineVanController> schedulerProvider,
      Provider<SearchQueryFactory> searchProvider,
      Provider<PreferenceStore> preferencesProvider,
      Provider<NotificationFacade> notificationProvider,
      Provider<RcsFeatureFlags> featureProvider) {
    // Each index is the constructor position of its argument, from 1 for the logger to 7 for the
    // feature flags.
    this.utilProvider = checkNotNull(utilProvider, 1);
    this.pfProvider = checkNotNull(pfProvider, 2);
    this.schedulerProvider = checkNotNull(schedulerProvider, 3);
    this.searchProvider = checkNotNull(searchProvider, 4);
    this.preferencesProvider = checkNotNull(preferencesProvider, 5);
    this.notificationProvider = checkNotNull(notificationProvider, 6);
    this.featureProvider = checkNotNull(featureProvider, 7);
  }

  public RestoreContentTask create(
      final TaskCallback<Boolean> callbackobject) {
    // The search provider goes to the task unresolved, so SearchQueryFactory is fetched only
    // inside doInBackground and index 4 is not checked here. The callback may be null, which
    // onPostExecute handles.
    return new RestoreContentTask(checkNotNull(utilProvider.get(), 1), checkNotNull(pfProvider.get(), 2), checkNotNull(schedulerProvider.get(), 3),
    searchProvider,
    checkNotNull(preferencesProvider.get(), 5),
    checkNotNull(notificationProvider.get(), 6),
    checkNotNull(featureProvider.get(), 7),
    callbackobject);
  }

  /**
   * Returns the argument unchanged so it can wrap an expression. A null throws
   * NullPointerException carrying the index.
   */
  private static <T> T checkNotNull(T instance, int index) {
    if (instance == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + index);
    }
    return instance;
  }
}
