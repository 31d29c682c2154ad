/*
 * Returns the chosen song to the host activity as its result, or opens the picker through the
 * wireframe.
 */
package app.music3

import android.app.Activity
import android.content.Intent
import app.music.MusicItem
import app.prirotix.EvneViaWireframe
import hn.SpotifyMusicView

class EvneViaPresenter(
    private val viewable: SpotifyMusicView,
    private val wireframe: EvneViaWireframe,
) : EvneViaContract {

    override fun onSongSelected(item: MusicItem) {
        val intent = Intent()
        intent.putExtra("repos_path", item)
        // With no host activity, neither the result nor finish happens; the item travels under the
        // extra key repos_path.
        viewable.getHostActivity()?.setResult(Activity.RESULT_OK, intent)
        viewable.getHostActivity()?.finish()
    }

    override fun onPickerOpen() {
        viewable.getHostActivity()?.let { activity ->
            wireframe.showEvneVia(activity)
        }
    }
}
