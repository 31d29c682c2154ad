/*
 * Sends every throwable it is invoked with to the provider's retrieve-items error callback.
 */
package com.minonia.android.search.glue

internal class PlaySlideShowErrorHandler(
    private val provider: SearchItemActionProviderImpl
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        provider.onRetrieveItemsError(it)
    }
}
