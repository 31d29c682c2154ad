/*
 * Callback contract for provisioning: success hands over a mutable result map, and failure hands
 * over the NabException.
 */
package com.bridato.syncdrive.android.ui.nab.provisioning

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException

interface ProvisioningServiceNotifier {

    fun onProvisionCompleted(data: MutableMap<String, Any>)

    fun onProvisionFailed(exception: NabException)
}
