/*
 * Connects a NotifierRegister to Firebase messaging by acting as its token-refresh listener and as
 * a remote message handler. Construction always sets the token listener, but adds the message
 * handler only if the register is enabled at that moment. Token refreshes and incoming
 * notifications act only when isRegistered returns true. A notification payload with the code 7
 * marker leads to handleRegistrationRevoked. register runs the registration as a coroutine on a
 * context taken from ContextPool.
 */
package com.minonia.android.features.obtazo

import com.google.firebase.messaging.RemoteMessage
import com.minonia.android.coroutines.ContextPool
import com.minonia.android.features.obtazo.notifier.NotifierRegister
import com.minonia.android.features.obtazo.notifier.TokenRefreshListener
import com.minonia.android.firebase.FirebaseMessagingUtils
import com.minonia.android.firebase.RemoteMessageHandler
import com.minonia.android.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

open class NotifierHandler
(private val log: Logger,
 private val notifierRegister: NotifierRegister,
 private val firebaseMessagingUtils: FirebaseMessagingUtils,
 contextPool: ContextPool = ContextPool()) :
        CoroutineScope, TokenRefreshListener, RemoteMessageHandler {

    // The context is taken once at construction, and every coroutine this scope launches uses it.
    private val contextFromPool = contextPool.getContext()

    override val coroutineContext: CoroutineContext
        get() = contextFromPool

    init {
        log.d(TAG, "init " + notifierRegister.isEnabled())
        notifierRegister.setTokenRefreshListener(this)
        if (notifierRegister.isEnabled()) {
            firebaseMessagingUtils.addRemoteMessageHandler(this)
        }
    }

    override fun onTokenRefresh(newToken: String) {
        log.d(TAG, "refreshToken " + notifierRegister + ".isRegistered() " + isRegistered())
        // A new token is forwarded only when both checks pass; otherwise it is dropped, not
        // stored.
        if (notifierRegister.isEnabled() && isRegistered()) {
            notifierRegister.updateToken(newToken)
        }
    }

    // Returns true only when registered, the data map is non-empty and it holds a "notification"
    // entry, even if that entry does not carry code 7; otherwise returns false.
    override fun handleRemoteMessage(remoteMessage: RemoteMessage): Boolean {
        if (isRegistered()) {
            if (remoteMessage.data.isNotEmpty()) {
                val dataPayload = remoteMessage.data["notification"]
                if (dataPayload != null) {
                    log.d(TAG, "Message data payload notification: $dataPayload")
                    // This is a plain text match on the payload, so it requires exactly "code":7
                    // with no space after the colon.
                    if (dataPayload.contains("\"code\":7")) {
                        handleRegistrationRevoked()
                    }
                    return true
                }
            }
        }
        return false
    }

    protected open fun isRegistered(): Boolean{
        throw NullPointerException()
    }

    protected open fun handleRegistrationRevoked(){
        throw NullPointerException()
    }

    protected open fun clearRegistration() {
        log.d(TAG, "clearRegistration " + notifierRegister.isEnabled() + " " + isRegistered())
        // The handler is removed before unregistering, so messages arriving afterwards are not
        // handled here.
        firebaseMessagingUtils.removeRemoteMessageHandler(this)
        notifierRegister.unregister()
    }

    fun register() {
        // When isRegistering returns true, nothing is launched.
        if (!isRegistering())
            launch(context = coroutineContext) {
                log.d(TAG, "register I'm working in thread ${Thread.currentThread().name}")
                notifierRegister.register(this@NotifierHandler)
                log.d(TAG, "register called")
            }
    }

    open fun isRegistering(): Boolean {
        throw NullPointerException()
    }


    companion object {
        private const val TAG = "NotifierHandler"
    }

}
