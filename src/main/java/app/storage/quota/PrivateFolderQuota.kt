package app.storage.quota

import com.minonia.android.util.ByteSizeFormatter

interface PrivateFolderQuota {
    /**
     * Returns the unit-value pair for a byte count. Its value is what percentOf receives as the
     * total.
     */
    fun formatQuota(quota: Long): ByteSizeFormatter

    /** Процент `used / total`, округлённый и не больше 100; 0, если значение used или общей квоты равно 0. */
    fun percentOf(used: Long, total: Long, totalQuotaUnitValuePair: ByteSizeFormatter): Int

    fun isCompleted(viewState: Int): Boolean

    val title: String

    fun refresh()
}
