/*
 * Declares callbacks that report the error or completion of feature work.
 */
package app.feature3

interface FeatureListener {
    fun onError(error: Throwable)
    fun onComplete()
}
