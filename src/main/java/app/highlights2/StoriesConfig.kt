/*
 * Holds the highlights and date-format settings given at construction and serves them through both
 * HighlightsConfigurable and HighlightConfig, so one object configures both consumers.
 */
package app.highlights2

import app.highlightconfig.HighlightConfig
import config.HighlightsConfigurable
import device.DeviceInfoProvider
import java.util.concurrent.TimeUnit

class StoriesConfig(deviceDetails: DeviceInfoProvider,
                    private val firstValue: Int,
                    maxAgeDays: Int,
                    private val secondValue: Int,
                    private val dateFormatMonthDay: String,
                    private val dateFormatMonthDayYear: String,
                    private val currentLocale: String,
                    private val dateFormatSeparator: String) : HighlightsConfigurable, HighlightConfig {
    /**
     * The age is converted from days once; for example, 30 days gives 2,592,000,000 ms.
     */
    private val maxAgeMillis: Long = TimeUnit.DAYS.toMillis(maxAgeDays.toLong())
    /**
     * The device id is read from the provider once, at construction.
     */
    private val deviceId: String = deviceDetails.getDeviceId()

    override fun getMaxAgeMillis(): Long {
        return maxAgeMillis
    }

    /**
     * getLimit returns this same value.
     */
    override fun getFirstValue(): Int {
        return firstValue
    }

    /**
     * The generator keeps at most this many folder items for one highlight: the first value.
     */
    override fun getLimit(): Int {
        return firstValue
    }

    /**
     * HighlightsGenerator reports highlights only when the converter selects more than this many
     * items.
     */
    override fun getSecondValue(): Int {
        return secondValue
    }

    override fun getDateFormatMonthDay(): String {
        return dateFormatMonthDay
    }

    override fun getDateFormatMonthDayYear(): String {
        return dateFormatMonthDayYear
    }

    override fun getCurrentLocale(): String {
        return currentLocale
    }

    override fun getDeviceId(): String {
        return deviceId
    }

    override fun getDateSeparator(): String {
        return dateFormatSeparator
    }
}
