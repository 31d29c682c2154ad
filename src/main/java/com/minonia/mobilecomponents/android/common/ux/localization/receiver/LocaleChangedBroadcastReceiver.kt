/*
 * Reacts to system locale-change broadcasts by injecting its own dependencies on demand and
 * passing the current language region string to the localization manager.
 */
package com.minonia.mobilecomponents.android.common.ux.localization.receiver

import android.content.Context
import android.content.Intent
import com.minonia.android.common.injection.InjectableBroadcastReceiver
import com.minonia.mobilecomponents.android.common.ux.localization.LocalizationManager
import javax.inject.Inject
import javax.inject.Provider

/**
 * Listens on [Intent.ACTION_LOCALE_CHANGED] broadcasts and sends the new language region to [LocalizationManager].
 */
class LocaleChangedBroadcastReceiver : InjectableBroadcastReceiver() {

    @Inject
    lateinit var localizedStrings: LocalizationManager

    @Inject
    lateinit var languageRegionProvider: Provider<String>

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        // The lateinit fields are read only after injectApp(context) returns true; on false the
        // broadcast is ignored.
        if (!injectApp(context)) return

        if (intent.action == Intent.ACTION_LOCALE_CHANGED) {
            // get() is called on each matching broadcast.
            localizedStrings.setLocale(languageRegionProvider.get())
        }
    }
}
