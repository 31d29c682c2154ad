package com.minonia.android.slideshows.ui.slideshow.localization

import android.content.res.Resources
import com.minonia.pcloud.android.syncdrive.R
import java.util.Locale

public class SlideShowLocaleProvider(resources: Resources) {

    /**
     * Parsed on first use, so a malformed entry in the resource array throws
     * IllegalArgumentException from resolveLocale, not from the constructor.
     */
    private val supportedLocales: List<SlideShowLocale> by lazy {
        resources.getStringArray(R.array.slideshows_locale_codes)
                .map { SlideShowLocale.parse(it) }
    }

    /**
     * Resolves the locale to be used for the slide show.
     *
     * It gives precedence to device locale, if there is a match in slide show supported locales, it uses it.
     *
     * If there is a match for the language but not for the country, it uses the language with the first family match in
     * the list of slide shows supported locales (except for English, which falls back to the default locale)
     *
     * If there is no match for any, the default locale "en_US" is used
     */
    public fun resolveLocale(): SlideShowLocale {
        // Locale.toString gives "language_COUNTRY", such as "fr_CA". A language-only locale, or
        // one with a script or variant, fails the parse pattern and resolves to the default locale.
        val deviceLocaleCode = Locale.getDefault().toString()
        val deviceLocale = try {
            SlideShowLocale.parse(
                if (localeAliases.containsKey(deviceLocaleCode)) localeAliases.getValue(deviceLocaleCode) else deviceLocaleCode
            )
        } catch (e: IllegalArgumentException) {
            return defaultLocale
        }

        if (deviceLocale in supportedLocales) return deviceLocale

        // The first same-language entry in resource order wins. For example, device "fr_CA" with
        // "fr_FR" listed resolves to fr_FR.
        val languageMatch = supportedLocales.find {
            // English never takes a language-only match, so "en_AU" goes to defaultLocale.
            if (deviceLocale.languageCode == "en") false
            else it.languageCode == deviceLocale.languageCode
        }

        return languageMatch ?: defaultLocale
    }

    public companion object {

        /**
         * Map of aliases to the preferred format for the device locale.
         *
         * Map key is sent by the device in the format language_REGION, and the value is the actual locale that should
         * be used.
         */
        public val localeAliases: Map<String, String> = mapOf(
            "in_ID" to "id_ID" // Indonesian
        )

        private val defaultLocale = SlideShowLocale("en", "US")
    }

}
