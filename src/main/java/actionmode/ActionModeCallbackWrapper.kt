/*
 * Adapts the framework's ActionMode.Callback2 to ActionModeCallbackHandler by forwarding each
 * callback to it, and supplies the handler's contentRect as the area used to position the floating
 * menu.
 */
package actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

/**
 * Allows integration with compose
 */
class ActionModeCallbackWrapper(private val callback: ActionModeCallbackHandler) :
    ActionMode.Callback2() {

    /**
     * Float edges are truncated by toInt, so 10.7 becomes 10; a null outRect is left unchanged.
     */
    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val rect = callback.contentRect
        outRect?.set(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return callback.onMenuItemClicked(mode, item)
    }

    /**
     * Always returns true, so the mode starts whichever actions are set.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        callback.onCreateMenu(mode, menu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onActionModeDestroyed()
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return callback.onPrepareMenu(mode, menu)
    }
}
