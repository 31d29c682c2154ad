/*
 * Forwards each throwable it receives, unchanged, to the provider's retrieve-items error callback.
 */
package com.minonia.android.search.glue

internal class PlaySlideShowPlaylistErrorHandler(
    private val provider: SearchItemActionProviderImpl
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        provider.onRetrieveItemsError(it)
    }
}
