/*
 * Listener told about a transfer item's integer status change or its new name.
 */
package app.listeners2

import app.transfer.DataClassTransferObservers

interface ItemListener {

    fun onItemStatusChanged(item: DataClassTransferObservers?, newStatus: Int)

    fun onItemRenamed(item: DataClassTransferObservers?, newName: String?)

}
