/*
 * Forwards any collage creation error to the provider's item retrieval error handling.
 */
package com.minonia.android.search.glue

internal class CreateCollageErrorHandler(private val provider: SearchItemActionProviderImpl) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        provider.onRetrieveItemsError(it)
    }
}
