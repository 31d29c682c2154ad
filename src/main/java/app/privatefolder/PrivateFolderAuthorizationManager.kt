/*
 * Decides how a user gets into the private folder: reuse a valid session, run ID3 login or
 * registration through id3Service, or run a device check through userValidationManager. The
 * outcome goes to the AuthorizationCallback passed to authorize. authorize must run first, because
 * it stores the callback and context that the listener methods, startId3Login and onAuthError
 * read. Results arrive through the UserValidationListener methods, the inline Id3Callback for
 * login and PrivateFolderRegistrationCallback for registration. Failures update authSession, reset
 * the registered view and clear the stored context.
 */
package app.privatefolder

import android.content.Context
import app.analytics.privatefolder.PrivateFolderDropOffRateAnalytics
import app.biometric.UserValidationListener
import app.biometric.UserValidator
import app.config8.ConfigProvider
import app.config8.Resettable
import app.id3auth.Id3AuthenticatorApi
import app.id3auth.Id3Callback
import app.id3auth.Id3Configurable
import app.id3auth.Id3User
import app.toast.ToastHelper
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.privatefolder.auth.AuthorizationException

class PrivateFolderAuthorizationManager(
        private val userValidationManager: UserValidator,
        private val configuration: ConfigProvider,
        internal val preferenceManager: SyncPreferenceStore,
        private val id3Configuration: Id3Configurable,
        internal val toastFactory: ToastHelper,
        private val id3Service: Id3AuthenticatorApi,
        internal val dropOffRateAnalytics: PrivateFolderDropOffRateAnalytics,
        internal val log: Logger,
        internal val authSession: PrivateFolderAuthSession)
    : PrivateFolderAuthorizer, UserValidationListener {

    /**
     * Read by the listener and ID3 callbacks; using it before authorize has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var authorizationCallback: AuthorizationCallback
    private var privateFolderView: Resettable? = null
    /**
     * Kept between authorize and the asynchronous result and cleared when a flow ends; while it is
     * null, startId3Login does nothing.
     */
    private var context: Context? = null

    override fun authorize(authorizationCallback: AuthorizationCallback, context: Context, forceAuth: Boolean) {

        this.authorizationCallback = authorizationCallback
        this.context = context

        // The flag is cleared first, but invalidateAuthSession below sets it again for
        // unregistered users.
        authSession.setAuthNeeded(false)

        // Zeroing the session start for unregistered users makes isAuthSessionValid false, so they
        // are sent to registration or validation instead of onSessionValid.
        if (!preferenceManager.isPrivateFolderUserRegistered) {
            // UNREGISTERED
            authSession.invalidateAuthSession()
        }

        // forceAuth is tested before the session, so a forced call starts ID3 login even while a
        // session is still valid.
        if (forceAuth) {
            // FORCE ID3
            startId3Login()
        } else if (!authSession.isAuthSessionValid) {
            // NOT AUTHENTICATED
            // Needs to reauthenticate
            if (configuration.isEnabled) {
                // ID3 ENABLED
                if (shouldUseId3(context)) {
                    // PIN NOT SET UP OR PREFERRED AUTHENTICATION IS ID3
                    if (preferenceManager.isPrivateFolderUserRegistered) {
                        // ALREADY REGISTERED TO ID3
                        startId3Login()
                    } else {
                        // REGISTERING
                        context.let {
                            authSession.setUserInId3(true)
                            id3Service.registerUser(id3Configuration, createId3Request(), it, PrivateFolderRegistrationCallback(this, it))
                        }
                    }
                } else {
                    // PIN EXISTS
                    userValidationManager.validate(context, this, false)
                }
            } else {
                // ID3 NOT ENABLED
                userValidationManager.validate(context, this, true)
            }
        } else {
            // AUTHENTICATED
            log.d("PrivateFolderAuthorizationManager", "Session is valid launching  privatefolder")
            authorizationCallback.onSessionValid()
        }
    }

    fun shouldUseId3(context: Context): Boolean {
        // A missing preference defaults to "id3" and gives true. A value of "pin" gives false on
        // an enrolled device and true when no PIN is set up.
        return ("id3" == preferenceManager.getStringPreference("private_folder_preferred_authorization", "id3")
                || !isPinSetUp(context))
    }

    fun startId3Login() {
        context?.also {
            authSession.setUserInId3(true)
            id3Service.authorizeUser(id3Configuration, createId3Request(), it, object : Id3Callback {
                override fun onSuccess() {
                    log.d("PrivateFolderAuthorizationManager", "Login success")
                    // The context is cleared before the callback runs, so a new authorize call
                    // made from onAuthorized keeps its own context.
                    clearContext()
                    authorizationCallback.onAuthorized()
                    authSession.setAuthNeeded(false)
                    authSession.setUserInId3(false)
                    dropOffRateAnalytics.removePrivateFolderEntryTag2()
                }

                override fun onError(errorCode: Int) {
                    log.d("PrivateFolderAuthorizationManager", "Login error $errorCode")
                    onAuthError(errorCode, 0)
                }
            })
        }
    }

    override fun isBiometricAvailable(context: Context): Boolean {
        return userValidationManager.isAvailable(context)
    }

    override fun isPinSetUp(context: Context): Boolean {
        return userValidationManager.isEnrolled(context)
    }

    override fun onValidated() {
        // A passed device check leads into ID3 login when ID3 is enabled; without ID3 it authorizes.
        if (configuration.isEnabled) {
            startId3Login()
        } else {
            authorizationCallback.onAuthorized()
            authSession.setAuthNeeded(false)
        }
    }

    override fun onCancelled() {
        hideView()
        // Unlike onFailed, this leaves the stored context set.
        authSession.setAuthNeeded(true)
        authSession.invalidateAuthSession()
    }

    override fun onFailed() {
        hideView()
        context = null
        authSession.setAuthNeeded(true)
        authSession.invalidateAuthSession()
    }

    override fun onNotSecure() {
        authSession.setAuthNeeded(true)
        context = null
        // Reports the error without resetting the view or zeroing the session start.
        authorizationCallback.onError(AuthorizationException(AuthorizationException.DEVICE_BIOMETRICS_NOT_SETUP))
    }

    fun createId3Request(): Id3User {
        // Destructures config by its first two components; a null ottGuid becomes an empty string
        // in the request.
        val (userId, ottGuid) = configuration.config
        return Id3User(userId, ottGuid ?: "")
    }

    // source is 0 for a login attempt and 1 for a registration attempt
    fun onAuthError(errorCode: Int, source: Int) {
        authSession.setUserInId3(false)
        // For example, code 102 during registration marks the user as registered and switches to
        // login. Its return skips the context = null at the end, so the login just started keeps
        // its context.
        when (errorCode) {
            // USER EXISTS FOR NEW USER REGISTRATION
            102 -> {
                dropOffRateAnalytics.removePrivateFolderEntryTag2()
                preferenceManager.saveBoolean("private_folder_id3_user_registered", true)
                startId3Login()
                return
            }
            // Codes 104, 108 and the else branch are handled alike. A registration failure reports
            // analytics events, a login failure resets the view and invalidates the session, and
            // both report the error.
            104 -> {
                if (source == 1) {
                    dropOffRateAnalytics.reportEvents()
                }
                authorizationCallback.onError(AuthorizationException(errorCode))
                if (source == 0) {
                    hideView()
                    authSession.setAuthNeeded(true)
                    authSession.invalidateAuthSession()
                }
            }
            108 -> {
                if (source == 1) {
                    dropOffRateAnalytics.reportEvents()
                }
                authorizationCallback.onError(AuthorizationException(errorCode))
                if (source == 0) {
                    hideView()
                    authSession.setAuthNeeded(true)
                    authSession.invalidateAuthSession()
                }
            }
            // Code 109 reports no error to the callback, but always demands auth again.
            109 -> {
                if (context != null) {
                    hideView()
                }
                authSession.setAuthNeeded(true)
                authSession.invalidateAuthSession()
            }
            else -> {
                authorizationCallback.onError(AuthorizationException(errorCode))
                if (source == 0) {
                    hideView()
                    authSession.setAuthNeeded(true)
                    authSession.invalidateAuthSession()
                }
            }
        }
        // Reached by every code except 102.
        context = null
    }

    fun hideView() {
        // Does nothing until setPrivateFolderView has supplied a view.
        privateFolderView?.onReset()
    }

    fun clearContext() {
        context = null
    }

    fun setPrivateFolderView(privateFolderView: Resettable?) {
        this.privateFolderView = privateFolderView
    }
}
