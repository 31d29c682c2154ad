/*
 * Builds comma-separated labels for search sections and maps numeric ids to type names and codes.
 * The label form depends on sectionsCount. A count of 1 gives "Thing", 3 names the given type
 * code, and 4 joins the distinct names of the listed sections. Any other count throws
 * UnsupportedOperationException.
 */
package app.search2

import app.search.header.SearchHeaderItem
import java.util.HashSet
import java.util.Locale

class SectionLabelFormatter {
    fun formatSectionsLabel(
        sectionsCount: Int,
        sections: List<SearchHeaderItem>,
        typeCode: Long,
        hasRangeFilter: Boolean
    ): String {
        var label: String
        // Example for count 4: sections with ids 1, 1 and 2 give "Music,Photo Album", and ",Date
        // Range" is appended when hasRangeFilter is true.
        when (sectionsCount) {
            1 -> label = "Thing"
            3 -> {
                label = getTypeName(typeCode)
                if (hasRangeFilter) {
                    label += ",Date Range"
                }
            }
            4 -> {
                // An empty section list falls back to the single name for typeCode.
                if (sections.isEmpty()) {
                    label = getTypeName(typeCode)
                } else {
                    // Joins the type names of the sections, skipping case-insensitive duplicates
                    val builder = StringBuilder()
                    val seen = HashSet<String>()
                    for (section in sections) {
                        val sectionLabel = getTypeName(section.sectionId)
                        if (!seen.contains(sectionLabel.lowercase(Locale.getDefault()))) {
                            seen.add(sectionLabel.lowercase(Locale.getDefault()))
                            if (builder.isNotEmpty()) {
                                builder.append(",")
                            }
                            builder.append(sectionLabel)
                        }
                    }
                    label = builder.toString()
                }
                if (hasRangeFilter) {
                    label += ",Date Range"
                }
            }
            else -> throw UnsupportedOperationException("Not defined yet")
        }
        return label
    }

    /**
     * Maps item ids to type codes: 1 to 4, 2 and 3 to 6, 4 to 5, and anything else to 0. These
     * codes are not the ids getTypeName expects; for example getTypeName(getTypeCode(1)) gives
     * "File".
     */
    fun getTypeCode(itemId: Long): Int {
        return when (itemId) {
            1L -> 4
            2L, 3L -> 6
            4L -> 5
            else -> 0
        }
    }

    /**
     * Unknown codes, including the 0 that getTypeCode returns, fall back to "Thing".
     */
    fun getTypeName(typeCode: Long): String {
        return when (typeCode) {
            4L -> "File"
            3L -> "Music Playlist"
            1L -> "Music"
            2L -> "Photo Album"
            else -> "Thing"
        }
    }
}
