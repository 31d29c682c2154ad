/*
 * Runs a TransactionBlock inside a non-exclusive SQLite transaction that commits only if the block
 * returns normally.
 */
package app.injection.singleton

import android.database.sqlite.SQLiteDatabase
import com.google.auto.factory.AutoFactory

@AutoFactory
class TransactionRunner constructor(
    private val database: SQLiteDatabase
) {
    fun runInTransaction(block: TransactionBlock) {
        database.beginTransactionNonExclusive()
        try {
            block.execute(database)
            database.setTransactionSuccessful()
        } finally {
            // Runs even when the block throws; setTransactionSuccessful was then skipped, so the
            // work rolls back and the exception still propagates.
            database.endTransaction()
        }
    }
}
