/*
 * Collects typed search terms and joins them into one query string.
 */
package app.search3

import java.util.ArrayList

class QueryBuilder {

    private val queries = ArrayList<Query>()

    /**
     * Each term is prefixed with its type and a colon, and terms are joined by '+'. For example,
     * (1, "cat") then (2, "dog") gives "1:cat+2:dog", and an empty list gives "".
     */
    fun toQueryString(): String {
        val builder = StringBuilder()
        for (query in queries) {
            if (builder.isNotEmpty()) {
                builder.append('+')
            }
            if (query.type != null) {
                builder.append(query.type).append(':')
            }
            builder.append(query.term)
        }
        return builder.toString()
    }

    fun addQuery(type: Int, term: String) {
        queries.add(Query(type, term))
    }

    private data class Query(val type: Int?, val term: String)
}
