package app.locale

/**
 * This class represents locale that application works with.
 * It has it's own custom Locale interface to the platform locale instance.
 * The purpose of it to hide platform class (e.g. java.util.Locale).
 */
class AppLocale(private val platformLocale: PlatformLocale) {

    /**
     * Two locales are equal when their language tags match, whatever PlatformLocale backs them.
     * hashCode uses the same tag so hashed collections stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AppLocale) return false
        if (this === other) return true
        return getLanguageTag() == other.getLanguageTag()
    }

    fun getPlatformLocale() = platformLocale

    fun getLanguageTag(): String = platformLocale.languageTag()

    override fun hashCode(): Int = getLanguageTag().hashCode()

    override fun toString(): String = getLanguageTag()

    companion object
}
