/*
 * Declares one predicate that decides whether a given CloudItem is accepted.
 */
package transfer2

import app.cloud.items.CloudItem

interface TransferFilter {
    fun accepts(item: CloudItem): Boolean
}
