/*
 * Renders a row limit as SQLite LIMIT text: Limit(10, 20) gives "20,10", an offset of 0 gives just
 * "10", and UNLIMITED marks no limit.
 */
package com.minonia.mobilecomponents.android.clientsync.supportingclasses

data class Limit(val limit: Int = 1,
                 val offset: Int = 0) {
    companion object{
        val UNLIMITED = Limit(-1, 0)
    }

    fun toSql(): String {
        return (if(offset > 0) "$offset," else "") + limit
    }

    override fun toString(): String {
        return "Limit(limit=$limit, offSet=$offset)"
    }

}
