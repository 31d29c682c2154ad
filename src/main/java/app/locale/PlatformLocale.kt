package app.locale

/**
 * Wrapper around "platform" locale, e.g. java.util.Locale.
 * Used to provide abstraction from the underlying locale class.
 */
interface PlatformLocale {

    /**
     * AppLocale bases equals, hashCode and toString on this value. Wrappers that return the same
     * tag count as the same locale.
     */
    fun languageTag(): String
}
