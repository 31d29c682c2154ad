/*
 * Single-method factory contract that turns a name into a NamedItem.
 */
package app.nameditem

interface ItemFactory {
    fun createItem(name: String): NamedItem
}
