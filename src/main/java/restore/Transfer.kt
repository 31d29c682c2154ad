/*
 * A startable transfer exposing its observable state and accepting a progress listener.
 */
package restore

import app.transfer.DataClassTransferObservers

interface Transfer {

    fun start()

    fun getState(): DataClassTransferObservers

    fun setListener(listener: TransferProgressListener)
}
