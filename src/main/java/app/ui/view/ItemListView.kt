/*
 * View contract for showing music items, closing itself and exposing its hosting activity.
 */
package app.ui.view

import androidx.fragment.app.FragmentActivity
import app.music.MusicItem

interface ItemListView {

    fun showItems(items: List<MusicItem>)

    fun dismiss()

    fun getHostActivity(): FragmentActivity
}
