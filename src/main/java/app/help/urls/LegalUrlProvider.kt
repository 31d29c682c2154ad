/*
 * Resolves the help, privacy, terms and upgrade URLs by trying the localization manager first. It
 * falls back to the SNC config URLs, and for some URLs picks a Spanish variant based on the locale
 * resource. Lookup failures become empty strings, so each getter checks for emptiness rather than
 * null before falling back.
 */
package app.help.urls

import android.content.res.Resources
import android.text.TextUtils
import clock.TextComparator
import com.minonia.android.snc.provider.SncConfigProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.localization.LocalizationManager
import com.minonia.pcloud.android.syncdrive.R
import java.util.HashMap

/**
 * Provides the help, legal and upgrade URLs, preferring localized values.
 */
class LegalUrlProvider(
    private val log: Logger,
    private var localizedStrings: LocalizationManager,
    private var resources: Resources,
    private var textUtils: TextComparator,
    private var sncConfigProvider: SncConfigProvider
) {

    /**
     * Any exception from the lookup is logged as a warning and turned into an empty string, which
     * callers treat as not found.
     */
    private fun getLocalizedString(id: String): String {
        return try {
            localizedStrings.getString(id, "", HashMap())
        } catch (e: Exception) {
            log.w("a", "The value wasn't found: %s", e.message)
            ""
        }
    }

    val helpUrl: String?
        get() {
            var url: String? = getLocalizedString("helpUrl")
            if (TextUtils.isEmpty(url)) {
                // The Spanish config URL is used only when the current locale resource is exactly
                // "es"; a missing config gives empty strings.
                url = selectLocalizedUrl(
                    sncConfigProvider.urls?.helpUrl ?: "", sncConfigProvider.urls?.helpUrl_es_US
                        ?: ""
                )
            }
            return url
        }

    val privacyPolicyFullUrl: String?
        get() {
            var url: String? = getLocalizedString("privacyPolicyUrl")
            if (TextUtils.isEmpty(url)) {
                url = sncConfigProvider.urls?.privpolFullURL
                // The last fallback is the bundled resource string, used when the config has no
                // full URL either.
                if (TextUtils.isEmpty(url)) {
                    url = resources.getString(R.string.privpolFullURL)
                }
            }
            return url
        }

    val privacyPolicyUrl: String?
        get() {
            var url: String? = getLocalizedString("privacyPolicyUrl")
            if (TextUtils.isEmpty(url)) {
                url = selectLocalizedUrl(
                    sncConfigProvider.urls?.privacyPolicyUrl ?: "", sncConfigProvider.urls?.privacyPolicyUrl_es_US
                        ?: ""
                )
            }
            return url
        }

    val termsAndConditionsUrl: String?
        get() {
            var url: String? = getLocalizedString("termsAndConditionsUrl")
            if (TextUtils.isEmpty(url)) {
                url = selectLocalizedUrl(
                    sncConfigProvider.urls?.termsAndConditionsUrl ?: "", sncConfigProvider.urls?.termsAndConditionsUrl_es_US
                        ?: ""
                )
            }
            return url
        }

    val upgradeUrl: String?
        get() {
            var url: String? = getLocalizedString("upgradeUrl")
            if (TextUtils.isEmpty(url)) {
                // Unlike the other getters, this one falls back to an empty string with no locale
                // choice, so it never returns null.
                url = sncConfigProvider.urls?.upgradeUrl ?: ""
            }
            return url
        }

    /**
     * Returns locUrl only when locUrl and the locale are both non-empty and the locale equals
     * "es"; for example, a locale of "es-US" or an empty locUrl returns url.
     */
    fun selectLocalizedUrl(url: String, locUrl: String): String {
        val locale = resources.getString(R.string.current_locale)
        if (!TextUtils.isEmpty(locUrl)) {
            if (!TextUtils.isEmpty(locale)) {
                if (TextUtils.equals(locale, "es")) {
                    return locUrl
                }
            }
        }
        return url
    }
}
