/*
 * Describes a SELECT query as parts and renders it as SQL text, either whole through toSql or as
 * separate projection, selection, argument and sort-plus-limit strings for APIs that take these
 * apart. Selection text and its args both come from the matcher, and both are skipped when it
 * equals the constructor default. For example, table "items", distinct, projection [name, size],
 * sorter NAME_ASC and Limit(10, 20) give "SELECT DISTINCT name, size FROM items ORDER BY name
 * COLLATE NOCASE ASC LIMIT 20,10".
 */
package com.minonia.mobilecomponents.android.clientsync.supportingclasses

import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher

class FetchRequest
@JvmOverloads
constructor(
        private val tableName: String?,
        private val distinct: Boolean = false,
        private val projection: List<String> = emptyList(),
        private val matcher: Matcher = Matcher.d,
        private val sorters: Set<Sorter> = emptySet(),
        private val limit: Limit = Limit.UNLIMITED,
        private val extra: Matcher = Matcher.d) {

    val joins: Matcher.Joins? = null
    private val groups: List<String> = emptyList()

    fun getExtraSql(): String {
        return this.extra.e()
    }

    /**
     * Get the sort clause for the current request, no limit.
     * @return String
     */
    fun getSortClause(): String {
        // sorters are ordered by their priority before being joined
        val list = sorters.sortedBy { it.priority }
        // sortedBy is stable, so sorters with equal priority keep the set's iteration order.
        return list.joinToString(", ") {
            it.toSql()
        }
    }

    fun getProjectionSql(): String {
        return if (this.projection.isNotEmpty()) this.projection.joinToString(", ") else "*"
    }

    fun getSelectionSql(): String {
        return if (matcher != Matcher.d) matcher.e() else ""
    }

    /** The values for the `?` placeholders of the selection, in order. */
    val selectionArgs: Array<String>
        get() = if (matcher != Matcher.d) matcher.selectionArgs() else emptyArray()

    fun toProjectionArray(): Array<String> = this.projection.toTypedArray()

    fun toSqlWithLimit(): String {
        // Yields only the ORDER BY body plus LIMIT, without the ORDER BY keyword, e.g. "size ASC
        // LIMIT 5".
        return getSortClause() + (if (Limit.UNLIMITED != limit) " LIMIT " + limit.toSql() else "")
    }

    fun toSql(): String {
        val sb = StringBuilder("SELECT")
        if (distinct) {
            sb.append(" DISTINCT")
        }

        sb.append(" ").append(getProjectionSql())
        sb.append(" FROM ").append(tableName)

        if (getSelectionSql().isNotEmpty()) {
            sb.append(" WHERE ").append(getSelectionSql())
        }

        // groups is always empty here, so no GROUP BY is emitted.
        if (groups.joinToString(", ").isNotEmpty()) {
            sb.append(" GROUP BY ").append(groups.joinToString(", "))
        }

        if (getSortClause().isNotEmpty())
            sb.append(" ORDER BY ").append(getSortClause())
        if (Limit.UNLIMITED != limit) sb.append(" LIMIT ").append(limit.toSql())
        return sb.toString()
    }
}
