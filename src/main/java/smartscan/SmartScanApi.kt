package smartscan

import android.app.Activity
import com.minonia.android.features.uxrefreshia.lorsavex.SmartScanListener

/**
 * Entry point of the smart scan feature. The home screen initializes it once, when the feature is
 * enabled, with the activity that hosts it and the listener that receives its events.
 */
interface SmartScanApi {

    fun initialize(activity: Activity, listener: SmartScanListener)
}
