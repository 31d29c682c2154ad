/*
 * Shows a notice with a message in a given context, optionally with a dismiss control, and removes
 * it again.
 */
package gallery.section

import android.content.Context

interface SectionNotifier {
    fun showNotice(context: Context, message: String, showDismiss: Boolean)
    fun dismissNotice()
}
