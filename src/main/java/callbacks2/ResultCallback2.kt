/*
 * Reports completion of a valueless operation, either success or a failure's throwable.
 */
package callbacks2

interface ResultCallback2 {
    fun onSuccess()

    fun onError(throwable: Throwable)
}
