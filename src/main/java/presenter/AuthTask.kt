/*
 * Obtains an auth token on a background thread and reports the outcome through a TaskCallback. A
 * token-refreshing flag is set for the whole run and cleared in finally. On success the task
 * fetches the config, creates the default repository once per preference flag, calls onSuccess and
 * then marks the user as logged in. A null token, ModelException or IOException goes to
 * handleError unless the task was cancelled, in which case it is only logged. Cancellation is
 * checked before and after authenticating, and onCancelled forwards it to the auth session.
 */
package presenter

import authtoken.AuthToken
import app.callback7.TaskCallback
import app.concurrency.DispatcherProvider
import app.features.RepositoryProvider
import javax.inject.Provider
import auth2.AuthSession
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.tasks.BackgroundTask
import com.minonia.android.util.Logger
import java.io.IOException
import preferences.PreferenceStore

@AutoFactory(allowSubclasses = true)
internal class AuthTask(@Provided private val logger: Logger,
                        @Provided private val sessionManager: AuthenticationStorage,
                        @Provided private val nabUtil: NabUtil,
                        @Provided private val authTokenProvider: AuthSession,
                        @Provided private val preferences: PreferenceStore,
                        @Provided private val repositoryManagerProvider: Provider<RepositoryProvider>,
                        @Provided dispatcherProvider: DispatcherProvider,
                        private val callback: TaskCallback<AuthToken>,
                        private val sncConfigRequest: SncConfigRequest,
                        private val forceRefresh: Boolean
) : BackgroundTask<Any?>(dispatcherProvider) {

    private val contactsOnlyMode = false
    
    override fun doInBackground(): Any? {
        logger.d("d", "> doAuth()")
        var authToken: AuthToken?
        try {
            // Cleared in finally, so early returns and uncaught exceptions also reset it.
            sessionManager.setTokenRefreshing(true)
            if (contactsOnlyMode && nabUtil.isContactOnly) {
                authToken = AuthToken()
                authToken.nabToken = nabUtil.nabToken
                logger.d("d", "Contacts only user, setting nab token to return")
            } else {
                if (isCancelled) {
                    logger.d("d", "auth, task get canceled, just return")
                    return Unit
                }
                authToken = authTokenProvider.authenticate(false, forceRefresh)
            }
            // A null token is reported as an error with a null cause.
            if (authToken == null) {
                if (!isCancelled) {
                    callback.handleError(null)
                } else {
                    logger.d("d", "token is null, and task get canceled")
                }
            } else if (!isCancelled) {
                // Config and repository setup finish before onSuccess, and the login status is set
                // only after the callback returns.
                sncConfigRequest.fetchSncConfigAndWait(false)
                createDefaultRepo()
                callback.onSuccess(authToken)
                sessionManager.setUserLoginStatus(true)
            } else {
                logger.d("d", "init backend, task get canceled, just return")
                return Unit
            }

        } catch (e: ModelException) {
            if (!isCancelled) {
                logger.e("d", "unable to get auth token", e)
                callback.handleError(e)
            } else {
                logger.d("d", "task is canceled, exception: %s", e)
            }
        } catch (e: IOException) {
            if (!isCancelled) {
                logger.e("d", "unable to get auth token", e)
                callback.handleError(e)
            } else {
                logger.d("d", "task is canceled, exception: %s", e)
            }
        } finally {
            sessionManager.setTokenRefreshing(false)
        }
        logger.d("d", "< doAuth()")
        return Unit
    }

    /**
     * The preference flag is written only after refresh returns, so if refresh throws, a later run
     * tries again.
     */
    fun createDefaultRepo() {
        if (!preferences.getBoolean2("repoandfoldercreatedkey")) {
            logger.d("d", "creating default repo")
            repositoryManagerProvider.get().refresh()
            preferences.putBoolean("repoandfoldercreatedkey", true)
        }
    }

    /**
     * Forwards cancellation to the same auth session whose authenticate call doInBackground may be
     * waiting on.
     */
    override fun onCancelled() {
        authTokenProvider.cancel()
    }
}
