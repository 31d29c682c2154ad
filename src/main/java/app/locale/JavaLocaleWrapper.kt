package app.locale

import java.util.Locale

/** [PlatformLocale] specialized for java.util.Locale. */
class JavaLocaleWrapper(
    private val javaLocale: Locale
) : PlatformLocale {

    /**
     * BCP 47 form from java.util.Locale, e.g. Locale("en", "US") gives "en-US".
     */
    override fun languageTag(): String = javaLocale.toLanguageTag()

    /** Extra API for android code to be available to get underlying java.util.Locale. */
    fun getJavaLocale(): Locale = javaLocale
}
