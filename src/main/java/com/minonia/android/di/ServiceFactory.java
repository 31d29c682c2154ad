/*
 * Builds a new LocalDocumentsHandler on every get() call from a Logger, a
 * DocumentDescriptionSource and a Context, each pulled from its own provider. The three providers
 * are resolved before the module null check, and their values are passed to the handler in that
 * order.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import android.content.Context;
import com.minonia.android.util.Logger;
import app.description.factory2.DocumentDescriptionSource;
import app.description.factory2.LocalDocumentsHandler;
import java.util.Objects;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory {
  private final AppModule module;

  private final Provider<Logger> utilProvider;

  private final Provider<DocumentDescriptionSource> serviceProvider;

  private final Provider<Context> contextProvider;

  public ServiceFactory(AppModule module, Provider<Logger> utilProvider,
      Provider<DocumentDescriptionSource> serviceProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.utilProvider = utilProvider;
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Logger util = utilProvider.get();
    DocumentDescriptionSource service = serviceProvider.get();
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    // No null check is applied to the handler or its inputs here, unlike the checks on values in
    // the sibling providers.
    return new LocalDocumentsHandler(util, service, context);
  }
}
