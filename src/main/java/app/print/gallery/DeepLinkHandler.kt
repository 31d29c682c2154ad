package app.print.gallery

import app.auth5.EventLogger

/**
 * Provides an interface to provide feedback on deep links to the clients
 *
 */
class DeepLinkHandler : EventLogger {

    interface DeepLinkListener {
        fun onDeepLink(deepLink: String, deepLinkSource: String, linkType: Int)
    }

    private var listener: DeepLinkListener? = null

    /**
     * Events logged before a listener is set are dropped. productName is passed on as the deep
     * link source.
     */
    override fun logEvent(deepLink: String, productName: String, linkType: Int) {
        listener?.onDeepLink(deepLink, productName, linkType)
    }

    /**
     * Replaces any earlier listener, so only one is notified.
     */
    fun setListener(listener: DeepLinkListener) {
        this.listener = listener
    }
}
