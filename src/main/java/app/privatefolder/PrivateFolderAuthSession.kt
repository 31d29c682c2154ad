/*
 * Tracks whether opening the private folder needs fresh authorization, using three mutable values:
 * a session start time, an auth-needed flag and an in-ID3 flag. A session counts as valid only
 * after startAuthSession has recorded the current time, and only until configuration.retryCount
 * seconds have passed. invalidateAuthSession both demands auth and zeroes the start time.
 * checkAuthNeeded combines the flag with the session window.
 */
package app.privatefolder

import app.config8.ConfigProvider
import com.minonia.android.util.Logger
import java.util.Date

class PrivateFolderAuthSession(private val configuration: ConfigProvider, private val log: Logger) {

    private var authNeeded: Boolean = false
    /**
     * Zero means no session has started; invalidateAuthSession resets it to zero.
     */
    private var authSessionStart = 0L
    private var userInId3 = false

    fun invalidateAuthSession() {
        log.d("PrivateFolderAuthSession", "invalidateAuthSession")
        authNeeded = true
        authSessionStart = 0L
    }

    val isAuthSessionValid: Boolean
        get() {
            var isValid = false
            if (0L == authSessionStart) {
                log.d("PrivateFolderAuthSession", "isValidAuthSession returning false because authSession is 0")
            } else {
                // The elapsed time is in milliseconds, so retryCount is read as seconds: with
                // retryCount 300, the session is valid for 299999 ms after the start and invalid
                // from 300000 ms.
                isValid = (System.currentTimeMillis() - authSessionStart < configuration.retryCount * 1000)
                log.d("PrivateFolderAuthSession", "isValidAuthSession returning : $isValid , ${Date(System.currentTimeMillis())}")
            }
            return isValid
        }

    fun setAuthNeeded(authNeeded: Boolean) {
        log.d("PrivateFolderAuthSession", "setAuthNeeded $authNeeded")
        this.authNeeded = authNeeded
    }

    fun setUserInId3(userInId3: Boolean) {
        log.d("PrivateFolderAuthSession", "setUserInId3 $userInId3")
        this.userInId3 = userInId3
    }

    fun startAuthSession() {
        authSessionStart = System.currentTimeMillis()
        log.d("PrivateFolderAuthSession", "startAuthSession ${Date(authSessionStart)}")
    }

    fun isUserInId3(): Boolean {
        return userInId3
    }

    fun checkAuthNeeded(): Boolean {
        // Auth is needed only when it was requested and the session window is not open, so a
        // still-valid session suppresses a pending request.
        val isAuthNeeded = authNeeded && !isAuthSessionValid
        log.d("PrivateFolderAuthSession", "isAuthNeeded $isAuthNeeded")
        return isAuthNeeded
    }
}
