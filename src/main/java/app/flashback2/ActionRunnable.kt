/*
 * Runnable that, depending on mode, refreshes a SectionAdapter when mode is 0 or shows an
 * AlertDialog for any other mode.
 */
package app.flashback2

import androidx.appcompat.app.AlertDialog

internal class ActionRunnable(private val target: Any, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> (target as SectionAdapter).notifyDataSetChanged()
            else -> (target as AlertDialog).show()
        }
    }
}
