/*
 * Contract to start or cancel a backup, manage listeners, and list pending transfer items, which
 * may be null.
 */
package app.backup2

import app.transfer.DataClassTransferObservers

interface BackUpController {

    fun startBackUp()

    fun cancelBackUp()

    fun addListener(listener: BackUpListener)

    fun removeListener(listener: BackUpListener)

    fun getPendingItems() : List<DataClassTransferObservers>?
}
