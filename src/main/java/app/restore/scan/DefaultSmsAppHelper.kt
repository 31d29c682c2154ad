/*
 * Adapts the ActivityHost and ScanCallback interfaces onto four injected collaborators: text and
 * string resources go through the label replacer, intent and finish events go to the analytics
 * session manager, and restoreDefaultSmsApp asks the provider for the checker on each call.
 * setMessage and getTitle share the "previousDefaultSmsApp" preference, so getTitle returns
 * whatever setMessage last stored.
 */
package app.restore.scan

import android.content.Intent
import app.analytics5.AnalyticsSessionManager
import app.permissions.ActivityHost
import app.permissions.DefaultSmsAppChecker
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import javax.inject.Provider
import preferences.PreferenceStore

class DefaultSmsAppHelper(private val defaultSmsAppUtilsProvider: Provider<DefaultSmsAppChecker>,
                                              private val preferencesEndPoint: PreferenceStore,
                                              private val placeholderHelper: AppLabelReplacer,
                                              private val analyticsSessionManager: AnalyticsSessionManager):ActivityHost, ScanCallback{
    override fun setMessage(s: String?) {
        preferencesEndPoint.applyString("previousDefaultSmsApp", s)
    }

    override fun restoreDefaultSmsApp() {
        defaultSmsAppUtilsProvider.get().checkNotDefaultMessagingApp()
    }

    override fun resolveText(original: String): String {
        return placeholderHelper.replaceApplicationLabel(original)
    }

    /**
     * Only the event is reported; the intent's contents are not read.
     */
    override fun handleIntent(intent: Intent) {
        analyticsSessionManager.onIntentReceived()
    }

    override fun finish() {
        analyticsSessionManager.onFinish()
    }

    override fun getStringRes(resId: Int): String {
        return placeholderHelper.getStringWithLabel(resId)
    }

    /**
     * Intentionally does nothing for this host.
     */
    override fun dismiss() {

    }
    override fun getTitle():String{
        return preferencesEndPoint.getString("previousDefaultSmsApp")
    }
}
