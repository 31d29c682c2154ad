package app.atp.auth

import android.text.TextUtils
import app.errors.AtpError
import app.feature3.FeatureListener
import app.feature3.FeatureView
import auth.token.AtpAccessToken
import clock.TextComparator
import com.minonia.android.network.NetworkManager
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.authentication.atpapi.exception.AtpException
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * This class handles server returned values and takes respective action
 * For success response, it notifies atpCallback
 * For error cases it passes AtpException with error messages, so that it can be handled appropriately
 * at all place by AtpConfigurable implementor
 */
class AtpAuthHandler(
  private val log: Logger,
  private val textUtils: TextComparator,
  private val atpCallback: FeatureListener,
  private val networkManager: NetworkManager
) {
  private fun notifyAuthFailed(
    errorBody: ResponseBody?,
    errorCode: Int,
    atpConfigurable: FeatureView
  ) {
    // Progress is hidden before the error body is parsed and the listener is told.
    atpConfigurable.hideProgress()
    val errorbBody =
      networkManager.parseErrorBody(0x12000000, errorBody, AtpError::class.java)
    // The exception carries the HTTP code; its messages are null when no AtpError was parsed.
    val e = AtpException(errorCode, errorbBody?.errors)
    log.e("a", "notifyAuthFailed() ", e)
    atpCallback.onError(e)
  }

  /**
   * This method handles server returned values and fire respective callback to AtpConfigurable implementor
   *
   * @param response <AtpAccessToken> values returned by server call
   * @param atpConfigurable implementor of {@link FeatureView}
   */
  fun doAuth(response: Response<AtpAccessToken?>, atpConfigurable: FeatureView) {
    val responseSuccess = response.isSuccessful
    val errorCode: Int = response.code()
    val errorBody: ResponseBody? = response.errorBody()
    if (responseSuccess) {
      val accessToken: AtpAccessToken? = response.body()
      if (accessToken != null) {
        // A success response lacking an lcid, an access token, an expiry or a refresh token counts as
        // a failure, so the view is refreshed before the error is reported.
        if (TextUtils.isEmpty(accessToken.getLcid()) || TextUtils.isEmpty(accessToken.getAccessToken()) ||
          accessToken.getExpiresIn() == null || accessToken.getRefreshToken() == null) {
          atpConfigurable.refresh()
          notifyAuthFailed(errorBody, errorCode, atpConfigurable)
          return
        }
        // Token fields are pushed into the view before onComplete, so listeners see them already
        // set.
        atpConfigurable.showMessage(accessToken.getAccessToken()!!)
        atpConfigurable.setErrorMessage(accessToken.getExpiresIn()!!)
        atpConfigurable.setSubtitle(accessToken.getLcid()!!)
        // The title is only overwritten when a non-empty location URI came back.
        if (accessToken.getLocationUri() != null && !accessToken.getLocationUri()!!.isEmpty()) {
          atpConfigurable.setTitle(accessToken.getLocationUri()!!)
        }
        atpConfigurable.setPrimaryLabel(accessToken.getRefreshToken()!!)
        atpCallback.onComplete()
      }
      // A successful status with a null body is still reported as a failure.
      if (accessToken == null) {
        log.e("a", "doAuth: failure, accessToken Body is null")
        atpConfigurable.refresh()
        notifyAuthFailed(errorBody, errorCode, atpConfigurable)
        return
      }
    } else {
      // A 401 counts as complete when the view has a feature name; without one it falls through to
      // the generic failure path.
      if (errorCode == 401) {
        if (!TextUtils.isEmpty(atpConfigurable.getFeatureName())) {
          atpCallback.onComplete()
          return
        }
      }
      // Server errors 500 to 505 report failure without refreshing the view or logging the generic
      // message.
      if (errorCode >= 500 && errorCode <= 505) {
        notifyAuthFailed(errorBody, errorCode, atpConfigurable)
      } else {
        log.e("a", "doAuth: failure, response is unsuccessful")
        atpConfigurable.refresh()
        notifyAuthFailed(errorBody, errorCode, atpConfigurable)
      }
    }
  }
}
