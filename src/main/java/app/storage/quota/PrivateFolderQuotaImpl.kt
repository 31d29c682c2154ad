package app.storage.quota

import com.minonia.android.util.ByteSizeFormatter
import com.minonia.android.util.ByteUnit
import com.minonia.android.util.ClockProvider
import com.minonia.mobilecomponents.android.privatefolder.storage.model.StorageUsageModel
import com.minonia.mobilecomponents.android.privatefolder.storage.model.UsageDataListener
import com.minonia.mobilecomponents.android.privatefolder.storage.model.UsageReport
import lanvebex.MathUtils
import storageusage.StorageUsageView

class PrivateFolderQuotaImpl(
    private val dialogs: StorageUsageView,
    private val storage: StorageUsageModel,
    private val converter: ClockProvider,
) : PrivateFolderQuota,
    UsageDataListener {
    /** Режим 2 соответствует `storage.isFeatureAvailable` (см. [onUsageLoaded]). */
    override fun isCompleted(viewState: Int): Boolean = viewState == 2

    override val title: String
        get() = storage.getAccountId()

    override fun refresh() = storage.fetchUsageDetails(this)

    override fun formatQuota(quota: Long): ByteSizeFormatter {
        val conv = converter.convert(quota)
        conv.isRounding = false
        return conv
    }

    /** Закрывает диалог загрузки и показывает ошибку. */
    override fun onError() {
        dialogs.dismissProgressDialog()
        dialogs.showError()
    }

    override fun percentOf(
        used: Long,
        total: Long,
        totalQuotaUnitValuePair: ByteSizeFormatter,
    ): Int {
        val usage = converter.convert(used)
        usage.enableZeroFallback()
        // Rounding is switched on for every unit except terabytes.
        if (ByteUnit.TERA_BYTES != usage.unit) {
            usage.isRounding = true
        }
        var result = 0
        // The percentage uses the raw used and total bytes. The formatted values only decide
        // whether it is computed at all, so totalQuotaUnitValuePair must describe total. Example:
        // 750 of 1000 gives 75; 1500 of 1000 gives 150, capped to 100.
        if (0.0 < usage.value && 0.0 < totalQuotaUnitValuePair.value) {
            result = MathUtils.roundToInt((used * 100.0) / total)
            if (100 < result) {
                result = 100
            }
        }
        return result
    }

    /**
     * Закрывает диалог загрузки, определяет режим отображения (1, 2 или 3) и,
     * в режиме 2, добавляет использование приватной папки к размеру плана и
     * общему использованию перед показом отчёта.
     */
    override fun onUsageLoaded(report: UsageReport) {
        dialogs.dismissProgressDialog()
        val viewState =
            when {
                // Order matters: when an upgrade is needed, the state is 1 even if the feature is
                // also available.
                storage.isUpgradeNeeded() ->
                    1
                storage.isFeatureAvailable() ->
                    2
                else ->
                    3
            }
        // Only state 2 changes the report. States 1 and 3 pass the plan size and total usage
        // through unchanged.
        val upgradeAvailable = viewState == 2
        // В случае загруженных данных, давайте обновим использование плана
        val totalUsage = report.getTotalUsage()
        val planSize = report.getPlanSize()
        val folderUsage = report.getPrivateFolderUsage().toLong()
        // In state 2 the folder usage is added to both the plan size and the total usage.
        // Example: plan 100, total 40, folder 10 gives plan size 110 and total usage 50.
        val newPlanSize = if (upgradeAvailable) planSize + folderUsage else planSize
        val newTotalUsage =
            if (upgradeAvailable) totalUsage + report.getPrivateFolderUsage().toLong() else totalUsage
        report.setPlanSize(newPlanSize)
        report.setTotalUsage(newTotalUsage)
        dialogs.showUsageReport(report, viewState)
    }
}
