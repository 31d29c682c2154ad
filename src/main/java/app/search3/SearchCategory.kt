/*
 * Defines numeric search category codes and their string names, converts between the two, and
 * declares what a category result holds: type, value, total and items.
 */
package app.search3

abstract class SearchCategory {

    companion object {
        const val PHOTO = 0L
        const val MUSIC = 1L
        const val PHOTO_ALBUM = 2L
        const val MUSIC_PLAYLIST = 3L
        const val FILE = 4L


        const val STRING_PHOTO = "photo"
        const val STRING_MUSIC = "music"
        const val STRING_PHOTO_ALBUM = "photo_album"
        /**
         * The string names differ from the constant names: playlist maps to "playlist" and file
         * maps to "document".
         */
        const val STRING_MUSIC_PLAYLIST = "playlist"
        const val STRING_FILE = "document"


        @JvmStatic
        fun toSearchCategoryType(category: String): Long {
            return when (category){
                STRING_MUSIC -> MUSIC
                STRING_MUSIC_PLAYLIST -> MUSIC_PLAYLIST
                STRING_PHOTO_ALBUM -> PHOTO_ALBUM
                STRING_FILE -> FILE
                else -> PHOTO //fallback to all photos
            }
        }

        @JvmStatic
        fun toString(category: Long): String {
            return when (category){
                MUSIC -> STRING_MUSIC
                MUSIC_PLAYLIST -> STRING_MUSIC_PLAYLIST
                PHOTO_ALBUM -> STRING_PHOTO_ALBUM
                FILE -> STRING_FILE
                PHOTO -> STRING_PHOTO
                else -> ""
            }
        }
    }
    abstract val type: Long
    abstract val value: String
    abstract val total: Int
    abstract val items: List<SearchItem>
}
