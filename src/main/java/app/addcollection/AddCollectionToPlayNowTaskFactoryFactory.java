package app.addcollection;

import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.music.PlayNowStore;
import com.minonia.android.util.Logger;

import app.flashback2.PagingMechanismFactory;
import app.toast.ToastHelper;
import apiconfig.SncConfigManager;
import app.producers.IntentFactory;
import n50.d_2;
import q50.a_2;

/**
 * Returns a new AddCollectionToPlayNowTaskFactory on every get(). The held a_2 objects are handed
 * on as they are, so their get() runs only when a task is created.
 */
public final class AddCollectionToPlayNowTaskFactoryFactory implements d_2 {
  private final a_2<Logger> loggerProvider;

  private final a_2<PlayNowStore> queueManagerProvider;

  private final a_2<PagingMechanismFactory> descriptionHelperProvider;

  private final a_2<ToastHelper> toasterProvider;

  private final a_2<AddCollectionToPlayNowState> stateProvider;

  private final a_2<SncConfigManager> configProvider;

  private final a_2<ServiceHelper> serviceHelperProvider;

  private final a_2<IntentFactory> musicHelperProvider;

  private final a_2<PagingMechanismFactory> listHelperProvider;

  private final a_2<PagingMechanismFactory> selectionHelperProvider;

  public AddCollectionToPlayNowTaskFactoryFactory(a_2<Logger> loggerProvider,
      a_2<PlayNowStore> queueManagerProvider,
      a_2<PagingMechanismFactory> descriptionHelperProvider,
      a_2<ToastHelper> toasterProvider, a_2<AddCollectionToPlayNowState> stateProvider,
      a_2<SncConfigManager> configProvider, a_2<ServiceHelper> serviceHelperProvider,
      a_2<IntentFactory> musicHelperProvider,
      a_2<PagingMechanismFactory> listHelperProvider,
      a_2<PagingMechanismFactory> selectionHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.queueManagerProvider = queueManagerProvider;
    this.descriptionHelperProvider = descriptionHelperProvider;
    this.toasterProvider = toasterProvider;
    this.stateProvider = stateProvider;
    this.configProvider = configProvider;
    this.serviceHelperProvider = serviceHelperProvider;
    this.musicHelperProvider = musicHelperProvider;
    this.listHelperProvider = listHelperProvider;
    this.selectionHelperProvider = selectionHelperProvider;
  }

  @Override
  public Object get() {
    // The order must follow the factory constructor. Three arguments share the
    // PagingMechanismFactory type, so swapping them still compiles but changes which paging
    // factory each task kind gets.
    return new AddCollectionToPlayNowTaskFactory(loggerProvider, queueManagerProvider, descriptionHelperProvider, toasterProvider, stateProvider, configProvider, serviceHelperProvider, musicHelperProvider, listHelperProvider, selectionHelperProvider);
  }
}
