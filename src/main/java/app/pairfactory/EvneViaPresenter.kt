/*
 * Finishes a pick from the view's host activity. setListener returns the chosen MusicItem to the
 * caller under "repos_path" as an OK result and finishes the activity, while removeListener has
 * the wireframe hide the screen. Both do nothing when the view has no host activity.
 */
package app.pairfactory

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.listeners.SearchResultListenerHolder
import app.music.MusicItem
import app.prirotix.EvneViaWireframe
import evnevia.EvneViaView

class EvneViaPresenter(private var myMusicViewable: EvneViaView, private val evneViaWireframe: EvneViaWireframe) : SearchResultListenerHolder {
    override fun setListener(item: MusicItem) {
        val intent: Intent = Intent()
        intent.putExtra("repos_path", item)
        val activity: Activity? = myMusicViewable.getHostActivity()
        activity?.setResult(Activity.RESULT_OK, intent)
        myMusicViewable.getHostActivity()?.finish()
    }

    override fun removeListener() {
        val activity: FragmentActivity? = myMusicViewable.getHostActivity()
        if (activity != null) {
            evneViaWireframe.hideEvneVia(activity)
        }
    }
}
