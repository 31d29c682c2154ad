/*
 * Shows a slideshow's cloud music tracks and relays user actions to a MyMusicPresenter. The
 * presenter is lateinit and must arrive through setMusicPresenter before onActivityCreated, a
 * click or an activity result, or access throws UninitializedPropertyAccessException.
 * onActivityCreated starts the flow. The presenter then calls back into showItems to install a
 * TrackListAdapter and into dismiss to add row spacing and the button listener. Tapping the
 * select-track button declines tagging, and a folder-selection result sends the chosen paths to
 * loadTracks.
 */
package evnevia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.common.injection.Injector
import com.minonia.android.music.provider.cloud.presenter.MyMusicPresenter
import com.minonia.pcloud.android.syncdrive.R
import app.music.ActivityResultListener
import app.music.MusicItem

class EvneViaCloudFragment : Fragment(), EvneViaView,
    View.OnClickListener, ActivityResultListener {

    lateinit var myMusicPresenter: MyMusicPresenter

    override fun onClick(view: View?) {
        // Only the select-track button is handled; clicks from other views are ignored.
        if(view?.id == R.id.selectTrackButton) {
            myMusicPresenter.onTaggingDeclined()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach so that activity is already non-null when injection reads it.
        Injector.inject(this, activity)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent the inflater ignores the root's layout_ attributes, and the fragment
        // manager attaches the view itself.
        return inflater.inflate(R.layout.slideshows_music_provider_cloud_layout, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setMusicPresenter(evneViaPresenter: MyMusicPresenter) {
        myMusicPresenter = evneViaPresenter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter's tagging-closed call loads and shows the tracks, then has the view set
        // up its list decoration and click listener (dismiss).
        myMusicPresenter.onTaggingClosed()
    }

    override fun dismiss() {
        // The dimension is truncated to whole pixels. Index -1 appends the decoration, so each
        // call to dismiss adds one more spacing decoration.
        val trackSpacing = TrackSpacingDecoration(resources.getDimension(R.dimen.slideshows_audio_tracks_space).toInt())
        requireView().findViewById<RecyclerView>(R.id.selectedCloudTracksRecyclerview).addItemDecoration(trackSpacing, -1)
        // Routes the button's clicks to onClick above.
        requireView().findViewById<LinearLayout>(R.id.selectTrackButton).setOnClickListener (this)
    }

    override fun showItems(tracks: List<MusicItem>) {
        // Each call replaces the adapter with one built on the new list.
        requireView().findViewById<RecyclerView>(R.id.selectedCloudTracksRecyclerview)
            .adapter = TrackListAdapter(layoutInflater, tracks, myMusicPresenter)
    }

    override fun onActivityResult(requestCode: Int, data: Intent?) {
        // request code of the folder selection
        if (requestCode == 118) {
            // A null intent or a missing "repos_path" extra passes null to loadTracks.
            myMusicPresenter.loadTracks(data?.getStringArrayExtra("repos_path"))
        }
    }

    override fun getHostActivity(): FragmentActivity {
        // Throws while the fragment is not attached.
        return requireActivity()
    }
}
