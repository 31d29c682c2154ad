/*
 * Callback pair reporting whether a story load finished or failed.
 */
package app.stories.notification

interface StoryLoadListener {
    fun onLoadComplete()
    fun onLoadFailed()
}
