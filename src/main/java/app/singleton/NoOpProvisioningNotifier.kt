/*
 * ProvisioningServiceNotifier whose failure and completion callbacks both do nothing, ignoring the
 * exception and the data map.
 */
package app.singleton

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException
import com.bridato.syncdrive.android.ui.nab.provisioning.ProvisioningServiceNotifier

class NoOpProvisioningNotifier : ProvisioningServiceNotifier {

    override fun onProvisionFailed(exception: NabException) {}

    override fun onProvisionCompleted(data: MutableMap<String, Any>) {}
}
