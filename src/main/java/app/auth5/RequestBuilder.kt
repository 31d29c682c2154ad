/*
 * Produces ActivityLoginHandler requests in two ways: a simple one from a query and a results
 * flag, or a detailed one from types, paging, source, query, filter and sliding-page arguments.
 */
package app.auth5

import java.util.ArrayList

interface RequestBuilder {

    fun createRequest(withResults: Boolean, query: String?):  ActivityLoginHandler
    fun createDetailedRequest(types: ArrayList<*>?, lastPage: String?, taskSource: String?,
                              query: String?, filter: Boolean, slidingPage: String?): ActivityLoginHandler

}
