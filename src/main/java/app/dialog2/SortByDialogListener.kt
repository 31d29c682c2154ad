/*
 * Shows a single-choice sort dialog whose labels and sort codes depend on the adapter type. The
 * dialog records which row is tapped and later hands the chosen code and label to a
 * DataViewFragment. The constructor picks a parallel pair of name and code arrays and preselects
 * the row that matches the initial value. The instance itself receives row taps, and the companion
 * method reads the stored index.
 */
package app.dialog2

import android.content.Context
import android.content.DialogInterface
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment
import com.bridato.syncdrive.android.ui.gui.fragments.FrameToolPanelFilter
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R

/**
 * Shows a dialog presenting available sort options for view.
 */
class SortByDialogListener(
  private val dialogFactory: DialogFactory,
  private val context: Context,
  adapterType: String,
  initialValue: Int,
) : DialogInterface.OnClickListener {
  private val sortNames: Array<String>
  private val sortValues: IntArray
  /**
   * Stays 0 when initialValue matches no code, so the first option is preselected.
   */
  private var selectedIndex = 0

  init {
    when (adapterType) {
      "ALL" -> {
        val resources = context.resources
        sortNames = resources.getStringArray(R.array.sortby_list_files)
        sortValues = intArrayOf(1, 2, 4, 3)
      }

      "FREE_UP_SPACE" -> {
        val resources = context.resources
        sortNames = resources.getStringArray(R.array.sort_by_in_free_up_space)
        sortValues = intArrayOf(1, 0, 4)
      }

      "DOCUMENT_FAVORITES", "DOCUMENT" -> {
        val resources = context.resources
        sortNames = resources.getStringArray(R.array.sortby_list_documents)
        sortValues = intArrayOf(1, 2, 3, 4)
      }

      else -> {
        val resources = context.resources
        sortNames = resources.getStringArray(R.array.sortby_list_pictures_videos)
        sortValues = intArrayOf(0, 1)
      }
    }
    // Example: for ALL with initialValue 3, the codes are 1, 2, 4, 3, so the loop stops at index 3
    // and that row starts selected.
    for (i in sortValues.indices) {
      if (initialValue == sortValues[i]) {
        selectedIndex = i
        break
      }
    }
  }

  interface SortConfirmCallback

  /**
   * Shows the dialog with the sort options.
   * @param callback the callback to be triggered when dialog is confirmed
   */
  fun showSortDialog(callback: SortConfirmCallback) {
    val builder = dialogFactory.createBuilder(context)
    builder.setTitle(R.string.sort_by)
    builder.setCancelable(false)
    builder.setSingleChoiceItems(
      sortNames,
      selectedIndex,
      this,
    )
    builder.setPositiveButton(R.string.ok, WifiDialogButtonListener(callback, this))
    builder.setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE)
    builder.show()
  }

  override fun onClick(
    dialog: DialogInterface,
    which: Int,
  ) {
    // This only records the tapped row. notifySortSelected reads this index later.
    selectedIndex = which
  }

  companion object {
    /**
     * Passes the selected sort option to the fragment behind the callback.
     *
     * @param callback the callback to be notified
     * @param listener the listener holding the selected option
     */
    @JvmStatic
    fun notifySortSelected(
      callback: SortConfirmCallback,
      listener: SortByDialogListener,
    ) {
      val selectedIndex = listener.selectedIndex
      // An index of -1 sends code -1 and a null label. Any other index sends the code and the
      // label at that same index. The callback must be a FrameToolPanelFilter whose panel is a
      // DataViewFragment, or a cast throws.
      DataViewFragment.onSortOptionSelected(
        (callback as (FrameToolPanelFilter)).panel as DataViewFragment,
        if (selectedIndex == -1) -1 else 
          listener.sortValues[selectedIndex],
        if (selectedIndex == -1) null else listener.sortNames[selectedIndex],
      )
    }
  }
}
