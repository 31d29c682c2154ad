/*
 * Header for one search result section; its title is a string resource chosen by sectionId.
 */
package app.search.header

import android.content.Context
import com.minonia.pcloud.android.syncdrive.R

class SearchSectionHeader(
    key: String,
    sectionId: Long,
    val sortOrder: Int
) : SearchHeaderItem {


    override val sectionId: Long = sectionId
    override val key: String = key

    override fun getTitle(context: Context?): String {
        // Ids 0 to 4 map to photos, music, photo albums, playlists and files; another id or a null
        // context gives an empty title.
        return if (context == null) "" else when (sectionId) {
            0L -> context.getString(R.string.search_ui_grid_section_photo_title)
            1L -> context.getString(R.string.search_ui_grid_section_music_title)
            2L -> context.getString(R.string.search_ui_grid_section_photo_albums_title)
            3L -> context.getString(R.string.search_ui_grid_section_music_playlist_title)
            4L -> context.getString(R.string.search_ui_grid_section_files_title)
            else -> ""
        } ?: ""
    }
}
