/*
 * Turns item cursors into folder highlight entries. Each cursor's items pass through the folder
 * filters in order, and each surviving non-empty group becomes a dated, labelled entry. The
 * collected list goes to the optional highlight filter and then to the completion. Sources and
 * filters must be queued with the add methods before fetchHighlights runs. Filter callbacks write
 * into local state that the loop reads right after each call, so only results delivered before
 * filter returns are seen.
 */
package app.highlights

import app.cloud.items.CloudItem
import app.cloud.items.ItemCursor
import app.dateutil.DateRangeFormatter
import app.dateutil.YearCountFormatter
import app.folder.FolderEntry
import app.folder.FolderEntryImpl
import app.highlightconfig.FlashbackConfigurable
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.highlights.HighlightType
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FolderHighlightSource(
  private val date: Date?,
  private val highlightType: HighlightType,
  private val filter: HighlightFilter?,
  private val logger: Logger?
) : HighlightModelSource {
  /**
   * Processed in insertion order. Completion fires while handling the last one, so with none added
   * the completion is never called.
   */
  private val folderItemSources = ArrayList<ItemCursor>()
  private val filters = ArrayList<FolderFilter>()

  override fun fetchHighlights(completion: HighlightCompletion) {
    logger?.d("a", "FolderItemList and completion is %d , %s", folderItemSources.size, completion)
    val highLightModelList = ArrayList<FolderEntry>()

    sourceLoop@ for ((iteration, itemCursor) in folderItemSources.withIndex()) {
      var error: Throwable? = null
      // Positions 0 until getCount() are read, and null items are dropped.
      var filteredFolderItemList =
        (0 until itemCursor.getCount()).mapNotNull { itemCursor.getItem(it) }

      for (i in 0 until filters.size) {
        // a filter reported an error: skip the remaining filters for this source
        if (error != null) {
          break
        }
        val folderFilter = filters[i]
        // Once the list is empty, the remaining filters are skipped and nothing is added for this
        // source.
        if (filteredFolderItemList.isNotEmpty()) {
          folderFilter.filter(filteredFolderItemList, object : FilteredItemsListener {
            override fun onFiltered(filteredItems: List<CloudItem>, filterError: Throwable?, identifier: String) {
              // The list is replaced even when an error is reported, so later checks see whatever
              // the failing filter returned.
              filteredFolderItemList = filteredItems
              if (filterError != null) {
                error = filterError
                return
              }
              // Only the last filter's result becomes an entry, tagged with the identifier that
              // filter supplied.
              if (i == filters.size - 1 && filteredItems.isNotEmpty()) {
                highLightModelList.add(buildHighlightModel(filteredItems, identifier))
              }
            }
          })
        }
      }

      // With no filters, all items of the source form one entry with an empty identifier.
      if (filters.isEmpty() && filteredFolderItemList.isNotEmpty()) {
        highLightModelList.add(buildHighlightModel(filteredFolderItemList))
      }

      if (iteration == folderItemSources.size - 1) {
        logger?.d("a", "Completion triggered and highLightModelList size is %d", highLightModelList.size)
        // The highlight filter sees the list before completion, which ends the request (the filter's listener is cleared).
        filter?.filter(highLightModelList, object : CompletionListener {})
        completion.onComplete(highLightModelList)
      }
    }
  }

  fun buildHighlightModel(filteredFolderItemList: List<CloudItem>, identifier: String = ""): FolderEntry {
    // Items are treated as newest-first, so the last item gives the start and the first gives the
    // end. A missing dateTaken falls back to Date(0). Callers pass only non-empty lists, since
    // last() and first() throw on an empty one.
    val startDate = filteredFolderItemList.last().dateTaken ?: Date(0)
    val endDate = filteredFolderItemList.first().dateTaken ?: Date(0)

    val label = when (highlightType) {
      HighlightType.HIGHLIGHT, HighlightType.SMART_ALBUM -> {
        DateRangeFormatter.formatDateRange(startDate, endDate)
      }
      HighlightType.FLASHBACK -> {
        val transDate = date ?: Date(0)
        // The cast throws if the shared configuration's flashback slot holds another type.
        val transConfig = HighlightFactory.getConfig().flashback as FlashbackConfigurable
        val calendarTransDate = Calendar.getInstance(Locale.US)
        calendarTransDate.time = transDate
        val calendarStartDate = Calendar.getInstance(Locale.US)
        calendarStartDate.time = startDate

        // Only calendar years are compared: a date in year Y and a start in year Y-3 give 3,
        // whatever the month or day.
        val intervalYear = calendarTransDate.get(Calendar.YEAR) -
          calendarStartDate.get(Calendar.YEAR)

        // An interval of 1 uses the fixed title. Otherwise yearsAgoFormat receives the count
        // either as formatted text or as plain digits, e.g. "3".
        if (1 == intervalYear) {
          transConfig.singleYearTitle
        } else if (transConfig.useYearCountFormatter) {
          String.format(transConfig.yearsAgoFormat, YearCountFormatter.format(intervalYear))
        } else {
          String.format(transConfig.yearsAgoFormat, intervalYear.toString())
        }
      }
    }

    return FolderEntryImpl(label, startDate, endDate, filteredFolderItemList, identifier)
  }

  fun addFolderItemSource(folderItemSource: ItemCursor) {
    folderItemSources.add(folderItemSource)
  }

  fun addFilter(filter: FolderFilter) {
    filters.add(filter)
  }
}
