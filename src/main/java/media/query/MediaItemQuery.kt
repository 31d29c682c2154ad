/*
 * Turns cloud items into description items for list queries and offers media-store helpers for
 * album art, file paths and a file_status attribute. The companion's createDescriptionItem picks a
 * builder method from the query's item type and density, using the private type and density
 * checks. The instance overload passes itself to it. The cursor helpers read only the first result
 * row and close the cursor in a finally block.
 */
package media.query

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import app.cloud.items.CloudItem
import app.description.factory2.DescriptionItemFactory
import app.media.query.MediaStoreHelper
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.storage.StorageHandler

/**
 * The storage handler supplies the album URI for non-external lookups and is used for full movie
 * items. The logger records failures caught in createDescriptionItem.
 */
class MediaItemQuery(
    private val descriptionItemBuilder: DescriptionItemFactory,
    private val storage: StorageHandler,
    private val log: Logger,
) {
    /**
     * Builds a detailed picture item, then sets the query's sorting and the given content number
     * on it. The full picture query passes 0.
     */
    private fun buildItem(
        cload: CloudItem?,
        listQueryDto: ListQueryDto,
        contentNumber: Int,
    ): DescriptionItem {
        val item = descriptionItemBuilder.createPictureItemWithDetails(cload)
        item.sortInfo = listQueryDto.sorting
        item.contentNumber = contentNumber
        return item
    }

    /**
     * Appends a file_status attribute with the value UNKNOWN, which getFileStatus can later read.
     * The cast does not copy the list, so the caller's own list gains the entry. That list must be
     * non-null and mutable at runtime, or the cast or the add throws.
     */
    fun addFileStatus(listAttribute: List<Attribute?>?) {
        (listAttribute as MutableList<Attribute?>).add(
            Attribute().apply {
                name = "file_status"
                value = "UNKNOWN"
            },
        )
    }

    /**
     * Closes the cursor only when it exists and is still open, so callers can run it in a finally
     * block without checks.
     */
    fun closeCursor(cursor: Cursor?) {
        if (cursor != null && !cursor.isClosed) {
            cursor.close()
        }
    }

    /**
     * Looks up the album art path for one album id. The query goes to the external albums table,
     * or to the URI the storage handler returns for the albums class.
     */
    fun getAlbumArt(context: Context, external: Boolean, albumId: String): String? {
        val uri: Uri = if (external) {
            MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI
        } else {
            storage.getContentUri(
                MediaStore.Audio.Albums::class.java,
            )
        }
        val cursor: Cursor? = context.getContentResolver().query(
            uri, arrayOf(
                MediaStore.Audio.Albums._ID,
                MediaStore.Audio.Albums.ALBUM_ART,
            ),
            MediaStore.Audio.Albums._ID + " =?",
            arrayOf(albumId),
            null,
        )
        try {
            var albumArt: String? = ""
            // With no cursor or no rows, the initial value comes back. Otherwise the result is the
            // ALBUM_ART column of the first matching row, which can itself be null.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst()
                val idx: Int = cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART)
                albumArt = cursor.getString(idx)
            }
            return albumArt
        } finally {
            closeCursor(cursor)
        }
    }

    /**
     * Returns the first file_status value that is a String, skipping null entries and values of
     * other types. A null list yields null. Example: [file_status=5, file_status="UNKNOWN"]
     * returns "UNKNOWN".
     */
    fun getFileStatus(listAttribute: List<Attribute?>?): String? {
        for (attribute in listAttribute.orEmpty()) {
            if (attribute != null && "file_status" == attribute.name) {
                if (attribute.value is String) {
                    return attribute.value as String
                }
            }
        }
        return null
    }

    /**
     * Turns a content or file URI into a file system path. It does so only for item types other
     * than DOCUMENT and SONG_GROUP (a null type qualifies) and only when storage is not scoped.
     * Otherwise the input comes back unchanged.
     */
    fun resolvePath(cont: Context, path: String, type: String?): String? {
        var path: String? = path
        if ((
                type == null ||
                    type != "DOCUMENT" &&
                    type != "SONG_GROUP"
                ) && !MediaStoreHelper.versionHelper.isScopedStorage()
        ) {
            if (path!!.startsWith("content://")) {
                val uri: Uri = Uri.parse(path)
                val cursor: Cursor? = cont.getContentResolver().query(
                    uri, arrayOf(
                        MediaStore.MediaColumns.DATA,
                    ), null, null, null,
                )
                try {
                    path = if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst()
                        val idx: Int = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                        cursor.getString(idx)
                    } else {
                        null
                    }
                } finally {
                    closeCursor(cursor)
                }
            } else if (path.startsWith("file://")) {
                // strip the "file://" prefix and decode the rest
                path = Uri.decode(path.substring(7))
            }
        }
        return path
    }

    private fun isPictureType(listQueryDto: ListQueryDto): Boolean {
        return "PICTURE" ==
            listQueryDto.getTypeOfItem() ||
            "PICTURE_ITEM" ==
            listQueryDto.getTypeOfItem()
    }

    /**
     * True for plain SONG and for the four SONG_WITH_SPECIFIC variants (album, artist, genre and
     * playlist).
     */
    private fun isSongType(listQueryDto: ListQueryDto): Boolean {
        return "SONG" ==
            listQueryDto.getTypeOfItem() ||
            "SONG_WITH_SPECIFIC_ALBUM" ==
            listQueryDto.getTypeOfItem() ||
            "SONG_WITH_SPECIFIC_ARTIST" ==
            listQueryDto.getTypeOfItem() ||
            "SONG_WITH_SPECIFIC_GENRE" ==
            listQueryDto.getTypeOfItem() ||
            "SONG_WITH_SPECIFIC_PLAYLIST" ==
            listQueryDto.getTypeOfItem()
    }

    /**
     * If the density matches none of the three checks, createDescriptionItem skips every typed
     * branch except DOCUMENT.
     */
    private fun isIdQuery(listQueryDto: ListQueryDto): Boolean {
        return ListQueryDto.QueryDensity.ID_QUERY == listQueryDto.queryDensity
    }

    private fun isFullQuery(listQueryDto: ListQueryDto): Boolean {
        return ListQueryDto.QueryDensity.FULL_QUERY == listQueryDto.queryDensity
    }

    private fun isSlimQuery(listQueryDto: ListQueryDto): Boolean {
        return ListQueryDto.QueryDensity.SLIM_QUERY == listQueryDto.queryDensity
    }

    /**
     * Builds the description item of cloudItem for this query; see the companion's
     * createDescriptionItem.
     */
    fun createDescriptionItem(listQueryDto: ListQueryDto, cloudItem: CloudItem?): DescriptionItem? =
        createDescriptionItem(this, listQueryDto, cloudItem)

    /**
     * Example: width "1920" and height "1080" give "1920 x 1080".
     */
    fun joinDimensions(width: String, height: String): String {
        return width + " x " + height
    }

    companion object {
        /**
         * Checks item types in a fixed order: MOVIE, the song types, the picture types, then
         * DOCUMENT. For the first three, the density decides the builder: slim, full or id. A type
         * match with some other density falls through to the later checks and ends in null.
         * DOCUMENT ignores density. The full song branch hands the query itself to the builder.
         */
        @JvmStatic
        fun createDescriptionItem(
            query: MediaItemQuery,
            listQueryDto: ListQueryDto,
            cload: CloudItem?,
        ): DescriptionItem? {
            try {
                if ("MOVIE" == listQueryDto.getTypeOfItem()) {
                    if (query.isSlimQuery(listQueryDto)) {
                        return query.descriptionItemBuilder.createMovieItemSkippingDirectories(
                            cload,
                        )
                    } else if (query.isFullQuery(listQueryDto)) {
                        return query.descriptionItemBuilder.createMovieItemFromStorage(
                            cload,
                            query.storage,
                        )
                    } else if (query.isIdQuery(listQueryDto)) {
                        return query.descriptionItemBuilder.createMovieItem(cload)
                    }
                }
                if (query.isSongType(listQueryDto)) {
                    if (query.isSlimQuery(listQueryDto)) {
                        return query.descriptionItemBuilder.createSongItemBasic(cload)
                    } else if (query.isFullQuery(listQueryDto)) {
                        return query.descriptionItemBuilder.createSongItemWithAlbum(
                            cload,
                            query,
                        )
                    } else if (query.isIdQuery(listQueryDto)) {
                        return query.descriptionItemBuilder.createSongItem(cload)
                    }
                }
                if (query.isPictureType(listQueryDto)) {
                    if (query.isSlimQuery(listQueryDto)) {
                        return query.descriptionItemBuilder.createPictureItemSkippingDirectories(
                            cload,
                        )
                    } else if (query.isFullQuery(listQueryDto)) {
                        return query.buildItem(cload, listQueryDto, 0)
                    } else if (query.isIdQuery(listQueryDto)) {
                        return query.descriptionItemBuilder.createPictureItem(cload)
                    }
                }
                if ("DOCUMENT" == listQueryDto.getTypeOfItem()) {
                    return query.descriptionItemBuilder.createDocumentItem(cload)
                }
            } catch (se: SecurityException) {
                // The specific exceptions are caught before Exception so each is logged with its
                // own message. Every caught failure results in null.
                query.log.e("a", "securityException :", se)
            } catch (ie: IllegalArgumentException) {
                query.log.e("a", "illegalArgumentException :", ie)
            } catch (ex: Exception) {
                query.log.e("a", "exception :", ex)
            }
            return null
        }
    }
}
