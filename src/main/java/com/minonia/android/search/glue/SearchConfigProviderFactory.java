/*
 * Assembles a new SearchConfigProvider from eight injected providers each time get() is called.
 * Six are resolved into instances at that moment. The feature checker and tagging enrollment API
 * providers are handed over unresolved, so those two values are fetched only when, and as often
 * as, the built object asks for them.
 */
package com.minonia.android.search.glue;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import auth2.AuthSession;
import com.google.gson.Gson;
import com.minonia.android.util.Logger;
import tagging.api.TaggingEnrollmentApi;
import app.http2.AuthHeaderBuilder;
import app.help.urls.LegalUrlProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchConfigProviderFactory
    implements Factory {

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthSession> authSessionProvider;

  private final Provider<SncConfigManager> configManagerProvider;

  /**
   * Forwarded as a provider, so each use inside SearchConfigProvider can trigger a fresh
   * FeatureChecker lookup.
   */
  private final Provider<FeatureChecker> featureCheckerProvider;

  /**
   * Also forwarded unresolved, which defers creating the TaggingEnrollmentApi until the built
   * object first needs it.
   */
  private final Provider<TaggingEnrollmentApi> enrollmentApiProvider;

  private final Provider<AuthHeaderBuilder> authHeaderBuilderProvider;

  private final Provider<LegalUrlProvider> legalUrlProviderProvider;

  private final Provider<Logger> utilProvider;

  public SearchConfigProviderFactory(
      final Provider<Gson> theGsonProvider,
      final Provider<AuthSession> theAuthSessionProvider,
      final Provider<SncConfigManager> theConfigManagerProvider,
      final Provider<FeatureChecker> theFeatureCheckerProvider,
      final Provider<TaggingEnrollmentApi> theEnrollmentApiProvider,
      final Provider<AuthHeaderBuilder> theAuthHeaderBuilderProvider,
      final Provider<LegalUrlProvider> theLegalUrlProviderProvider,
      final Provider<Logger> theUtilProvider) {
    gsonProvider = theGsonProvider;
    authSessionProvider = theAuthSessionProvider;
    configManagerProvider = theConfigManagerProvider;
    featureCheckerProvider = theFeatureCheckerProvider;
    enrollmentApiProvider = theEnrollmentApiProvider;
    authHeaderBuilderProvider = theAuthHeaderBuilderProvider;
    legalUrlProviderProvider = theLegalUrlProviderProvider;
    utilProvider = theUtilProvider;
  }

  @Override
  public Object get() {
    // Arguments are evaluated left to right in the constructor's order, so a failing gson or
    // session provider stops the build before later providers run.
    return new SearchConfigProvider(
        gsonProvider.get(),
        authSessionProvider.get(),
        configManagerProvider.get(),
        featureCheckerProvider,
        enrollmentApiProvider,
        authHeaderBuilderProvider.get(),
        legalUrlProviderProvider.get(),
        utilProvider.get());
  }
}
