/*
 * Builds the list of time windows offered for a message restore and tracks which one is selected.
 * The constructor takes one of three paths. With usage stats and the time-range feature, it sizes
 * each window from the SMS, MMS and RCS stats. With the "restoreNoMMCounters" flag, it builds
 * unsized windows and adds longer ones by comparing the stats date with window start dates.
 * Otherwise the list stays empty. The getters read the resulting list and index, and reset later
 * trims or clears both and zeroes the counters.
 */
package app.restore.scan

import apiconfig.FeatureChecker
import app.media.restore.MediaRestoreScanState
import app.pairs.MessageCounts
import app.pairs.UsageEntry
import app.pairs.UsageReport
import app.rcs.state.RcsFeatureFlags
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.minevan.restore.RestoreTimeRangeType
import javax.inject.Provider
import minevan.restore.LongPair
import minevan.restore.RestoreTimeWindow
import java.util.Date

@AutoFactory(allowSubclasses = true)
class RestoreRangeBuilder(
    @Provided private val logger: Logger,
    @Provided private val rangeSettings: RcsFeatureFlags,
    @Provided private val featureManagerProvider: Provider<FeatureChecker>,

    val counters: MessageCounts?,
    val messagesStats: UsageReport?,
    val pendingItems: MediaRestoreScanState?

) {
    /**
     * -1 means no selection; both populated paths set 1, which is the three-month window because
     * month is always added first.
     */
    var selectedIndex = -1
    /**
     * Read by reset to choose between trimming the list and clearing everything.
     */
    private var partialRestore = false
    /**
     * Ordered from shortest window to longest, with ALL always last when the list is filled.
     */
    val rangeList: MutableList<RestoreTimeWindow> = mutableListOf()

    init {
        // Sized path. A period missing from the stats gives a null pair for that window.
        if (messagesStats != null && featureManagerProvider.get().isRestoreTimeRangeEnabled()) {
            val smsStats: Map<RestoreTimeRangeType?, LongPair> =
                buildRangeMap(messagesStats.sms)
            val mmsStats: Map<RestoreTimeRangeType?, LongPair> =
                buildRangeMap(messagesStats.mms)
            val rcsStats: Map<RestoreTimeRangeType?, LongPair> =
                buildRangeMap(messagesStats.rcs)
            val allRange: RestoreTimeWindow = createRange(
                RestoreTimeRangeType.ALL,
                smsStats[RestoreTimeRangeType.ALL],
                mmsStats[RestoreTimeRangeType.ALL],
                rcsStats[RestoreTimeRangeType.ALL]
            )
            val sixMonths: RestoreTimeWindow = createRange(
                RestoreTimeRangeType.SIX_MONTHS,
                smsStats[RestoreTimeRangeType.SIX_MONTHS],
                mmsStats[RestoreTimeRangeType.SIX_MONTHS],
                rcsStats[RestoreTimeRangeType.SIX_MONTHS]
            )
            val year: RestoreTimeWindow = createRange(
                RestoreTimeRangeType.YEAR,
                smsStats[RestoreTimeRangeType.YEAR],
                mmsStats[RestoreTimeRangeType.YEAR],
                rcsStats[RestoreTimeRangeType.YEAR]
            )
            val twoYears: RestoreTimeWindow = createRange(
                RestoreTimeRangeType.TWO_YEARS,
                smsStats[RestoreTimeRangeType.TWO_YEARS],
                mmsStats[RestoreTimeRangeType.TWO_YEARS],
                rcsStats[RestoreTimeRangeType.TWO_YEARS]
            )
            val threeMonths: RestoreTimeWindow = createRange(
                RestoreTimeRangeType.THREE_MONTHS,
                smsStats[RestoreTimeRangeType.THREE_MONTHS],
                mmsStats[RestoreTimeRangeType.THREE_MONTHS],
                rcsStats[RestoreTimeRangeType.THREE_MONTHS]
            )
            val month: RestoreTimeWindow = createRange(
                RestoreTimeRangeType.MONTH,
                smsStats[RestoreTimeRangeType.MONTH],
                mmsStats[RestoreTimeRangeType.MONTH],
                rcsStats[RestoreTimeRangeType.MONTH]
            )
            // Month and three months are always offered. Each longer window is kept only if its
            // size differs from ALL, and each is compared with ALL alone. Example: ALL 500, three
            // months 300, six months 500, year 500, two years 500 gives month, three months, ALL,
            // with partialRestore set.
            rangeList.add(month)
            rangeList.add(threeMonths)
            if (threeMonths.totalSize != allRange.totalSize) {
                partialRestore = true
            }
            if (sixMonths.totalSize != allRange.totalSize) {
                rangeList.add(sixMonths)
            }
            if (year.totalSize != allRange.totalSize) {
                rangeList.add(year)
            }
            if (twoYears.totalSize != allRange.totalSize) {
                rangeList.add(twoYears)
            }
            rangeList.add(allRange)
            selectedIndex = 1
        } else if (featureManagerProvider.get().isFeatureEnabled("restoreNoMMCounters")) {
            val allRange: RestoreTimeWindow = createRange(RestoreTimeRangeType.ALL, null, null, null)
            val maxDate: Date? = messagesStats?.date
            // The ALL window takes the stats date as its boundary. With no stats, this date and
            // maxDate are both null, so no check below passes and the list is month, three months,
            // ALL.
            allRange.setBoundaryDate(if(messagesStats == null) null else messagesStats.date)

            val threeMonths: RestoreTimeWindow = createRange(RestoreTimeRangeType.THREE_MONTHS, null, null, null)
            val sixMonths: RestoreTimeWindow = createRange(RestoreTimeRangeType.SIX_MONTHS, null, null, null)
            val year: RestoreTimeWindow = createRange(RestoreTimeRangeType.YEAR, null, null, null)
            val twoYears: RestoreTimeWindow = createRange(RestoreTimeRangeType.TWO_YEARS, null, null, null)
            val month: RestoreTimeWindow = createRange(RestoreTimeRangeType.MONTH, null, null, null)
            rangeList.add(month)
            rangeList.add(threeMonths)
            // A stats date before a window's start adds the next longer window. For example, a
            // date older than the three-month start adds six months and marks the restore partial.
            if (maxDate != null && threeMonths.startDate != null && maxDate
                    .compareTo(threeMonths.startDate!!) < 0
            ) {
                rangeList.add(sixMonths)
                partialRestore = true
            }
            if (maxDate != null && sixMonths.startDate != null && maxDate
                    .compareTo(sixMonths.startDate!!) < 0
            ) {
                rangeList.add(year)
            }
            if (maxDate != null && year.startDate != null && maxDate
                    .compareTo(year.startDate!!) < 0
            ) {
                rangeList.add(twoYears)
            }
            rangeList.add(allRange)
            selectedIndex = 1
        } else {
            // No range support: nothing is selected
            selectedIndex = -1
        }
    }

    /**
     * Matches each entry's period, in days, against the day count of each range type, with 0
     * meaning ALL. Periods that match no type are skipped, and a later entry with the same period
     * overwrites an earlier one.
     */
    private fun buildRangeMap(l: List<UsageEntry>): HashMap<RestoreTimeRangeType?, LongPair> {
        val map: HashMap<RestoreTimeRangeType?, LongPair> = HashMap()
        val oneMonth: Int =  RestoreTimeWindow.daysInRange(RestoreTimeRangeType.MONTH)
        val threeMonths = RestoreTimeWindow.daysInRange(RestoreTimeRangeType.THREE_MONTHS)
        val sixMonths =  RestoreTimeWindow.daysInRange(RestoreTimeRangeType.SIX_MONTHS)
        val oneYear =  RestoreTimeWindow.daysInRange(RestoreTimeRangeType.YEAR)
        val twoYears =  RestoreTimeWindow.daysInRange(RestoreTimeRangeType.TWO_YEARS)
        for (entry in l) {
            val period = entry.period
            val count: Long = entry.count
            val bytes: Long = entry.bytes
            logger.d("f", "MessageStats period: %d, count: %d, bytes: %d", period, count, bytes)
            val pair = LongPair(count, bytes)
            if (period == 0) { //all
                map[RestoreTimeRangeType.ALL] = pair
            } else if (period == oneMonth) {
                map[RestoreTimeRangeType.MONTH] = pair
            } else if (period == threeMonths) {
                map[RestoreTimeRangeType.THREE_MONTHS] = pair
            } else if (period == sixMonths) {
                map[RestoreTimeRangeType.SIX_MONTHS] = pair
            } else if (period == oneYear) {
                map[RestoreTimeRangeType.YEAR] = pair
            } else if (period == twoYears) {
                map[RestoreTimeRangeType.TWO_YEARS] = pair
            }
        }
        return map
    }

    /**
     * Null when the index is -1 or past the end of the list.
     */
    val selectedRange: RestoreTimeWindow?
        get() = if (hasSelection()) {
            rangeList[selectedIndex]
        } else null

    val isPartialRestore: Boolean
        get() = partialRestore

    fun hasSelection(): Boolean {
        return selectedIndex >= 0 && selectedIndex < rangeList.size
    }

    /**
     * Sum of SMS, MMS and RCS counts; the call count is not included, and a null counters object
     * gives 0.
     */
    val totalCount: Int
        get() {
            val counters = counters ?: return 0
            return counters.sms + counters.mms + counters.rcs
        }
    val messagesStatsDate: Date?
        get() = messagesStats?.date

    /**
     * True when any of the four media lists is non-empty; false when no scan state was given.
     */
    fun hasPendingItems(): Boolean {
        val items: MediaRestoreScanState? = pendingItems
        return items != null && items.photosList.size + items.videosList.size + items.musicList.size + items.documentsList.size > 0
    }

    /**
     * Zeroes the call count for call-log restores. It then acts only when hasCallBarred is set or
     * no messages remain. A partial restore drops the selected window and all shorter ones.
     * Example: month, three months, six months, ALL with index 1 becomes six months, ALL with
     * index 0. Otherwise it empties the list, clears the selection and zeroes every message
     * counter.
     */
    fun reset(hasCallBarred: Boolean, isCallLog: Boolean) {
        // reset call count.
        if(isCallLog){
            counters?.call = 0
        }
        // reset ranges and counters when forced or nothing is left
        if (hasCallBarred || totalCount == 0) {
            if (partialRestore) {
                // remove the selected range and every range before it
                var i = minOf(selectedIndex, rangeList.size - 1)
                while (i >= 0) {
                    rangeList.removeAt(i)
                    i--
                }
                selectedIndex = if (rangeList.isEmpty()) -1 else 0
            } else {
                rangeList.clear()
                selectedIndex = -1
                counters?.mms = 0
                counters?.sms = 0
                counters?.rcs = 0
                counters?.total = 0
            }
        }
    }
    /**
     * Every window receives the same rangeSettings; null pairs stand for periods with no stats.
     */
    private fun createRange(type: RestoreTimeRangeType, smsSize: LongPair?, mmsSize: LongPair?, rcsSize: LongPair?): RestoreTimeWindow{
        return RestoreTimeWindow(type, smsSize, mmsSize, rcsSize, rangeSettings)
    }
}
