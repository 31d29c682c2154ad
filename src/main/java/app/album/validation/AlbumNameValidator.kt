/*
 * Checks an album name: empty, over 255 characters or holding characters outside the pattern's
 * class gives a CodedItem with errorMessageId; any other name gives a PlainItem.
 */
package app.album.validation

import app.nameditem.ItemFactory
import app.nameditem.NamedItem
import java.util.regex.Pattern

open class AlbumNameValidator(
    private val errorMessageId: Int
) : ItemFactory {

    override fun createItem(albumName: String): NamedItem {

        return when {

            albumName.isEmpty() || albumName.length > 255 ->  NamedItem.CodedItem(albumName, errorMessageId)

            !Pattern.matches("^(?:[a-zA-Z0-9-.', ¡-￿])+$", albumName) ->  NamedItem.CodedItem(albumName, errorMessageId)

            else -> NamedItem.PlainItem(albumName)
        }
    }
}
