/*
 * Declares one operation that takes text and returns a Boolean.
 */
package text

interface TextParser {
    fun parse(text: String): Boolean
}
