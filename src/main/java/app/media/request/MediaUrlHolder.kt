/*
 * Abstract getter and setter pair for a nullable absolute media URL.
 */
package app.media.request

abstract class MediaUrlHolder {

    abstract fun getAbsMediaUrl(): String?

    abstract fun setAbsMediaUrl(absMediaUrl: String?)
}
