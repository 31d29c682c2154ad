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

    /**
     * A thumbnail asked for with CloudServiceClient.requestThumbnail is ready at thumbnailPath (a
     * local file path or an http URL); every registered listener hears it, and listeners that did
     * not ask for this token ignore it, as this default does.
     */
    fun onThumbnail(token: String?, thumbnailPath: String) {
    }
}
