/*
 * Refreshes an expired token with one synchronous server call and hands the raw response to
 * AtpAuthHandler.doAuth, which updates the view and fires the callback. Headers come from the
 * FeatureView's own values, and any that are empty are left out. refreshToken sends the base URL,
 * the description, the "refresh_token" grant type and the feature name, together with a copy of
 * those headers. It is @Synchronized, so calls on one refresher run one at a time, and execute()
 * blocks the calling thread until the reply arrives.
 */
package app.atp.auth

import android.text.TextUtils
import app.auth6.TokenRefreshService
import app.feature3.FeatureView
import auth.token.AtpAccessToken
import clock.TextComparator
import com.minonia.android.util.Logger
import javax.inject.Provider
import retrofit2.Response

/**
 * This class handles atp call to refresh expired token
 * AtpAuthHandler handle response of atp call
 */
class AtpTokenRefresher(
  private val atpApiProvider: Provider<TokenRefreshService>,
  private val atpAuthHandler: AtpAuthHandler,
  private val log: Logger,
  private val textUtils: TextComparator
) {
  /**
   * Leaves out empty values, so the request never carries a blank header.
   */
  private fun putIfNotEmpty(requestHeaders: HashMap<String, String>, key: String, value: String) {
    if (!TextUtils.isEmpty(value)) {
      requestHeaders.put(key, value)
    }
  }

  /**
   * Each FeatureView value maps to one header name; for example, an empty clientPlatform drops
   * X-Client-Platform while the other headers are still sent.
   */
  private fun buildAtpRequestHeaders(atpConfigurable: FeatureView): Map<String, String> {
    val requestHeaders = HashMap<String, String>()
    putIfNotEmpty(requestHeaders, "Feature-Code", atpConfigurable.getFeatureCode())
    putIfNotEmpty(requestHeaders, "User-Agent", atpConfigurable.userAgent)
    putIfNotEmpty(
      requestHeaders,
      "X-Client-Identifier",
      atpConfigurable.clientIdentifier
    )
    putIfNotEmpty(requestHeaders, "X-Client-Platform", atpConfigurable.clientPlatform)
    putIfNotEmpty(requestHeaders, "Accept", atpConfigurable.accept)
    putIfNotEmpty(
      requestHeaders,
      "x-application-identifier",
      atpConfigurable.applicationIdentifier
    )
    putIfNotEmpty(requestHeaders, "x-scope-service", atpConfigurable.getPrimaryLabel())
    // Only the header names are logged, never their values.
    log.d("c", "buildAtpRequestHeaders :" + requestHeaders.keys)
    return requestHeaders
  }

  /**
   * This method is used to call server api to refresh token according to configuration given by atpConfigurable
   *
   * @param atpConfigurable implementor of AtpConfigurable
   */
  @Synchronized
  fun refreshToken(atpConfigurable: FeatureView) {
    val requestHeaders: Map<String, String> = buildAtpRequestHeaders(atpConfigurable)
    // The response goes on to doAuth unchanged, whether it succeeded or not; the !! throws if the
    // service gives no call.
    val response: Response<AtpAccessToken?> =
      atpApiProvider.get().refreshToken(
        atpConfigurable.baseUrl,
        atpConfigurable.getDescription(),
        "refresh_token",
        atpConfigurable.getFeatureName(),
        HashMap<String?, String?>(requestHeaders)
      )!!.execute()
    atpAuthHandler.doAuth(response, atpConfigurable)
  }
}
