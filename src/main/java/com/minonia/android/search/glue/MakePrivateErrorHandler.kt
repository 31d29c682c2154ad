/*
 * Routes any throwable passed to it to the provider's retrieve-items error handler.
 */
package com.minonia.android.search.glue

internal class MakePrivateErrorHandler(
    private val provider: SearchItemActionProviderImpl
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        provider.onRetrieveItemsError(it)
    }
}
