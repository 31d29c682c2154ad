/*
 * Manages a connection to the Custom Tabs service of the com.android.chrome package and forwards
 * its events to a listener that is cast to AuthWebUiActivity. Callers first bind; once the service
 * connects, the client is stored and the listener is asked to show the login screen, after which
 * newSession can return a session that uses this object as its callback. release unbinds and
 * clears the context, listener, client and connection, after which binding does nothing.
 */
package customtabs2

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.biometric.j_2
import com.minonia.android.util.Logger
import com.minonia.auth.wl.activities.AuthWebUiActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

class CustomTabsConnection(
    private var context: Context?,
    private val log: Logger,
    private var listener: CustomTabsListener?
) : j_2() {
    private var connectionCallback: CustomTabsServiceConnection? = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(componentName: ComponentName, customTabsClient: CustomTabsClient) {
            log.d(TAG, "onCustomTabsServiceConnected componentName=%s", componentName)
            // Delegates to the outer class so that the stored client and the listener call live in
            // one place.
            this@CustomTabsConnection.onCustomTabsServiceConnected(componentName, customTabsClient)
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            log.d(TAG, "onServiceDisconnected componentName=%s", componentName)
            this@CustomTabsConnection.onCustomTabsServiceDisconnected()
        }
    }
    private var customTabsSession: CustomTabsClient? = null

    /**
     * Logs and forwards the navigation event code to the listener. A listener that is not an
     * AuthWebUiActivity makes the cast throw ClassCastException, while a null listener is skipped.
     */
    override fun f(navigationEvent: Int, extras: Bundle?) {
        log.d(TAG, "onNavigationEvent")
        (listener as AuthWebUiActivity?)?.onNavigationEvent(navigationEvent)
    }

    fun bindCustomTabsService() {
        log.d(TAG, "bindCustomTabsService")
        // Binds only while both the context and the connection are still set, that is, before
        // release.
        context?.let { currentContext ->
            connectionCallback?.let { connection ->
                CustomTabsClient.bindCustomTabsService(currentContext, "com.android.chrome", connection)
            }
        }
    }

    fun newSession(): CustomTabsSession? {
        log.d(TAG, "newSession")
        // Returns null before the service connects, after a disconnect or after release.
        return customTabsSession?.newSession(this)
    }

    fun release() {
        log.d(TAG, "onDestroy")
        connectionCallback?.let {
            // If unbindService throws IllegalArgumentException, as Android does for a connection
            // that is not bound, the error is logged and the context is kept. The fields below are
            // cleared either way.
            try {
                context?.unbindService(it)
                context = null
            } catch (e: IllegalArgumentException) {
                log.e(TAG, "onDestroy unbindService exception", e)
            }
        }
        listener = null
        customTabsSession = null
        connectionCallback = null
    }

    fun onCustomTabsServiceConnected(componentName: ComponentName, customTabsClient: CustomTabsClient?) {
        // The client is stored before the login screen is requested, so a newSession call made
        // from that screen finds it.
        customTabsSession = customTabsClient
        (listener as AuthWebUiActivity?)?.showLoginScreen2()
    }

    fun onCustomTabsServiceDisconnected() {
        customTabsSession = null
    }

    companion object {

        val DEFAULT_FLAGS = 0
        val TAG = "cw.a"
    }

    interface CustomTabsListener
}
