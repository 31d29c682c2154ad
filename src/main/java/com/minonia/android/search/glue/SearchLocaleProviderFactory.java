/*
 * Creates a new SearchLocaleProvider on each get() call. The session, header builder, context and
 * text comparator are resolved immediately. The TagApi and FeatureChecker providers are passed
 * through unresolved, so SearchLocaleProvider calls them on each getApi() and getLocale() call.
 */
package com.minonia.android.search.glue;

import android.content.Context;

import apiconfig.FeatureChecker;
import auth2.AuthSession;
import com.google.gson.Gson;
import app.http2.AuthHeaderBuilder;
import tagging.TagApi;
import clock.TextComparator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchLocaleProviderFactory
    implements Factory {

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthSession> authSessionProvider;

  private final Provider<TagApi> authProvider;

  private final Provider<AuthHeaderBuilder> authHeaderBuilderProvider;

  private final Provider<FeatureChecker> settingsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TextComparator> helperProvider;

  public SearchLocaleProviderFactory(
      final Provider<Gson> theGsonProvider,
      final Provider<AuthSession> theAuthSessionProvider,
      final Provider<TagApi> theAuthProvider,
      final Provider<AuthHeaderBuilder> theAuthHeaderBuilderProvider,
      final Provider<FeatureChecker> theSettingsProvider,
      final Provider<Context> theContextProvider,
      final Provider<TextComparator> theHelperProvider) {
    gsonProvider = theGsonProvider;
    authSessionProvider = theAuthSessionProvider;
    authProvider = theAuthProvider;
    authHeaderBuilderProvider = theAuthHeaderBuilderProvider;
    settingsProvider = theSettingsProvider;
    contextProvider = theContextProvider;
    helperProvider = theHelperProvider;
  }

  @Override
  public Object get() {
    // The Gson instance is resolved but not handed to the locale provider.
    gsonProvider.get();
    // By type, authProvider holds the TagApi provider and settingsProvider holds the
    // FeatureChecker provider. Both are forwarded without calling get(), in the second and fourth
    // argument positions.
    return new SearchLocaleProvider(
        authSessionProvider.get(),
        authProvider,
        authHeaderBuilderProvider.get(),
        settingsProvider,
            contextProvider.get(),
        helperProvider.get());
  }
}
