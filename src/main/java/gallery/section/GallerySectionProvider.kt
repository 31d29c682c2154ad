/*
 * Builds a table of date sections for a gallery list, keyed by each section's flat adapter
 * position. getSections chooses how: for the map item type it turns per-title counts from the
 * SectionCreator into sections, and for any other type it queries grouped media through the
 * QueryTranslator and walks the groups. Both paths place one header slot before each section's
 * items, and both localise titles through the date formatter.
 */
package gallery.section

import android.util.SparseArray
import app.datetime.LocalisedDateFormatter
import app.flashback2.SectionAdapter
import app.query.QueryTranslator
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncGroupedFolderItemSource

class GallerySectionProvider(
    private val log: Logger,
    private val folderSourceFactory: QueryTranslator,
    private val sectionCreator: SectionCreator,
    private val sectionTitleResolver: LocalisedDateFormatter
) : SectionProvider {

    override fun getSections(listQueryDto: ListQueryDto): SparseArray<SectionAdapter.Section>? {
        // Only the exact GALLERY_MAP type uses precomputed counts. Every other type, null
        // included, goes through the media query.
        return if ("GALLERY_MAP" == listQueryDto.typeOfItem) {
            buildFromCounts(sectionCreator.createSectionCounts(listQueryDto))
        } else {
            buildFromCursor(listQueryDto)
        }
    }

    private fun buildFromCursor(listQueryDto: ListQueryDto): SparseArray<SectionAdapter.Section>? {
        val field = listQueryDto.sorting.field
        // Only versionCreated sorts by version creation date. timelineDate, null and any unknown
        // field all sort by timelineDate.
        val sortByField = if (sortFieldIndex(field) == 1) {
            "versionCreated"
        } else if (sortFieldIndex(field) == 0) {
            "timelineDate"
        } else {
            "timelineDate"
        }
        // PICTURE limits the query to images and MOVIE to videos. Any other type, null included,
        // asks for both.
        val mimeType = arrayListOf<String>().apply {
            when (listQueryDto.typeOfItem) {
                "PICTURE" -> {
                    add("image/*")
                }
                "MOVIE" -> {
                    add("video/*")
                }
                else -> {
                    add("image/*")
                    add("video/*")
                }
            }
        }
        val folderItemSourceGrouped = folderSourceFactory.queryMedia(
            listQueryDto,
            sortByField,
            mimeType,
            listQueryDto.isSavedStoriesFilter
        ) as ClientSyncGroupedFolderItemSource
        val titles = folderItemSourceGrouped.group
        val size = folderItemSourceGrouped.count
        val summarizedItems = SparseArray<SectionAdapter.Section>()
        var position = 0
        for (i in 0 until size) {
            val itemSource = titles[i]
            val itemCount = itemSource.getCount()
            // A group that isn't a folder item source gets no section, but the position still
            // moves past it, so the array has no entry at that key.
            if (itemSource is ClientSyncFolderItemSource) {
                val sectionTitle = sectionTitleResolver.localiseDate(itemSource.title)
                val section = SectionAdapter.Section(sectionTitle, itemCount)
                // The start always equals the key the section is stored under.
                section.setStart(position)
                summarizedItems.put(position, section)
                log.d(TAG, "Section name %s ->  Count: %d ", sectionTitle, itemCount)
            } else {
                log.e(
                    TAG,
                    "The sectionTitle and section couldn't be created because the folderItemSource is not an instance of ClientSyncFolderItemSource: %s",
                    itemSource
                )
            }
            // Each section takes one header slot followed by its items
            position += 1 + itemSource.getCount()
        }
        return summarizedItems
    }

    /**
     * Uses the same keying as the cursor path, in the map's iteration order. For example, counts
     * {A=3, B=2} put A at 0 and B at 4, because A's header and three items fill positions 0 to 3.
     */
    private fun buildFromCounts(counts: Map<String, Int>): SparseArray<SectionAdapter.Section> {
        var index = 0
        val sections = counts.entries.fold(SparseArray<SectionAdapter.Section>()) { acc, entry ->
            val sectionTitle = sectionTitleResolver.localiseDate(entry.key)
            val section = SectionAdapter.Section(sectionTitle, entry.value)
            section.setStart(index)
            acc.put(index, section)
            index += 1 + entry.value
            acc
        }
        return sections
    }

    /**
     * Returns 0 for timelineDate, 1 for versionCreated and -1 for anything else, null included.
     */
    fun sortFieldIndex(field: String?): Int {
        return when (field) {
            "timelineDate" -> 0
            "versionCreated" -> 1
            else -> -1
        }
    }

    companion object {
        private const val TAG = "g"
    }
}
