/*
 * Exposes a MediaUrlHolder's absolute media URL, possibly null, as the base URL.
 */
package app.media.request

class BaseUrlAdapter(private val source: MediaUrlHolder) : BaseUrlSource {

    override fun getBaseUrl() = source.getAbsMediaUrl()

}
