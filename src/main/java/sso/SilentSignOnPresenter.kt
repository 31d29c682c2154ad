package sso

import auth.AuthSdkInitializerBase
import clock.TextComparator
import com.minonia.android.util.Logger
import q50.a_2
import signon.SilentSignOnApi

class SilentSignOnPresenter(
		private val log: Logger,
		private val silentSignOnApi: a_2<SilentSignOnApi>,
		textUtils: TextComparator,
		private val ssoCallback: AuthSdkInitializerBase)
