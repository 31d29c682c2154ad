package quaroza

import android.net.Uri
import com.minonia.android.quaroza.exception.QuaroZaException

/**
 * Only shareMessage and recipients declare QuaroZaException, so Java callers must catch it for
 * those two getters alone.
 */
interface QuaroZaClient {
    ///
    /// Share Details
    ///

    /**
     * Share id of the share
     *
     * @return the specific share id
     */
    val shareId: String

    /**
     * Share url of the share
     * @return the specific share url
     */
    val shareUrl: String

    /**
     *  Share label for the share
     */
    val shareLabel: String

    /**
     * Message for the share
     *
     * @exception QuaroZaException when getting the message fails
     */
    @get:Throws(QuaroZaException::class)
    val shareMessage: String

    /**
     * Uri for the share
     */
    val shareUri: Uri

    /**
     * Recipients for the share
     *
     * @exception QuaroZaException when getting the recipients fails
     */
    @get:Throws(QuaroZaException::class)
    val recipients: List<String>

    ///
    /// Actions
    ///

    /**
     * Cancels the share
     */
    fun cancelShare()
}
