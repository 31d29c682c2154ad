/*
 * Builds image urls from a base url, an endpoint name, a content token, an optional recipe name
 * and a query string, with exactly one slash between path segments. The base url comes from a
 * BaseUrlSource, and the token and query parameters come from a LinkSource. The source's access
 * token is added only when its parameters lack that key. buildUrl returns null when either source
 * is null or when the base url or the token is empty. The two-argument buildUrl returns a
 * LinkRequest, which collects parameters and later calls back into buildAlternateUrl or
 * buildThumbnailUrl.
 */
package com.minonia.salt;

import app.media.request.AlternateRequest;
import app.media.request.BaseUrlSource;
import recipe.Recipe2;
import app.media.request.ThumbnailRequest;

import com.minonia.salt.configuration.modules.ApiEndpoint;
import com.minonia.salt.configuration.modules.SaltModuleWrapper;
import com.minonia.salt.util.Log;
import com.minonia.salt.util.QueryParameters;

import ixvavio.config.ContentRequest;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Build a link for manage images by SAL-T Service. This link will be composed
 * by: base url of the service + endpoint name + ContentToken + optional recipe +
 * query parameters (key=value pairs joined by '&amp;').
 */

public class LinkBuilder implements Serializable {
  private static final long serialVersionUID = 1L;
  private final String LOG_TAG = "LinkBuilder";

  private final Log      log;
  public final SaltModuleWrapper saltModuleWrapper;

  public LinkBuilder(final Log log, final SaltModuleWrapper saltModuleWrapper) {
    this.log = log;

    this.saltModuleWrapper = saltModuleWrapper;
  }

  /**
   * Adds the recipe name as a path segment only when the recipe is non-null and its name is
   * non-empty. Thumbnail urls always pass null here.
   */
  public void addRecipeIfNecessary(final StringBuilder sb, final Recipe2 object) {
    if(object != null && !isStringEmpty(object.getName())){
      appendSlashIfNecessary(sb);
      sb.append(object.getName());
    }
  }

  public void appendSlashIfNecessary(final StringBuilder sb) {
    if (!(sb.charAt(sb.length() - 1) == '/')) {
      sb.append("/");
    }
  }

  public String buildAlternateUrl(final LinkSource dataClientService,
      final AlternateRequest alternateRequest) {
    log.d(LOG_TAG, "buildAlternateUrl %s", 
        alternateRequest.getSaltConfigurable() == null ? null : alternateRequest.getSaltConfigurable().getBaseUrl());
    return buildUrl(dataClientService, alternateRequest.getSaltConfigurable(),
        ApiEndpoint.ALTERNATE,
        alternateRequest.getRecipe());
  }

  public String buildThumbnailUrl(final LinkSource dataClientService,
      final ThumbnailRequest thumbnailRequest) {
    log.d(LOG_TAG, "buildThumbnailUrl %s", 
        thumbnailRequest.getSaltConfigurable() == null ? null : thumbnailRequest.getSaltConfigurable().getBaseUrl());
    // Thumbnail urls never carry a recipe segment.
    return buildUrl(dataClientService, thumbnailRequest.getSaltConfigurable(),
        ApiEndpoint.THUMBNAIL, null);
  }

  public String buildUrl(final LinkSource dataClientService, final BaseUrlSource baseUrlSource,
      final ApiEndpoint apiEndpoint, final Recipe2 recipe) {
    if ((dataClientService != null) && (baseUrlSource != null)) {
      final String absMediaUrl = baseUrlSource.getBaseUrl();
      final String contentToken = dataClientService.getContentToken();
      if (!isStringEmpty(absMediaUrl) && !isStringEmpty(contentToken)) {
        final StringBuilder sb = new StringBuilder(absMediaUrl);
        appendSlashIfNecessary(sb);
        sb.append(apiEndpoint.getName());
        appendSlashIfNecessary(sb);
        sb.append(contentToken);

        addRecipeIfNecessary(sb, recipe);
        // The parameter map may be null, and the code below handles that case.
        Map<String, String> parameters = dataClientService.getParameters();

        if (!isStringEmpty(dataClientService.getAccessToken())) {
          if (parameters == null) {
            parameters = new LinkedHashMap<>();
            parameters.put(QueryParameters.ACCESS_TOKEN.getName(), dataClientService.getAccessToken());
          } else if(!parameters.containsKey(QueryParameters.ACCESS_TOKEN.getName())){
              // Only when no access token is set yet, add the one of the clientService object
              // to a copy of the parameters.
              final LinkedHashMap<String, String> parametersWithToken = new LinkedHashMap<String, String>(parameters);
              // The source's access token goes into a copy, so the source's own map stays
              // unchanged. A token that is already present, for example one set through
              // LinkRequest.withAccessToken, takes precedence.
              parametersWithToken.put(QueryParameters.ACCESS_TOKEN.getName(), dataClientService.getAccessToken());
              parameters = parametersWithToken;
          }
        }
        // Example: parameters {tw=100, th=50} plus access token "abc" give
        // "?tw=100&th=50&NWB=abc". Keys and values are appended as they are, in the map's
        // iteration order.
        if (parameters != null && !parameters.isEmpty()) {
          // Add all the parameters from the Map
          final Set<String> parameterKeys = parameters.keySet();
          sb.append("?");
          for (String key : parameterKeys) {
            sb.append(key).append("=").append(parameters.get(key)).append("&");
          }
          // Removes the trailing '&' that the loop leaves after the last pair.
          sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
      } else {
        log.d(LinkBuilder.class.getName(), "One of the next parameters has not been initialized correctly \n" +
            "AbsMediaUrl=%s, \n" +
            "ContentToken=%s, ",
            absMediaUrl, contentToken);
        // Returns null instead of a partial url when the base url or the token is missing.
        return null;
      }
    } else {
      log.d(LinkBuilder.class.getName(),
          "The link of the configuration can't be null: \nLink:%s \nConfiguration Module%s", 
          dataClientService, baseUrlSource);
      return null;
    }
  }

  public LinkRequest buildUrl(final LinkSource dataClientService,
      final ContentRequest salTObject) {
    // Does not build the url yet. The returned LinkRequest collects the query parameters first and
    // builds the url when build() is called.
    return new LinkRequest(this, dataClientService, salTObject);
  }

  /**
   * Treats both null and "" as empty. A string of only whitespace counts as non-empty.
   */
  public static boolean isStringEmpty(final String value) {
    return ((value == null) || (value.isEmpty()));
  }
}
