package app.cloud2

/**
 * Print-flow events: received items, ready folder item, share link, cancel, retry.
 */
interface PrintActionListener : CloudListener {
    fun onPrintItemReceived(sharedMediaMap: SharedMediaMap)
    fun onSelveTroItemReady(mediaItem: MediaItem)
    fun onShareLinkCreated(shareLink: String, shareAuthHeaderValue: String)
    fun onCancelled()
    fun onRetry()
}
