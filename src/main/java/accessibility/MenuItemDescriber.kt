/*
 * Gives known context-menu items a content description taken from string resources, only when
 * VersionChecks reports Oreo or later. applyContentDescription maps the item id to a string
 * resource. Unknown ids and missing resources are logged and leave the item unchanged.
 * setContentDescription applies caller-supplied text under the same version check.
 */
package accessibility

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.MenuItem
import app.feature.VersionChecks
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R

class MenuItemDescriber constructor(
    private val resources: Resources,
    private val log: Logger,
    private val buildInfo: VersionChecks
) {

    /**
     * Sets a content description matching the menu item's id.
     */
    @SuppressLint("NewApi")
    fun applyContentDescription(item: MenuItem?) {
        // A null item is a no-op.
        item?.run {
            if (buildInfo.isOreoOrLater()) {
                var contentDescriptionString = ""
                val itemId = item.itemId

                // For example, R.id.context_share maps to R.string.context_menu_share, and any id
                // not listed here falls to the else branch.
                val resId = when (itemId) {
                    R.id.context_download -> R.string.context_menu_download
                    R.id.context_share -> R.string.context_menu_share
                    R.id.context_collage -> R.string.create_collage
                    R.id.context_delete -> R.string.context_menu_delete
                    R.id.context_add_to -> R.string.context_add_to_album
                    R.id.context_make_private -> R.string.move_to_private
                    R.id.print_shop -> R.string.print_shop
                    R.id.context_play_puzzle -> R.string.context_play_puzzle
                    R.id.context_edit_photo -> R.string.edit_photo
                    R.id.context_favorite -> R.string.favorite
                    else -> {
                        log.e("d", "Menu Item Id : %d not found", itemId)
                        null
                    }
                }

                // resId is null only for unmapped ids, which the else branch has already logged.
                if (resId != null) {
                    // A missing resource is logged instead of propagating the exception, and the
                    // description then stays unset.
                    try {
                        resources.run {
                            contentDescriptionString = getString(resId)
                        }
                    } catch (e: Resources.NotFoundException) {
                        log.e("d", "get content description error: %s", e)
                    }
                }

                //add content description to menu item icons
                if (contentDescriptionString.isNotEmpty()) {
                    // Any existing description is kept when the lookup fails or resolves to empty
                    // text.
                    item.contentDescription = contentDescriptionString
                }
            }
        }
    }

    /**
     * Sets the given content description on the menu item.
     */
    @SuppressLint("NewApi")
    fun setContentDescription(item: MenuItem, contentDescription: String) {
        // Below Oreo the call does nothing.
        if (buildInfo.isOreoOrLater()) {
            item.contentDescription = contentDescription
        }
    }
}
