package ly.img.android.lannovo.ui.utils

import android.view.View
import android.view.ViewGroup

/**
 * Helpers for view trees.
 */
object ViewUtils {

    /**
     * Calls [action] for [view] and, if it is a view group, for every view below it.
     */
    @JvmStatic
    fun applyToView(view: View, action: (View) -> Unit) {
        action(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applyToView(view.getChildAt(i), action)
            }
        }
    }

    /**
     * @return the view with [id] in the tree of [root] (root included), or null.
     */
    @JvmStatic
    fun findViewById(root: View, id: Int): View? = root.findViewById(id)
}
