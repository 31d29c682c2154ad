package com.minonia.mobilecomponents.android.playlist.models

/**
 * Defines a playlist query.
 * @param offset the starting point from where playlist query will return result.
 * @param limit  number of records should return in a query.
 * @param sortOrder sorting order of query
 * @param isAscending Order of query should be asc/desc,
 */
class PlaylistQuery(
        val offset: Int, val limit: Int,
        val sortOrder: String?,
        val isAscending: Boolean)
