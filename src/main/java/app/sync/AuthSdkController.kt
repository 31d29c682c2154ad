/*
 * Forwards auth setup and observer registration to two collaborators. configureAtp hands a
 * FeatureView to the AtpConfigurator, while register and unregister pass a ResultCallback2 to the
 * AuthSdkCallbackWrapper. The two suppressed constructor parameters are accepted but never stored.
 */
package app.sync

import accountmanager.AccountManagerHolder
import app.auth.AtpConfigurableWrapper
import app.auth.AuthSdkCallbackWrapper
import app.feature3.FeatureView
import app.presenter.AtpConfigurator
import callbacks2.ResultCallback2

class AuthSdkController(
  private val atpManager: AtpConfigurator,
  private val authSdkCallbackWrapper: AuthSdkCallbackWrapper,
  @Suppress("UNUSED_PARAMETER") atpConfigurableWrapper: AtpConfigurableWrapper,
  @Suppress("UNUSED_PARAMETER") ssoManager: AccountManagerHolder,
) {

  fun configureAtp(atpConfigurable: FeatureView) {
    atpManager.configure(atpConfigurable)
  }

  fun registerAuthSdkObserver(authSdkObserver: ResultCallback2) {
    authSdkCallbackWrapper.addObserver(authSdkObserver)
  }

  fun unregisterAuthSdkObserver(authSdkObserver: ResultCallback2) {
    authSdkCallbackWrapper.removeObserver(authSdkObserver)
  }
}
