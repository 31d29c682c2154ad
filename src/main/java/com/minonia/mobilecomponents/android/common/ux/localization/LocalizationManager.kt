/*
 * Keeps localized string tables per locale and rebuilds them from the "localization" configuration
 * value whenever the configuration source reports an update. Construction registers this as
 * observer and takes the locale from the injected provider. configurationUpdated fills the tables,
 * and getString and formatString read them, falling back first to a same-language locale and then
 * to the caller's default. Placeholder formatters live in an ordered map that starts with a
 * date-time formatter and can be extended at runtime.
 */
package com.minonia.mobilecomponents.android.common.ux.localization

import androidx.compose.foundation.text.b_2
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.localization.exception.LocalizationError
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade
import config.update.ConfigurationListener
import localization.format.DateTimeFormatter
import localization.format.PlaceholderFormatter
import localization.format.PlaceholderFormatterIdentifier
import javax.inject.Provider
import java.util.Locale

class LocalizationManager constructor (
    private val log: Logger,
    private val configurationSdk: ConfigurationFacade,
    private val languageRegionProvider: Provider<String>
) : ConfigurationListener {

    private val LOCALIZATION_JSON_KEY: String = "localization"

    private val defaultFormatters: Map<PlaceholderFormatterIdentifier, PlaceholderFormatter> =
        mapOf (
            DateTimeFormatter.dateTimeIdentifier to DateTimeFormatter(localizedStrings = this),
        )
    /**
     * Copy of the defaults, so registerFormatter changes only this map; insertion order is kept.
     */
    private val formatters: LinkedHashMap<PlaceholderFormatterIdentifier, PlaceholderFormatter> = LinkedHashMap(defaultFormatters)
    private val localeStrings: HashMap<String, LocaleStrings> = HashMap()
    /**
     * Replaced in init by the provider value and later by setLocale. It is compared against the
     * top-level keys of the configuration map.
     */
    private var locale: String = Locale.getDefault().toString()

    init {
        configurationSdk.registerObserver(this)
        configurationSdk.getPreferenceValue(HashMap<String, Any>().javaClass, LOCALIZATION_JSON_KEY, HashMap<String, Any>())
        locale = languageRegionProvider.get()
    }

    override fun configurationUpdated(hasChange: Boolean, exception: SncException?) {
        log.d("configurationUpdated hasChange", hasChange.toString())
        val highlightLocalization: HashMap<String, HashMap<String, Any>>
        try {
            val json = configurationSdk.getConfigValue(LOCALIZATION_JSON_KEY)
            // Unchecked cast: outer keys are locale names, and the inner maps are that locale's
            // raw entries in the form LocaleStrings expects.
            highlightLocalization = json as HashMap<String, HashMap<String, Any>>
            if (highlightLocalization.isEmpty()) {
                log.e(TAG,"The json is empty.")
                // On an empty or failing config the previous tables stay in place, because the
                // return comes before the clear.
                return
            }
            log.d(TAG, " key : %s : highlightLocalization : %s", LOCALIZATION_JSON_KEY, highlightLocalization)
        } catch (e: Exception) {
            log.e(TAG,"Couldn't recover localization value", e)
            return
        }
        localeStrings.clear()
        highlightLocalization.forEach {key ->
            log.d(TAG, " key : %s : value : %s", key.key, key.value)
            localeStrings[key.key] = LocaleStrings(key.value, this)
        }
    }

    @Throws(LocalizationError::class)
    fun getString(key: String, defaultValue: String, args: HashMap<String, LocalizedArgument>): String {
        return try {
            formatString(key, args)
        } catch (e: Throwable) {
            log.e(TAG,"Couldn't format string, returning default value", e)
            // Any failure, including an unsupported locale or a missing key, yields the default
            // text run through the same placeholder step.
            b_2.g(defaultValue, args, this)
        }
    }

    @Throws(LocalizationError::class)
    internal fun formatString(key: String, args: HashMap<String, LocalizedArgument>): String {
        // Example: locale "fr_CA" with only "fr_FR" loaded matches on "fr". When several locales
        // share the language, HashMap order picks one, and a key missing there is not retried in
        // the others.
        if (!localeStrings.containsKey(locale)){
            // fall back to any locale of the same language
            localeStrings.forEach { locales ->
                if (locales.key.split("_")[0] == locale.split("_")[0])
                    return locales.value.getFormattedString(key, args)
            }
            log.e(TAG,"locale unsupported")
            throw LocalizationError(LocalizationError.ErrorType.UnsupportedLocale, "locale unsupported.")
        } else {
            return localeStrings[locale]?.getFormattedString(key, args)
                ?:throw LocalizationError(LocalizationError.ErrorType.UnsupportedLocale)
        }

    }

    fun registerFormatter(formatterIdentifier: PlaceholderFormatterIdentifier, formatter: PlaceholderFormatter) {
        formatters[formatterIdentifier] = formatter
    }

    fun getFormatters(): Map<PlaceholderFormatterIdentifier, PlaceholderFormatter> {
        // Returns the live map, so later registrations are visible to anyone holding it.
        return formatters
    }

    fun setLocale(locale: String) {
        // Takes effect on the next lookup; the tables are not reloaded.
        this.locale = locale
    }

    companion object {
        private const val TAG: String = "b"
    }

}
