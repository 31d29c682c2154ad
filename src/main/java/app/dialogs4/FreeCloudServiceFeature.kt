/*
 * Offers an informational dialog about a free cloud service and decides whether that dialog may be
 * offered. isAvailable combines a remote feature flag, the configured operator key and a stored
 * preference. launch builds a non-cancelable dialog whose dismiss button goes through
 * DialogClickListener kind 0 to onDialogDismissed, which writes false to the preference store.
 * isSupported is always false, and createIntent returns an empty Intent.
 */
package app.dialogs4

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import app.activity2.ActivityIntentHandler
import apiconfig.ApiConfigManager
import apiconfig.FeatureChecker
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import preferences.PreferenceStore

class FreeCloudServiceFeature(private val log: Logger, private val featureManagerProvider: javax.inject.Provider<FeatureChecker>,
                              private val dialogFactory: DialogFactory, private val preferencesEndPoint: PreferenceStore,
                              private val apiConfigManager: ApiConfigManager) : ActivityIntentHandler {


    /**
     * Does nothing for a null activity; otherwise the activity supplies both the strings and the
     * dialog context.
     */
    override fun launch(activity: Activity?) {
        activity?.run {
            DialogDetails(this, DialogDetails.MessageType.INFORMATION,
                    getString(R.string.access_to_lorsavex), getString(R.string.free_of_charge),
                    null, null, getString(R.string.free_cloud_service_dismiss),
                    null).also { dialogDetails ->
                dialogDetails.setNegativeListener(DialogClickListener(this@FreeCloudServiceFeature, 0))
                // Making it non-cancelable means back presses and outside taps cannot close it, so
                // only the dismiss button can.
                dialogFactory.createDetailsDialog(dialogDetails).apply {
                    this.setCancelable(false)
                }
            }
        }
    }

    override fun isSupported() = false
    override fun isAvailable(): Boolean {
        // The checker is fetched from the provider on every call rather than held by the instance.
        val featureFlag = featureManagerProvider.get().isFeatureEnabled("freeCloudService")
        val defaultOpco = apiConfigManager.opcoKey
        val featureLaunched = preferencesEndPoint.isFreeCloudService
        log.d(TAG, "canLaunchFeature(), featureFlag: %b, defaultOpco: %s, featureLaunched: %b", featureFlag, defaultOpco, featureLaunched)
        // All three conditions must hold. For example, flag on, key "de" and preference true gives
        // true, while key "us" gives false whatever the other two are.
        return featureFlag && defaultOpco != "us" && featureLaunched
    }

    override fun createIntent(context: Context) = Intent()


    companion object {
        private const val TAG = "b"

        // This lives in the companion but reads the instance's private preference store, which
        // companion code is allowed to access.
        @JvmStatic
        fun onDialogDismissed(feature: FreeCloudServiceFeature, dialogInterface: DialogInterface) {
            // The false value is written before the dismiss, so the choice is stored even though
            // the dialog then closes.
            feature.preferencesEndPoint.putBoolean("FREE_CLOUD_SERVICE_KEY", false)
            dialogInterface.dismiss()
        }
    }
}
