/*
 * Holds the shared highlight configuration and builds folder highlight sources from it.
 * createHighlightSource asks the client sync manager for items that are dated within the
 * configured window ending at the given date and whose parent path contains the configured
 * pattern, newest first. It then wraps the resulting cursor, together with the given filters, in a
 * FolderHighlightSource. updateConfig swaps one slot of the configuration, which getConfig exposes
 * to sources when they label entries. clientSyncManager and logger are set from outside and are
 * read at call time.
 */
package app.highlights

import app.cloud.items.ItemCursor
import app.highlightconfig.FlashbackConfigurable
import app.highlightconfig.FolderConfigurable
import app.highlightconfig.HighlightConfigurable
import app.highlightconfig.HighlightConfiguration
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.minonia.mobilecomponents.android.clientsync.matcher.Comparator
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.NumericFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.highlights.HighlightType
import config.HighlightsConfigurable
import java.util.Date

/**
 * Creates [HighlightModelSource] instances in the form of [FolderHighlightSource] instances.
 */
object HighlightFactory {
  /**
   * While this is null, no cursor is created and the returned source has nothing to fetch.
   */
  var clientSyncManager: ClientSyncManager? = null
  var logger: Logger? = null

  private var highlightConfig: HighlightConfiguration = HighlightConfiguration()
  private val TAG: String = HighlightFactory::class.java.name

  fun createHighlightSource(date: Date, filters: List<FolderFilter>, highlightFilter: HighlightFilter?): HighlightModelSource {
    val folderItemSource: ItemCursor? = if (highlightConfig.folder is FolderConfigurable) {
      val config = highlightConfig.folder as FolderConfigurable

      // Both bounds are inclusive and in milliseconds: date.time 1_000_000 with timeWindow 400_000
      // matches items from 600_000 through 1_000_000.
      val window = date.time - config.timeWindow
      val startDate = window
      val endDateTime = date.time
      val dateRange = Pair(startDate, endDateTime)
      val directoryPattern = config.folderPattern

      val clientSyncManager = clientSyncManager
      val columns = setOf(32L)

      // Wrapping the pattern in % lets the LIKE comparison match it anywhere in the parent path.
      val matcherList = listOf<Matcher>(
        NumericFieldMatcher(ItemField.TIMELINE_DATE_COPY, dateRange.first, Comparator.GREATER_THAN_OR_EQUAL),
        NumericFieldMatcher(ItemField.TIMELINE_DATE_COPY, dateRange.second, Comparator.LESS_THAN_OR_EQUAL),
        StringFieldMatcher(ItemField.PARENT_PATH, "%" + directoryPattern + "%", StringComparator.LIKE)
      )

      val matcher = StringFieldMatcher().and(matcherList)
      val sorters = setOf(Sorter.TIMELINE_DATE_DESC)
      clientSyncManager?.getItemSource(columns, sorters, matcher)

    } else {
      null
    }

    // An absent cursor yields an empty list, leaving the source without items, so its
    // fetchHighlights never reaches completion.
    val entryList = folderItemSource?.let { listOf(it) } ?: listOf()

    // The type is always HIGHLIGHT here, so labels come from the date range rather than from the
    // flashback settings.
    val folderHighlightSource = FolderHighlightSource(
      date,
      HighlightType.HIGHLIGHT,
      highlightFilter,
      logger
    )

    for (entry in entryList) {
      folderHighlightSource.addFolderItemSource(entry)
    }
    for (filter in filters) {
      folderHighlightSource.addFilter(filter)
    }

    logger?.d(TAG, "HighlightSource is %s", folderHighlightSource)

    return folderHighlightSource
  }

  fun getConfig(): HighlightConfiguration {
    return highlightConfig
  }

  fun updateConfig(highlightConfigurable: HighlightConfigurable) {
    // Each configurable type replaces only its own slot via copy; any other type leaves the
    // configuration unchanged.
    highlightConfig = when (highlightConfigurable) {
      is FlashbackConfigurable -> {
        highlightConfig.copy(flashback = highlightConfigurable)
      }
      is FolderConfigurable -> {
        highlightConfig.copy(folder = highlightConfigurable)
      }
      is HighlightsConfigurable -> {
        highlightConfig.copy(dateSettings = highlightConfigurable)
      }
      else -> {
        highlightConfig
      }
    }
  }
}
