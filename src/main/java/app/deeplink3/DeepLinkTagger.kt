/*
 * Marks an intent as launched from a deep link and stores the given app name as an extra.
 */
package app.deeplink3

import android.content.Intent
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.minonia.android.util.Logger

class DeepLinkTagger(nabUtil: NabUtil, private val log: Logger) {
    fun tagDeepLink(intent: Intent, appName: String) {
        intent.putExtra("from_deeplink", true)
        intent.putExtra("refferer", appName)
    }
}
