package language

/**
 * Supplies the language code (lcid) sent with requests.
 */
interface LanguageCodeProvider {
    val lcid: String
}
