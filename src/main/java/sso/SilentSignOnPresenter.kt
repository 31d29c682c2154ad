/*
 * Presenter built from a logger, a lazily resolved API provider, a text comparator and a sign-on
 * callback.
 */
package sso

import authsdk.AuthSdkInitializerBase
import clock.TextComparator
import com.minonia.android.util.Logger
import javax.inject.Provider

class SilentSignOnPresenter(
		private val log: Logger,
		private val silentSignOnApi: Provider<SilentSignOnApi>,
		textUtils: TextComparator,
		private val ssoCallback: AuthSdkInitializerBase)
