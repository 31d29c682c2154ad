package com.minonia.android.di;

import android.content.Context;
import com.minonia.android.util.Logger;
import app.description.factory2.DocumentDescriptionSource;
import app.description.factory2.LocalDocumentsHandler;
import java.util.Objects;
import n50.d_2;
import q50.a_2;

/**
 * Builds a new LocalDocumentsHandler on every get(); nothing is cached here.
 */
public final class ServiceFactory implements d_2 {
  private final AppModule module;

  private final a_2<Logger> utilProvider;

  private final a_2<DocumentDescriptionSource> serviceProvider;

  private final a_2<Context> contextProvider;

  public ServiceFactory(AppModule module, a_2<Logger> utilProvider,
      a_2<DocumentDescriptionSource> serviceProvider, a_2<Context> contextProvider) {
    this.module = module;
    this.utilProvider = utilProvider;
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // All three dependencies are fetched before the module check, so their providers still run
    // when the module is null.
    Logger util = utilProvider.get();
    DocumentDescriptionSource service = serviceProvider.get();
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    return new LocalDocumentsHandler(util, service, context);
  }
}
