/*
 * Supplies a TransactionService with its logger and MMS notifier, both fetched from the
 * component's providers and set through TransactionServiceMembersInjector's static helpers.
 */
package com.minonia.android.ui.application;

import com.minonia.android.messaging.services.TransactionService;
import com.minonia.android.messaging.services.TransactionServiceMembersInjector;
import dagger.android.AndroidInjector;

/**
 * Injects the dependencies of {@link TransactionService}.
 */
final class TransactionServiceInjector
  implements AndroidInjector
{
  private final ApplicationComponent component;
  
  TransactionServiceInjector(ApplicationComponent paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // The cast fails with ClassCastException for any argument that is not a TransactionService,
    // before either helper runs.
    TransactionService service = (TransactionService)paramObject;
    // The logger is set before the notifier, so a throwing mmsNotifierProvider.get() leaves the
    // logger already in place.
    TransactionServiceMembersInjector.injectLogger(service, component.utilProvider.get());
    TransactionServiceMembersInjector.injectMmsNotifier(service, component.mmsNotifierProvider.get());
  }
}
