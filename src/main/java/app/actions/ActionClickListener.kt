/*
 * Routes a dialog button press by the integer type fixed at construction. Type 0 calls the
 * handler's onActionClicked, type 1 calls the private folder activity's onConfirmClicked, and any
 * other value restores the trash can's selected nodes. The index of the pressed button is ignored.
 */
package app.actions

import android.content.DialogInterface
import com.minonia.android.privatefolder.view.PrivateFolderActivity
import com.minonia.android.trash.ui.view.TrashCanFragment
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode

/**
 * Click listener shared by several dialogs; [type] selects the action run on [target].
 */
class ActionClickListener(
  val target: Any,
  val type: Int,
) : DialogInterface.OnClickListener {
  override fun onClick(
    dialog: DialogInterface,
    which: Int,
  ) {
    // target must be the class that matches type, or the cast throws ClassCastException.
    when (type) {
      0 -> (target as (ZenvaRaHandler)).onActionClicked()

      1 -> (target as (PrivateFolderActivity)).onConfirmClicked()

      else -> {
        val fragment = target as (TrashCanFragment)
        fragment.trackInteraction("Recover Item(s)", "Yes")
        // The interaction is tracked and the progress dialog shown before restoreItems starts, so
        // progress is already visible while the restore runs.
        fragment.showProgressDialog()
        val list: List<FileNode> = fragment.trashCanAdapter.getSelectedNodes()
        fragment.trashCanPresentable.restoreItems(list)
      }
    }
  }
}
