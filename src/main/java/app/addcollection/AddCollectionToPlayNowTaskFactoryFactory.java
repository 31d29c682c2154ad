/*
 * Dagger factory one level up: it turns ten injected Providers into an
 * AddCollectionToPlayNowTaskFactory, which then creates tasks on demand.
 */
package app.addcollection;

import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.music.PlayNowStore;
import com.minonia.android.util.Logger;

import app.flashback2.PagingMechanismFactory;
import app.toast.ToastHelper;
import apiconfig.SncConfigManager;
import app.producers.IntentFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Returns a new AddCollectionToPlayNowTaskFactory on every get(). The held Provider objects are handed
 * on as they are, so their get() runs only when a task is created.
 */
public final class AddCollectionToPlayNowTaskFactoryFactory implements Factory {
  private final Provider<Logger> loggerProvider;

  private final Provider<PlayNowStore> queueManagerProvider;

  private final Provider<PagingMechanismFactory> descriptionHelperProvider;

  private final Provider<ToastHelper> toasterProvider;

  private final Provider<AddCollectionToPlayNowState> stateProvider;

  private final Provider<SncConfigManager> configProvider;

  private final Provider<ServiceHelper> serviceHelperProvider;

  private final Provider<IntentFactory> musicHelperProvider;

  private final Provider<PagingMechanismFactory> listHelperProvider;

  private final Provider<PagingMechanismFactory> selectionHelperProvider;

  /**
   * No null checks happen here. A null Provider is stored as is and only fails when get() builds
   * the task factory, whose constructor throws a NullPointerException naming the index, from 1 for
   * loggerProvider to 10 for selectionHelperProvider.
   */
  public AddCollectionToPlayNowTaskFactoryFactory(Provider<Logger> loggerProvider,
      Provider<PlayNowStore> queueManagerProvider,
      Provider<PagingMechanismFactory> descriptionHelperProvider,
      Provider<ToastHelper> toasterProvider, Provider<AddCollectionToPlayNowState> stateProvider,
      Provider<SncConfigManager> configProvider, Provider<ServiceHelper> serviceHelperProvider,
      Provider<IntentFactory> musicHelperProvider,
      Provider<PagingMechanismFactory> listHelperProvider,
      Provider<PagingMechanismFactory> selectionHelperProvider) {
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
    // The argument order must match the AddCollectionToPlayNowTaskFactory constructor exactly.
    // Three arguments share the type Provider<PagingMechanismFactory>, so swapping them still
    // compiles but gives tasks the wrong paging factory. The result is typed Object because
    // Factory is implemented raw.
    return new AddCollectionToPlayNowTaskFactory(loggerProvider, queueManagerProvider, descriptionHelperProvider, toasterProvider, stateProvider, configProvider, serviceHelperProvider, musicHelperProvider, listHelperProvider, selectionHelperProvider);
  }
}
