/*
 * Builds and drives a floating text-action menu of copy, paste, cut and select-all entries,
 * showing only the entries whose action lambda is set. onCreateMenu adds the first items.
 * onPrepareMenu later adds or removes items so the menu matches the current lambdas.
 * onMenuItemClicked runs the matching lambda and finishes the mode. contentRect is shared state
 * that the wrapper reads to place the menu, and dismissCallback fires once the mode is destroyed.
 */
package actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption
import geometry.ContentRect

/**
 * Reusable callback implementation
 */
class ActionModeCallbackHandler(private val dismissCallback: (() -> Unit)?) {

    /**
     * A null action hides its menu entry; set these before the menu is created, or prepare the
     * menu again after changing them.
     */
    var copyAction: (() -> Unit)? = null
    var pasteAction: (() -> Unit)? = null
    var selectAllAction: (() -> Unit)? = null
    var cutAction: (() -> Unit)? = null

    var contentRect: ContentRect = ContentRect.rect()

    /**
     * Returns false for ids it does not own so other handling can take them. For an owned id it
     * runs the action, which may be null if it was cleared after the menu was built, then finishes
     * the mode. A null item throws.
     */
    fun onMenuItemClicked(mode: ActionMode?, menu: MenuItem?): Boolean {
        val itemId = menu!!.itemId
        when (itemId) {
            MenuItemOption.Copy.id -> copyAction?.invoke()
            MenuItemOption.Paste.id -> pasteAction?.invoke()
            MenuItemOption.Cut.id -> cutAction?.invoke()
            MenuItemOption.SelectAll.id -> selectAllAction?.invoke()
            else -> {
                return false
            }
        }
        mode?.finish()
        return true
    }

    /**
     * Both arguments must be non-null, or requireNotNull throws IllegalArgumentException.
     */
    fun onCreateMenu(mode: ActionMode?, menu: Menu?) {
        requireNotNull(menu)
        requireNotNull(mode)
        if (copyAction != null) {
            addMenuItem(
                menu = menu,
                MenuItemOption.Copy
            )
        }
        if (pasteAction != null) {
            addMenuItem(
                menu = menu,
                MenuItemOption.Paste
            )
        }
        if (cutAction != null) {
            addMenuItem(
                menu = menu,
                MenuItemOption.Cut
            )
        }
        if (selectAllAction != null) {
            addMenuItem(
                menu = menu,
                MenuItemOption.SelectAll
            )
        }
    }

    /**
     * Returns false when either argument is null; otherwise it reconciles each entry with its
     * action and reports that the menu was updated.
     */
    fun onPrepareMenu(mode: ActionMode?, menu: Menu?): Boolean {
        if (mode != null && menu != null) {
            updateMenuItem(menu, MenuItemOption.Copy, copyAction)
            updateMenuItem(menu, MenuItemOption.Paste, pasteAction)
            updateMenuItem(menu, MenuItemOption.Cut, cutAction)
            updateMenuItem(menu, MenuItemOption.SelectAll, selectAllAction)
            return true
        }
        return false
    }

    fun onActionModeDestroyed() {
        dismissCallback?.invoke()
    }

    /**
     * Checking for the item first means an entry is never added twice and never removed when
     * absent.
     */
    private fun updateMenuItem(menu: Menu, option: MenuItemOption, action: (() -> Unit)?) {
        if (action != null && menu.findItem(option.id) == null) {
            addMenuItem(menu, option)
        } else if (action == null && menu.findItem(option.id) != null) {
            menu.removeItem(option.id)
        }
    }

    fun addMenuItem(menu: Menu, item: MenuItemOption) {
        menu
            .add(Menu.NONE, item.id, item.order, item.titleResource)
            .apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }
    }
}
