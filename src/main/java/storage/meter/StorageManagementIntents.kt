/*
 * Launches StorageManagementActivity through the ActivityIntentHandler contract and builds its
 * intent with CommonUtils and the IntentFactory. Support follows the storage-management feature
 * flag, while isAvailable always returns true.
 */
package storage.meter

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.activity2.ActivityIntentHandler
import clientsync.CommonUtils
import com.minonia.android.features.storage.view.StorageManagementActivity
import app.producers.IntentFactory

class StorageManagementIntents(
    private val storageInfoUpdateController: StorageFeatures,
    private val intentFactory: IntentFactory
) : ActivityIntentHandler {

    override fun launch(activity: Activity?) {
        if (activity == null) {
            return
        }
        createIntent(activity).also {
            // Assigning flags replaces any flags that createIntent set. Only
            // FLAG_ACTIVITY_CLEAR_TOP is left, so an existing StorageManagementActivity comes
            // forward and the activities above it are cleared.
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(it)
        }
    }

    override fun createIntent(context: Context): Intent =
        CommonUtils.newIntent(intentFactory, context, StorageManagementActivity::class.java)

    override fun isAvailable(): Boolean = true

    override fun isSupported(): Boolean = storageInfoUpdateController.isStorageManagementAllowed()
}
