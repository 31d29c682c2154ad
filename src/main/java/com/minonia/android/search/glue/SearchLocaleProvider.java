/*
 * Supplies the tagging layer's configuration: an optional locale, auth headers, the TagApi, the
 * signed-in user's id and a Gson. Most answers are read from injected collaborators at call time,
 * so each call reflects their current state; only the Gson is created once per instance. A locale
 * is given only when the taggingMultilingualEnabled feature is on and the search_locale string
 * resource is not empty.
 */
package com.minonia.android.search.glue;

import android.content.Context;
import android.text.TextUtils;

import apiconfig.FeatureChecker;
import auth2.AuthSession;
import com.minonia.pcloud.android.syncdrive.R;
import app.http2.AuthHeaderBuilder;
import tagging.TagApi;
import tagging3.TaggingConfiguration;
import clock.TextComparator;

import com.google.gson.Gson;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

public final class SearchLocaleProvider
    implements TaggingConfiguration {

  private final AuthSession authSession;

  private final Provider<TagApi> tagApiProvider;

  private final AuthHeaderBuilder authHeaderBuilder;

  private final Provider<FeatureChecker> featureCheckerProvider;

  private final Context context;

  private final TextComparator textComparator;

  // Reads the tagging server's answers; one instance serves every call.
  private final Gson gson = new Gson();

  public SearchLocaleProvider(
      final AuthSession thisAuthSession,
      final Provider<TagApi> thisTagApiProvider,
      final AuthHeaderBuilder thisAuthHeaderBuilder,
      final Provider<FeatureChecker> theFeatureCheckerProvider,
          final Context theContext,
          final TextComparator theTextComparator) {
    authSession = thisAuthSession;
    tagApiProvider = thisTagApiProvider;
    authHeaderBuilder = thisAuthHeaderBuilder;
    featureCheckerProvider = theFeatureCheckerProvider;
    context = theContext;
    textComparator = theTextComparator;
  }

  @Override
  public String getLocale() {
    // The FeatureChecker is fetched from its provider on every call, so a flag change is seen
    // without rebuilding this object.
    if(featureCheckerProvider.get().isFeatureEnabled("taggingMultilingualEnabled")){
      String returnString = context.getString(R.string.search_locale);
      // The comparator is only null-checked here, so a null one throws even when the resource
      // holds a locale.
      Objects.requireNonNull(textComparator);
      if(!TextUtils.isEmpty(returnString)){
        return returnString;
      }
    }
    // Returns null, not an empty string, both when the feature is off and when the resource is
    // empty.
    return null;
  }

  @Override
  public Map<String, String> getHeaders() {
    return authHeaderBuilder.buildAuthOnlyHeaders();
  }

  @Override
  public TagApi getApi() {
    // Resolved anew on each call; whether the same TagApi comes back depends on the provider's
    // scope.
    return tagApiProvider.get();
  }

  @Override
  public String getUserUid() {
    return authSession.getUserUid();
  }

  @Override
  public Gson getGson() {
    return gson;
  }
}
