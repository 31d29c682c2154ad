/*
 * Fills the storage-usage screen from one UsageReport. It computes percentages through the
 * fragment's PrivateFolderQuota, writes the legend texts and colours, and builds the ProgressItem
 * segments given to the seek bar. Inside with(fragment) it reads fragmentView, getColor,
 * getDrawable and getString from StorageUsageFragment, so it must run only after onCreateView has
 * set fragmentView. Segments are appended in a fixed order: private usage first, then the
 * plan-specific ones, then the unused remainder.
 */
package storageusage

import android.view.View
import android.widget.LinearLayout
import app.typeface.ProgressItem
import com.minonia.mobilecomponents.android.common.ux.customViews.CustomSeekBar
import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView
import com.minonia.mobilecomponents.android.privatefolder.storage.model.UsageReport
import com.minonia.pcloud.android.syncdrive.R

// planType: 1 = shareable plan, 2 = unlimited plan, 3 = individual plan
class UsageViewUpdater(
    val fragment: StorageUsageFragment,
    val usageReport: UsageReport,
    val planType: Int,
) : Runnable {

    override fun run() {
        with(fragment) {
            val progressItems = ArrayList<ProgressItem>()

            // This formats the plan size, not the usage, and the result is passed as the third
            // argument to every percentOf call and to two of the private-usage strings.
            val usedMegaBytes = storageUsagePresentable.formatQuota(usageReport.getPlanSize())
            // Treated as a 0 to 100 value: it is compared with 80 below and subtracted from 100
            // for the free segment.
            val usedUsagePercent = storageUsagePresentable.percentOf(usageReport.getTotalUsage(), usageReport.getPlanSize(), usedMegaBytes)
            val privatePercent = storageUsagePresentable.percentOf(usageReport.getPrivateFolderUsage(), usageReport.getPlanSize(), usedMegaBytes)
            val title = storageUsagePresentable.title
            fragmentView.findViewById<FontTextView>(R.id.fragment_storage_usage_plan_title).text = title
            // The text turns red at 80 percent or more unless isCompleted(planType) is true; for
            // example 85 with isCompleted false gives red, and 79 gives the normal colour.
            if (!storageUsagePresentable.isCompleted(planType) && usedUsagePercent >= 80) {
                fragmentView.findViewById<FontTextView>(R.id.fragment_storage_usage_plan_used).setTextColor(getColor(R.color.private_folder_storage_total_text_color_red))
            } else {
                fragmentView.findViewById<FontTextView>(R.id.fragment_storage_usage_plan_used).setTextColor(getColor(R.color.private_folder_storage_total_text_color))
            }

            // Private-folder usage is the first segment for every plan type.
            progressItems.add(ProgressItem(R.color.private_folder_storage_progress_yellow, privatePercent))

            // A planType other than 1, 2 or 3 adds no middle segment and leaves the second legend
            // row unchanged.
            when (planType) {
                1, 2 -> {
                    val personal = storageUsagePresentable.formatQuota(usageReport.getPersonalUsage())
                    val personalPercent = storageUsagePresentable.percentOf(usageReport.getPersonalUsage(), usageReport.getPlanSize(), usedMegaBytes)
                    // Usage that is neither the user's own nor private-folder usage, clamped at
                    // zero; for example total 5, personal 4 and private 2 give -1, which becomes
                    // 0.
                    val others = (usageReport.getTotalUsage() - (usageReport.getPersonalUsage() + usageReport.getPrivateFolderUsage())).let {
                        if (0L > it) 0L else it
                    }
                    val othersStr = storageUsagePresentable.formatQuota(others)
                    val othersPercent = storageUsagePresentable.percentOf(others, usageReport.getPlanSize(), usedMegaBytes)
                    // Shown here and hidden for plan 3, so the view always matches the current
                    // plan.
                    fragmentView.findViewById<LinearLayout>(R.id.fragment_storage_usage_square_last_layout).visibility = View.VISIBLE
                    val legendYou = when (planType) {
                        2 -> getString(R.string.private_folder_unlimited_plan_your_total_usage, personal)
                        else -> getString(R.string.private_folder_shareable_plan_your_total_usage, personal, personalPercent)
                    }
                    fragmentView.findViewById<View>(R.id.fragment_storage_usage_square_view_two).background = getDrawable(R.drawable.storage_square_green)
                    fragmentView.findViewById<FontTextView>(R.id.fragment_storage_usage_square_text_two).text = legendYou
                    val legendOthers = when (planType) {
                        2 -> getString(R.string.private_folder_unlimited_plan_others_usage, othersStr)
                        else -> getString(R.string.private_folder_shareable_plan_others_usage, othersStr, othersPercent)
                    }
                    fragmentView.findViewById<View>(R.id.fragment_storage_usage_square_view_three).background = getDrawable(R.drawable.storage_square_orange)
                    fragmentView.findViewById<FontTextView>(R.id.fragment_storage_usage_square_text_three).text = legendOthers
                    // The personal segment is total minus private minus others rather than
                    // personalPercent; for example 70, 10 and 20 give 40.
                    progressItems.add(ProgressItem(R.color.private_folder_storage_progress_green, usedUsagePercent - privatePercent - othersPercent))
                    // The others segment is likewise derived by subtraction; for example 70 minus
                    // 10 minus 40 gives 20.
                    progressItems.add(ProgressItem(R.color.private_folder_storage_progress_orange, usedUsagePercent - privatePercent - personalPercent))
                }

                3 -> {
                    val used = storageUsagePresentable.formatQuota(usageReport.getTotalUsage())
                    fragmentView.findViewById<LinearLayout>(R.id.fragment_storage_usage_square_last_layout).visibility = View.GONE
                    fragmentView.findViewById<View>(R.id.fragment_storage_usage_square_view_two).background = getDrawable(R.drawable.storage_square_blue)
                    fragmentView.findViewById<FontTextView>(R.id.fragment_storage_usage_square_text_two).text = getString(R.string.private_folder_individual_plan_total_usage, used, usedUsagePercent)
                    // Plan 3 has one middle segment covering all non-private usage; for example 60
                    // total and 15 private give 45.
                    progressItems.add(ProgressItem(R.color.private_folder_storage_progress_blue, usedUsagePercent - privatePercent))
                }
            }

            // The remaining segment fills the bar up to 100; for example 70 used leaves 30, and
            // 100 or more leaves zero or less.
            progressItems.add(ProgressItem(R.color.private_folder_storage_progress_background, 100 - usedUsagePercent))
            val usedUsage = storageUsagePresentable.formatQuota(usageReport.getTotalUsage())

            // Plan 2 shows only the used amount, with no percentage; every other plan adds
            // usedUsagePercent.
            fragmentView.findViewById<FontTextView>(R.id.fragment_storage_usage_plan_used).text = when (planType) {
                2 -> getString(R.string.private_folder_unlimited_total_quota_usage, usedUsage)
                else -> getString(R.string.private_folder_total_quota_usage, usedUsage, usedUsagePercent)
            }

            val privateUsage = storageUsagePresentable.formatQuota(usageReport.getPrivateFolderUsage())
            // Plan 3 and the default both add the percentage and the formatted plan size to the
            // text, while plan 2 shows only the amount.
            val privateUseage = when (planType) {
                2 -> getString(R.string.private_folder_unlimited_plan_your_private_usage, privateUsage)
                3 -> getString(R.string.private_folder_individual_plan_private_usage, privateUsage, privatePercent, usedMegaBytes)

                else -> getString(R.string.private_folder_shareable_plan_your_private_usage, privateUsage, privatePercent, usedMegaBytes)
            }
            fragmentView.findViewById<View>(R.id.fragment_storage_usage_square_view_one).background = getDrawable(R.drawable.storage_square_yellow)
            fragmentView.findViewById<FontTextView>(R.id.fragment_storage_usage_square_text_one).text = privateUseage

            // The list replaces the seek bar's segments, and invalidate makes it redraw with them.
            fragmentView.findViewById<CustomSeekBar>(R.id.fragment_storage_usage_seekBar).setProgressItems(progressItems)
            fragmentView.findViewById<CustomSeekBar>(R.id.fragment_storage_usage_seekBar).invalidate()
        }

    }
}
