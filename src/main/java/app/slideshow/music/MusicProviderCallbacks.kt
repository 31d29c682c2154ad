/*
 * Declares the hooks a music provider screen uses to reach its host activity, show a titled
 * dialog, dismiss, and open a search result or show its details.
 */
package app.slideshow.music

import androidx.fragment.app.FragmentActivity
import app.api.model.SearchResponse

interface MusicProviderCallbacks {
    val fragmentActivity: FragmentActivity?
    fun showDialog(title: String?, message: String)
    fun dismiss()
    fun openItem(item: SearchResponse?)
    fun showItemDetails(item: SearchResponse?)
}
