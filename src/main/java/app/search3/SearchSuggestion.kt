/*
 * Gives each suggestion an integer type code and its text. Codes are grouped by tens: photo
 * attributes in the 10s, playlist names in the 20s, music attributes in the 30s and document
 * attributes in the 40s.
 */
package app.search3

abstract class SearchSuggestion {

    companion object {
        const val PHOTO_TAG = 10
        const val PHOTO_LOCATION = 11
        const val PHOTO_PERSON = 12
        const val PHOTO_MIME_TYPE = 13
        const val PHOTO_FILE_NAME = 14

        const val MUSIC_PLAYLIST_NAME = 21
        /**
         * The photo playlist is 20 and the music playlist 21, even though they are declared in the
         * reverse order.
         */
        const val PHOTO_PLAYLIST_NAME = 20

        const val MUSIC_TITLE = 30
        const val MUSIC_ARTIST = 31
        const val MUSIC_ALBUM_NAME = 32
        const val MUSIC_MIME_TYPE = 33
        const val MUSIC_FILE_NAME = 34

        const val DOCUMENT_MIME_TYPE = 40
        const val DOCUMENT_FILE_NAME = 41

    }

    abstract val type: Int
    abstract val suggestion: String
}
