/*
 * Fragment that lists Spotify tracks in a RecyclerView and forwards user actions to a
 * SpotifyMusicPresenter. The presenter is a lateinit field set through setMusicPresenter, so it
 * must be set before onActivityCreated or showItems reads it, or access throws. The presenter then
 * drives the view through showItems, dismiss and the search bar toggles. Taps on the search bar or
 * the search field, and results for request code 120, go back to the presenter.
 */
package hn

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.music.ActivityResultListener
import app.music.MusicItem
import com.minonia.android.common.injection.Injector
import com.minonia.android.music.provider.spotify.presenter.SpotifyMusicPresenter
import com.minonia.pcloud.android.syncdrive.R

class SpotifyMusicFragment : Fragment(), SpotifyMusicView, View.OnClickListener, ActivityResultListener {

    lateinit var spotifyMusicPresenter: SpotifyMusicPresenter

    override fun setMusicPresenter(musicPresenter: SpotifyMusicPresenter) {
        this.spotifyMusicPresenter = musicPresenter
    }

    override fun getHostActivity(): FragmentActivity {
        return requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with a null parent, so layout parameters from the container are not applied to
        // the root view.
        return inflater.inflate(R.layout.slideshows_music_provider_spotify_layout, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showItems(items: List<MusicItem>) {
        // A new adapter is built on each call, replacing any earlier list rather than updating it.
        val adapter = SpotifyTrackAdapter(layoutInflater, items, spotifyMusicPresenter)
        requireView().findViewById<RecyclerView>(R.id.selectedSpotifyTracksRecyclerview).adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter's tagging-closed call loads and shows the tracks, then has the view set
        // up its list decoration and click listeners (dismiss).
        spotifyMusicPresenter.onTaggingClosed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, before the later lifecycle callbacks that read the
        // presenter.
        Injector.inject(this, activity)
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.searchSpotifyTracks,
            R.id.search_edit_text -> spotifyMusicPresenter.onTaggingDeclined()
        }
    }

    override fun dismiss() {
        // Spacing is converted from a dimension resource to whole pixels; index -1 appends the
        // decoration after any existing ones.
        val spacing = TrackSpacingDecoration(resources.getDimension(R.dimen.slideshows_music_provider_spotify_audio_tracks_space).toInt())
        requireView().findViewById<RecyclerView>(R.id.selectedSpotifyTracksRecyclerview)
            .addItemDecoration(spacing, -1)
        requireView().findViewById<LinearLayout>(R.id.searchSpotifyTracks).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.search_edit_text).setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, data: Intent?) {
        when (requestCode) {
            120 -> {
                // A missing intent or extra becomes an empty list, and toSet drops duplicate items
                // before selection; other request codes are ignored.
                val path = data?.getParcelableArrayListExtra<MusicItem>("repos_path") ?: ArrayList<MusicItem>()
                spotifyMusicPresenter.selectTracks(path.toSet())
            }
        }
    }

    override fun hideSearchBar() {
        requireView().findViewById<LinearLayout>(R.id.searchSpotifyTracks).visibility = View.GONE
    }

    override fun showSearchBar() {
        requireView().findViewById<LinearLayout>(R.id.searchSpotifyTracks).visibility = View.VISIBLE
    }

}
