/*
 * Hands any throwable it receives to the provider's retrieve-items error callback.
 */
package com.minonia.android.search.glue

internal class ShareErrorHandler(
    private val provider: SearchItemActionProviderImpl
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        provider.onRetrieveItemsError(it)
    }
}
