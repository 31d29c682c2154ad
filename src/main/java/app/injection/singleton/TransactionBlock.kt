/*
 * Callback that receives the open database to run work inside a transaction.
 */
package app.injection.singleton

import android.database.sqlite.SQLiteDatabase

interface TransactionBlock {

    fun execute(database: SQLiteDatabase)
}
