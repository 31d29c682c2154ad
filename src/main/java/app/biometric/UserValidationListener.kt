/*
 * Callbacks that receive the single outcome of one user validation request.
 */
package app.biometric

interface UserValidationListener {
    fun onValidated()
    fun onCancelled()
    fun onFailed()
    fun onNotSecure()
}
