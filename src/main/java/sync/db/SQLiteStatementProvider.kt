package sync.db

import android.database.sqlite.SQLiteStatement

/**
 * Holds one lazily compiled statement. Equality and hash follow that statement, so they change
 * whenever it is reassigned.
 */
class SQLiteStatementProvider {

    var statement: SQLiteStatement? = null

    override fun toString(): String = "SQLiteStatementProvider(sQLiteStatement=$statement)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SQLiteStatementProvider) {
            return false
        }
        return statement == other.statement
    }

    override fun hashCode(): Int = statement?.hashCode() ?: 0
}
