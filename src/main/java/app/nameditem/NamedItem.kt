/*
 * Base type for named items, with a plain subtype and an integer-coded one.
 */
package app.nameditem

abstract class NamedItem(val name: String) {
    class PlainItem(name: String) : NamedItem(name)
    class CodedItem(name: String, val code: Int) : NamedItem(name)
}
