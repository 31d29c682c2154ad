/*
 * A LinkSource is wrapped in a ParameterHolder, and each with method writes a query parameter into
 * the holder's map through a QueryParameters helper and returns this for chaining. build() then
 * passes the holder to LinkBuilder as the LinkSource, so all with calls must come before it. The
 * url builder is chosen by the target's type: AlternateRequest targets go to buildAlternateUrl,
 * and every other target goes to buildThumbnailUrl.
 */
package com.minonia.salt;

import app.media.request.AlternateRequest;
import app.media.request.ThumbnailRequest;

import parameters.ParameterHolder;
import com.minonia.salt.util.QueryParameters;

import ixvavio.config.ContentRequest;

/**
 * Fluent builder that collects the query parameters of a link and builds its
 * url with the {@link LinkBuilder}.
 */
public final class LinkRequest {

  private final LinkBuilder    linkBuilder;
  private final ParameterHolder requestWrapper;
  private ContentRequest target;

  /**
   * Package-private constructor; instances come from LinkBuilder.buildUrl(LinkSource,
   * ContentRequest).
   */
  LinkRequest(final LinkBuilder linkBuilder, final LinkSource dataClientService,
      final ContentRequest target) {
    this.linkBuilder = linkBuilder;
    requestWrapper = new ParameterHolder(dataClientService);
    this.target = target;
  }

  /**
   * Adds the size parameters; only used for thumbnail requests.
   *
   * @param width
   * @param height
   * @return this LinkRequest
   */
  public final LinkRequest withSize(final Integer width, final Integer height) {
    // Size parameters are added only for thumbnail targets; for any other target this call does
    // nothing.
    if ((target != null) && (target instanceof ThumbnailRequest)) {
        QueryParameters.addSize(requestWrapper.getParameters(), width, height);
    }
    return this;
  }

  /**
   * @return String The url
   */
  public final String build() {
    if (target instanceof AlternateRequest) {
      return linkBuilder.buildAlternateUrl(requestWrapper,
          (AlternateRequest) target);
    } else {
      // Any target that is not an AlternateRequest goes here. A target of another type fails the
      // cast, and a null target fails inside buildThumbnailUrl.
      return linkBuilder.buildThumbnailUrl(requestWrapper,
          (ThumbnailRequest) target);
    }
  }

  public final LinkRequest withAccessToken(final String accessToken) {
    // An empty token is skipped. A token set here keeps LinkBuilder from adding the source's own
    // token.
    QueryParameters.addAccessToken(requestWrapper.getParameters(), accessToken);
    return this;
  }

  public final LinkRequest withCroppedImage(final String subX1, final String subX2, final String subY1, final String subY2) {
    QueryParameters.addCroppedImage(requestWrapper.getParameters(), subX1, subX2, subY1, subY2);
    return this;
  }

  public final LinkRequest withFeatureCode(final String featureCode) {
    QueryParameters.addFeatureCode(requestWrapper.getParameters(), featureCode);
    return this;
  }

  public final LinkRequest withIgnorePivot(final Boolean ignorePivot) {
    QueryParameters.addIgnorePivot(requestWrapper.getParameters(), ignorePivot);
    return this;
  }
}
