/*
 * Builds AddCollectionToPlayNowTask objects for three entry points: a list query, a song group
 * item, and a query whose sorting is kept. Each create method resolves the injected services and
 * passes each one through checkArgument. It then picks one of the three paging factories and calls
 * the matching task constructor. The returned task is not started, so the caller still has to call
 * start() on it.
 */
package app.addcollection;

import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.music.PlayNowStore;
import com.minonia.android.util.Logger;

import app.flashback2.PagingMechanismFactory;
import app.toast.ToastHelper;
import apiconfig.SncConfigManager;
import app.producers.IntentFactory;
import host.ActivityHost;
import javax.inject.Provider;

/**
 * Each create method calls get() on the held Provider objects once per task. Each task kind uses its
 * own PagingMechanismFactory: list tasks use listHelperProvider, song group tasks use
 * descriptionHelperProvider, and query tasks use selectionHelperProvider.
 */
public final class AddCollectionToPlayNowTaskFactory {
  private final Provider<Logger> loggerProvider;

  private final Provider<PlayNowStore> queueManagerProvider;

  private final Provider<PagingMechanismFactory> descriptionHelperProvider;

  private final Provider<ToastHelper> toasterProvider;

  /**
   * Every task created here gets its state from this Provider. Tasks only replace and cancel one
   * another through AddCollectionToPlayNowState when they are handed the same instance.
   */
  private final Provider<AddCollectionToPlayNowState> stateProvider;

  private final Provider<SncConfigManager> configProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  private final Provider<IntentFactory> musicHelperProvider;

  private final Provider<PagingMechanismFactory> listHelperProvider;

  private final Provider<PagingMechanismFactory> selectionHelperProvider;

  public AddCollectionToPlayNowTaskFactory(Provider<Logger> loggerProvider,
      Provider<PlayNowStore> queueManagerProvider,
      Provider<PagingMechanismFactory> descriptionHelperProvider,
      Provider<ToastHelper> toasterProvider, Provider<AddCollectionToPlayNowState> stateProvider,
      Provider<SncConfigManager> configProvider, Provider<ServiceHelper> serviceHelperProvider,
      Provider<IntentFactory> musicHelperProvider,
      Provider<PagingMechanismFactory> listHelperProvider,
      Provider<PagingMechanismFactory> selectionHelperProvider) {
    // Every Provider argument must be non-null. A null one fails here with a NullPointerException
    // naming its index.
    this.loggerProvider = checkArgument(loggerProvider, 1);
    this.queueManagerProvider = checkArgument(queueManagerProvider, 2);
    this.descriptionHelperProvider = checkArgument(descriptionHelperProvider, 3);
    this.toasterProvider = checkArgument(toasterProvider, 4);
    this.stateProvider = checkArgument(stateProvider, 5);
    this.configProvider = checkArgument(configProvider, 6);
    this.serviceHelperProvider = checkArgument(serviceHelperProvider, 7);
    this.musicHelperProvider = checkArgument(musicHelperProvider, 8);
    this.listHelperProvider = checkArgument(listHelperProvider, 9);
    this.selectionHelperProvider = checkArgument(selectionHelperProvider, 10);
  }

  /**
   * Uses the list-query constructor with shouldSortByName true, so the query's sorting is replaced
   * by name ascending unless its type is SONG. That constructor takes ServiceHelper before
   * SncConfigManager, so indices 6 and 7 here are the reverse of createSongGroupTask.
   * queueManagerProvider goes in as the Provider itself and is never checked, so index 2 never
   * appears in an error. The PlayNowStore is only fetched when a data set is handled.
   */
  public AddCollectionToPlayNowTask createListTask(ActivityHost listHost, ListQueryDto query) {
    return new AddCollectionToPlayNowTask(checkArgument(loggerProvider.get(), 1), queueManagerProvider, checkArgument(listHelperProvider.get(), 3), checkArgument(toasterProvider.get(), 4), checkArgument(stateProvider.get(), 5), checkArgument(serviceHelperProvider.get(), 6), checkArgument(configProvider.get(), 7), checkArgument(musicHelperProvider.get(), 8), checkArgument(listHost, 9), checkArgument(query, 10), false, true);
  }

  /**
   * Song group tasks build their own query in the constructor from the item's type and names, so
   * no ListQueryDto is taken here. Their paging factory comes from descriptionHelperProvider.
   */
  public AddCollectionToPlayNowTask createSongGroupTask(ActivityHost listHost,
      SongGroupsDescriptionItem songGroupsItem) {
    return new AddCollectionToPlayNowTask(checkArgument(loggerProvider.get(), 1), queueManagerProvider, checkArgument(descriptionHelperProvider.get(), 3), checkArgument(toasterProvider.get(), 4), checkArgument(stateProvider.get(), 5), checkArgument(configProvider.get(), 6), checkArgument(serviceHelperProvider.get(), 7), checkArgument(musicHelperProvider.get(), 8), checkArgument(listHost, 9), checkArgument(songGroupsItem, 10));
  }

  /**
   * Same constructor as createListTask but with shouldSortByName false, so the sorting already set
   * on the caller's query is kept.
   */
  public AddCollectionToPlayNowTask createQueryTask(ActivityHost listHost, ListQueryDto query) {
    return new AddCollectionToPlayNowTask(checkArgument(loggerProvider.get(), 1), queueManagerProvider, checkArgument(selectionHelperProvider.get(), 3), checkArgument(toasterProvider.get(), 4), checkArgument(stateProvider.get(), 5), checkArgument(serviceHelperProvider.get(), 6), checkArgument(configProvider.get(), 7), checkArgument(musicHelperProvider.get(), 8), checkArgument(listHost, 9), query, false, false);
  }

  /**
   * Returns the argument unchanged so the checks can sit inside the constructor calls. The index
   * in the message is whatever the call site passes; for example, a null listHost in any create
   * method reports index 9.
   */
  private static <T> T checkArgument(T argument, int index) {
    if (argument == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return argument;
  }
}
