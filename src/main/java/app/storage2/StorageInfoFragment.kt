/*
 * Shows the user's storage usage as text, a percent progress bar and the allowed total, plus a
 * manage-storage button and a child plan fragment. onCreate takes the Usage from the hosting
 * activity's presenter. onViewCreated binds and styles the views, draws them once and then
 * registers as a Usage observer, so later onUsageChanged calls redraw through updateStorageViews.
 * onDestroy unregisters from the stored Usage.
 */
package app.storage2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.usage.UsageListener
import com.bridato.syncdrive.android.model.util.DataConverter
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2
import com.minonia.android.features.storage.view.StorageManagementActivity
import com.minonia.android.model.usage.Usage
import com.minonia.android.util.ByteUnit
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import app.fonts.FontNames
import app.fonts.FontUtil
import storage.StorageManagementPresenter

class StorageInfoFragment : BaseFragment2(), UsageListener {

  /**
   * Logger
   */
  lateinit var log: Logger

  /**
   * used to load fonts
   */
  lateinit var fontUtil: FontUtil

  /**
   * used to load fonts
   */
  lateinit var fontNames: FontNames

  /**
   * the presentable for accessing the storage management state
   */
  private lateinit var storageManagementPresentable: StorageManagementPresenter

  /**
   * usage model which is observed for changes
   */
  private lateinit var usage: Usage

  /**
   * TextView showing the current usage
   */
  private lateinit var currentUsageTextView: TextView

  /**
   * StorageProgressBar view of this fragment
   */
  private lateinit var storageProgressBar: ProgressBar

  /**
   * Manage storage click button
   */
  private lateinit var manageStorageButton: Button

  /**
   * DataConverter instance variable.
   */
  lateinit var converter: DataConverter

  @SuppressLint("FieldSiteTargetOnQualifierAnnotation")
  lateinit var selectPlanFragment: Fragment

  private lateinit var currentPlanTextView: TextView

  /**
   * called by usage storage model when usage data have been changed
   *
   * @param usage the changed usage data
   */
  override fun onUsageChanged(usage: Usage) {
    log.d(TAG, "usageUpdate with %s", usage.toString())
    // Keeping the new object means the next redraw and the removal in onDestroy both use it.
    this.usage = usage
    updateStorageViews()
  }

  /**
   * updates the used storage view
   */
  fun updateStorageViews() {
    // Both sizes come from rounded byte counts; the total is always marked for rounding, and the
    // used size only when its unit is not GIGA_BYTES.
    val usedSize = converter.formatByteSize(
        Math.round(usage.used.toDouble()))
    val totalAllowedSize = converter.formatByteSize(Math.round(usage.totalAllowed.toDouble()))
    totalAllowedSize.isRounding = true
    if (ByteUnit.GIGA_BYTES != usedSize.unit) {
      usedSize.isRounding = true
    }
    usedSize.preferMegaBytesOnly()
    totalAllowedSize.preferMegaBytesOnly()
    var percent: Long = 0
    // Percent is the ratio of the two formatted values, so it is only meaningful when both share a
    // unit; it stays 0 when either value is 0 or below. For example, 980 over 1000 gives 98, and
    // 1200 over 1000 gives 120, which is clamped to 100.
    if (0.0 < usedSize.value && 0.0 < totalAllowedSize.value) {
      percent = Math.round(usedSize.value * 100 / totalAllowedSize.value)
      if (percent > 100L) {
        percent = 100L
      }
    }
    val activity = activity
    // With no attached activity the usage text is left unchanged, though the bar below is still
    // updated.
    if (activity != null) {
      currentUsageTextView.setText(activity.getResources().getString(R.string.quota_management_curent_usage,
          usedSize.toString(), percent.toString()))
    }
    storageProgressBar.setMax(100)
    storageProgressBar.setProgress(percent.toInt())
    val transitionTheme = this.activity
    if (transitionTheme != null) {
      // Above 95 percent the over-quota drawable is used, so 96 switches to it while exactly 95
      // keeps the normal one.
      if (percent > 95) {
        storageProgressBar.setProgressDrawable(
            transitionTheme.getResources().getDrawable(R.drawable.layerlist_storage_meter_bar_progress_over_quota,
                transitionTheme.getTheme()))
      } else {
        storageProgressBar.setProgressDrawable(
            transitionTheme.getResources().getDrawable(R.drawable.layerlist_storage_meter_bar_progress,
                transitionTheme.getTheme()))
      }
    }
    currentUsageTextView.visibility = View.VISIBLE
    storageProgressBar.visibility = View.VISIBLE
    currentPlanTextView.text = totalAllowedSize.toString()
  }

  @SuppressLint("MissingSuperCall")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // get the presentable object
    storageManagementPresentable = (activity as StorageManagementActivity).storageManagementPresentable
    usage = storageManagementPresentable.getUsage()
  }

  /**
   * method invoked by activity and fragment system
   */
  @SuppressLint("MissingSuperCall")
  override fun onDestroy() {
    super.onDestroy()
    // unregister storage usage observer
    log.d(TAG, "unregisterUsageObserver()")
    usage.removeItem(this)
  }

  @SuppressLint("InflateParams")
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // Without a container no view is made, so onViewCreated does not run and no observer is
    // registered.
    container ?: return null
    return inflater.inflate(R.layout.storage_info, null)
  }

  @SuppressLint("MissingSuperCall")
  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // modify text styles
    val headerTextView = view.findViewById<TextView>(R.id.header_text)
    headerTextView.typeface = fontUtil.getFont(fontNames.robotoBold())
    currentUsageTextView = view.findViewById(R.id.current_usage)
    currentUsageTextView.typeface = fontUtil.getFont(fontNames.robotoRegular())
    currentPlanTextView = view.findViewById(R.id.current_plan)
    currentPlanTextView.typeface = fontUtil.getFont(fontNames.robotoBold())
    // This local styles the plan label; the field assigned above keeps the view that shows the
    // allowed total.
    val currentPlanTextView = view.findViewById<TextView>(R.id.currentPlanLabelTextView)
    currentPlanTextView.typeface = fontUtil.getFont(fontNames.robotoBold())
    storageProgressBar = view.findViewById(R.id.storage_progress)

    // find button and set typeface and onClick action
    manageStorageButton = view.findViewById(R.id.manage_storage_button)
    manageStorageButton.typeface = fontUtil.getFont(fontNames.robotoBold())
    // Action id 0 makes ActionClickListener call onManageStorageClick2.
    manageStorageButton.setOnClickListener(ActionClickListener(this, 0))
    val planLayout = view.findViewById<LinearLayout>(R.id.planLayout)
    val fragmentTransaction = childFragmentManager.beginTransaction()
    // selectPlanFragment must be set before the view is created, since it is placed into the child
    // container here.
    fragmentTransaction.replace(R.id.selectPlanFragment_container, selectPlanFragment)
    fragmentTransaction.commit()
    // set the usage data and register a usage observer to receive usage data changes
    // from the storage model
    updateStorageViews()
    log.d(TAG, "registerUsageObserver()")
    // Registration comes after the views are bound and drawn, because onUsageChanged writes to
    // those views.
    usage.addObserver(this)
  }

  fun onManageStorageClick2() {
    log.d(TAG, "onManageStorageClick()")
    // Opening the manage-storage screen is left to the presenter.
    storageManagementPresentable.openManageStorage()
  }

  companion object {
    private val TAG = StorageInfoFragment::class.java.simpleName
  }
}
