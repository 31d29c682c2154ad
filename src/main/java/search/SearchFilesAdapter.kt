/*
 * Search grid adapter for mixed file results that picks how to draw each cell from the holder
 * class chosen in createViewHolder. Wrapped cells show a file-name title with an overlay, video
 * cells show a preview with an optional video icon, song cells show title and artist, and basic
 * cells show an icon with a playlist name. bindItem handles normal cells, with the selection
 * overlay following isSelected. onBindItem draws the same classes as "more" cells under a
 * SearchSectionHeader, with the overlay hidden and a centered count text shown. removePathPrefix
 * turns the first repo path into a display name.
 */
package search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.header.SearchHeaderItem
import app.search.header.SearchSectionHeader
import app.search3.SearchItem
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.pcloud.android.syncdrive.R
import search.holders.PlaceholderViewHolder
import search.holders.SearchGridBasicViewHolder
import search.holders.SearchGridSongViewHolder
import search.holders.SearchGridVideoViewHolder
import search.holders.SearchGridWrappedViewHolder
import search.holders.SearchItemViewHolder
import search.holders.SearchTextViewHolder
import search.ui.SearchShareOptionsHelper

internal class SearchFilesAdapter(
    private val context: Context,
    private val imageLoader: SearchShareOptionsHelper,
    layoutInflater: LayoutInflater
) : BaseItemAdapter<Any?>(layoutInflater) {

    /**
     * Returns the text after the last slash, but only when that slash is past index 0. For
     * example, "Photos/2020/a.jpg" gives "a.jpg", "/a.jpg" is returned unchanged, "a.jpg" is
     * returned as is, and "dir/" gives "".
     */
    private fun removePathPrefix(path: String): String {
        val slashIndex = path.lastIndexOf("/")
        return if (slashIndex > 0) path.substring(slashIndex + 1) else path
    }

    override fun bindItem(holder: SearchItemViewHolder,
                 item: Any?, isSelected: Boolean, header: SearchHeaderItem?) {
        // A hard cast, so a null or non-SearchFile item throws ClassCastException.
        val file = item as SearchFile

        if (holder is SearchGridWrappedViewHolder) {
            holder.titleView.visibility = View.VISIBLE
            holder.centeredTitleView.visibility = View.GONE
            holder.selectionOverlay.visibility = if (isSelected) View.VISIBLE else View.GONE

            // For a SearchFile that is not a SearchItem, the title is not set and keeps whatever
            // text the holder already had.
            if (file is SearchItem) {
                // With no repo path the title is cleared.
                if (file.repoPaths.isNotEmpty()) {
                    holder.titleView.text = removePathPrefix(file.repoPaths[0])
                } else {
                    holder.titleView.text = ""
                }
            }

            imageLoader.showFileOverlay(file, holder.imageView, holder.itemView2)
        } else if (holder is SearchGridVideoViewHolder) {
            holder.titleView.visibility = View.GONE
            holder.centeredTitleView.visibility = View.GONE
            holder.selectionOverlay.visibility = if (isSelected) View.VISIBLE else View.GONE

            if (file is SearchItem) {
                // This is a case-sensitive substring test, so "video/mp4" shows the icon and
                // "image/png" hides it.
                holder.videoIconView.visibility = if (file.mimeType.contains("video")) View.VISIBLE else View.GONE
                // Only the content description comes from the path; the visible title stays
                // hidden. With no repo paths, the description is left unchanged.
                if (file.repoPaths.isNotEmpty()) {
                    holder.imageView.contentDescription = removePathPrefix(file.repoPaths[0])
                }
            }

            imageLoader.loadFilePreview(file, holder.imageView)
        } else if (holder is SearchGridSongViewHolder) {
            holder.centeredTitleView.visibility = View.GONE
            holder.selectionOverlay.visibility = if (isSelected) View.VISIBLE else View.GONE

            imageLoader.bindFileView(file, holder.imageView)

            if (file is SearchItem) {
                // The title is used when it is non-empty, or when there is no path to fall back
                // to. For example, title "" with paths ["Music/x.mp3"] shows "x.mp3", while title
                // "" with no paths shows the empty title.
                holder.titleView.text = if (file.title.orEmpty().isNotEmpty() || file.repoPaths.isEmpty())
                    file.title else removePathPrefix(file.repoPaths[0])
                holder.artistView.text = file.artist
            }
        } else if (holder is SearchGridBasicViewHolder) {
            holder.titleView.visibility = View.VISIBLE
            holder.centeredTitleView.visibility = View.GONE
            holder.selectionOverlay.visibility = if (isSelected) View.VISIBLE else View.GONE

            // The flag is true only for a non-null header whose sectionId is 3.
            imageLoader.showFileIcon(file, holder.imageView,
                header != null && header.sectionId == 3L)

            if (file is SearchItem) {
                holder.titleView.text = file.playlistName
            }
        }
    }

    /**
     * Does anything only when the header is a SearchSectionHeader; other headers, including null,
     * leave the holder untouched. The item is still cast first, so a non-SearchFile item throws
     * even then.
     */
    override fun onBindItem(holder: SearchItemViewHolder, item: Any?, header: SearchHeaderItem?) {
        val file = item as SearchFile

        if (header is SearchSectionHeader) {
            if (holder is SearchGridWrappedViewHolder) {
                holder.titleView.visibility = View.VISIBLE
                holder.selectionOverlay.visibility = View.GONE
                holder.centeredTitleView.visibility = View.VISIBLE
                // The "more" text is formatted with the header's sortOrder value.
                holder.centeredTitleView.text = holder.centeredTitleView.resources.getString(
                        R.string.search_ui_grid_section_more_item, header.sortOrder)

                if (file is SearchItem) {
                    // Unlike bindItem, an empty path list leaves the previous title in place
                    // instead of clearing it.
                    if (file.repoPaths.isNotEmpty()) {
                        holder.titleView.text = removePathPrefix(file.repoPaths[0])
                    }
                }

                imageLoader.showFileOverlay(file, holder.imageView, holder.itemView2)
            } else if (holder is SearchGridVideoViewHolder) {
                holder.titleView.visibility = View.GONE
                holder.selectionOverlay.visibility = View.GONE
                holder.centeredTitleView.visibility = View.VISIBLE
                holder.centeredTitleView.text = holder.centeredTitleView.resources.getString(
                        R.string.search_ui_grid_section_more_item, header.sortOrder)

                imageLoader.loadFilePreview(file, holder.imageView)
            } else if (holder is SearchGridSongViewHolder) {
                holder.centeredTitleView.visibility = View.VISIBLE
                holder.centeredTitleView.text = holder.centeredTitleView.resources.getString(
                        R.string.search_ui_grid_section_more_item, header.sortOrder)
                holder.selectionOverlay.visibility = View.GONE

                imageLoader.bindFileView(file, holder.imageView)

                if (file is SearchItem) {
                    // The raw title is used here, with no fallback to the file name that bindItem
                    // applies.
                    holder.titleView.text = file.title
                    holder.artistView.text = file.artist
                }
            } else if (holder is SearchGridBasicViewHolder) {
                holder.titleView.visibility = View.VISIBLE
                holder.selectionOverlay.visibility = View.GONE
                holder.centeredTitleView.visibility = View.VISIBLE
                holder.centeredTitleView.text = holder.centeredTitleView.resources.getString(
                        R.string.search_ui_grid_section_more_item, header.sortOrder)

                // The header here is already known to be non-null, so only sectionId == 3 decides
                // the flag.
                imageLoader.showFileIcon(file, holder.imageView,
                        header.sectionId == 3L)

                if (file is SearchItem) {
                    holder.titleView.text = file.playlistName
                }
            }
        }
    }

    override fun bindFooter(viewHolder: SearchTextViewHolder, header: SearchHeaderItem) {
        viewHolder.textView.text = header.getTitle(context)
    }

    /**
     * Types 5, 0 and 6 inflate the same item layout but different holder classes, and the class
     * alone selects the branch in bindItem and onBindItem. Type 4 uses the music layout, 3 the
     * section layout, and any other type the footer placeholder.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> SearchTextViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section, parent, false))
            5 -> SearchGridWrappedViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_item, parent, false))
            0 -> SearchGridVideoViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_item, parent, false))
            4 -> SearchGridSongViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_music, parent, false))
            6 -> SearchGridBasicViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_item, parent, false))
            else -> PlaceholderViewHolder(layoutInflater.inflate(R.layout.search_ui_grid_section_footer, parent, false))
        }
    }
}
