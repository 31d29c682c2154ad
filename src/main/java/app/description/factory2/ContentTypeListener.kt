/*
 * Implements CachedDescriptionLoader.StatsSink with an accept method that ignores both of its
 * arguments.
 */
package app.description.factory2

class ContentTypeListener : CachedDescriptionLoader.StatsSink {
    override fun accept(contentType: String, localContentsInfo: CachedDescriptionLoader.TransferStats) {
    }
}
