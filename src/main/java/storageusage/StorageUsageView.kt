/*
 * Screen contract for storage usage: show a report, show an error, or stop loading.
 */
package storageusage

import com.minonia.mobilecomponents.android.privatefolder.storage.model.UsageReport

interface StorageUsageView {

    fun showUsageReport(usageReport: UsageReport, planType: Int)
    fun showError()
    fun dismissProgressDialog()
}
