package callback

import app.response2.CollectionsResponse

/**
 * Receives one page of collections, or the error that stopped the request.
 */
typealias CollectionCallback = (CollectionsResponse?, Throwable?) -> Unit
