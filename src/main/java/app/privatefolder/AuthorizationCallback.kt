package app.privatefolder

import com.minonia.mobilecomponents.android.privatefolder.auth.AuthorizationException

/**
 * onSessionValid fires when no new sign-in is needed; onRegistered and onAuthorized follow a
 * finished ID3 flow.
 */
interface AuthorizationCallback {

    /**
     * Invoked when user tries to open private folder, using valid authenticated session.
     */
    fun onSessionValid()

    /**
     * Invoked when brand new user successfully registered to private folder.
     */
    fun onRegistered()

    /**
     * Invoked when user authorized to use private folder.
     */
    fun onAuthorized()

    /**
     * Invoked when user authorization has failed.
     */
    fun onError(exception: AuthorizationException)
}
