/*
 * Serves three bindings chosen by the constructor id. Id 0 returns the LogImpl from the provider,
 * and id 1 asks a DvFileDataSourceFactory to create a data source. Every other id builds a dynamic
 * AnalyticsService proxy around an invocation handler. The provider's value must match the type
 * its id expects, since each branch casts it.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import analytics.AnalyticsInvocationHandler;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvFileDataSourceFactory;
import com.bridato.syncdrive.android.model.util.LogImpl;
import java.lang.reflect.Proxy;
import java.util.Objects;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.analytics5.AnalyticsService;

public final class LogProxyProvider implements Factory {
  public final int id;

  private final AppModule module;

  private final Provider provider;

  public LogProxyProvider(AppModule module, Provider provider, int id) {
    this.id = id;
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    // The id selects which binding this provider serves.
    switch (id) {
      case 0: {
        LogImpl logImpl = (LogImpl) provider.get();
        Objects.requireNonNull(module);
        Objects.requireNonNull(logImpl, "Cannot return null from a non-@Nullable @Provides method");
        return logImpl;
      }
      case 1: {
        DvFileDataSourceFactory dataSourceFactory = (DvFileDataSourceFactory) provider.get();
        Objects.requireNonNull(module);
        // Unlike the other branches, the created value is returned without a null check, and
        // create receives null as its only argument.
        return dataSourceFactory.create(null);
      }
      default: {
        AnalyticsInvocationHandler invocationHandler = (AnalyticsInvocationHandler) provider.get();
        Objects.requireNonNull(module);
        // Every AnalyticsService call is routed through the invocation handler.
        AnalyticsService analyticsService = (AnalyticsService) Proxy.newProxyInstance(AppModule.class.getClassLoader(), new Class[]{AnalyticsService.class}, invocationHandler);
        Objects.requireNonNull(analyticsService, "Cannot return null from a non-@Nullable @Provides method");
        return analyticsService;
      }
    }
  }
}
