package app.config2

/**
 * Interface for registration callbacks to handle success and error scenarios.
 *
 * @param T The type of success value
 */
interface RegistrationCallback<T> {
    fun onSuccess(value: T)
    /**
     * Either argument may be null, as when no response or cause exists.
     */
    fun onError(response: T?, error: Throwable? = null)
}
