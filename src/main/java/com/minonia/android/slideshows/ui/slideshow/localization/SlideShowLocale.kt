/*
 * Value type for a slide show locale: a language code and a country code, compared by value. The
 * factory parses "language_COUNTRY" codes such as "fr_CA", and for any locale that parse produces,
 * code rebuilds the same string.
 */
package com.minonia.android.slideshows.ui.slideshow.localization

public class SlideShowLocale(public val languageCode: String, public val countryCode: String) {

    public val code: String get() = "${languageCode}_${countryCode}"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlideShowLocale) return false

        if (languageCode != other.languageCode) return false
        return countryCode == other.countryCode
    }

    override fun hashCode(): Int {
        var result = languageCode.hashCode()
        result = 31 * result + countryCode.hashCode()
        return result
    }

    override fun toString(): String = "SlideShowLocale(languageCode=$languageCode, countryCode=$countryCode)"

    public companion object Factory {

        /**
         * parse uses matchEntire, so "fr_CA" matches, while "fr", "fr_ca" and "fr_CA_x" do not and
         * make parse throw IllegalArgumentException.
         */
        public val pattern: Regex = Regex("([a-z]{2})_([A-Z]{2})")

        public fun parse(code: String): SlideShowLocale {
            val match = pattern.matchEntire(code) ?: throw IllegalArgumentException("The code passed has a wrong " +
                "format: '${code}'")
            return SlideShowLocale(match.groupValues[1], match.groupValues[2])
        }
    }

}
