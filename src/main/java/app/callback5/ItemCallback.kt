/*
 * Callback receiving an integer action code together with an item id.
 */
package app.callback5

interface ItemCallback {
    fun onItemAction(action: Int, itemId: String)
}
