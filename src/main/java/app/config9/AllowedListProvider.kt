/*
 * Supplies the allowed media folder list, which may be null.
 */
package app.config9

interface AllowedListProvider {
    fun getAllowedList(): AllowedMediaList?
}
