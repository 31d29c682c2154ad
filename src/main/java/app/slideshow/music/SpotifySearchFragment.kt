/*
 * Runs a track search screen: a keyboard search action starts the presenter's first-page search,
 * and scrolling the results asks it for further pages through a paging scroll listener. The
 * presenter reports back through the MusicProviderCallbacks methods: showItemDetails replaces the
 * list with the first page or an empty state, openItem appends later pages, and dismiss hides the
 * loading view. Selecting a row plays, pauses or resumes that track's preview on the shared
 * AudioPlayer and refreshes the selected count in the action bar. returnSelectedMusic hands the
 * adapter's selected items back to the host activity. All view lookups go through a per-id cache
 * that is emptied when the view is destroyed.
 */
package app.slideshow.music

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.model.Track
import app.api.model.SearchResponse
import app.image.ImageLoader
import app.music.MusicItem
import app.toast.ToastHelper
import com.minonia.android.common.injection.Injector
import com.minonia.android.music.provider.spotify.search.model.AudioPlayer
import com.minonia.android.music.provider.spotify.search.model.PagingScrollListener
import com.minonia.android.music.provider.spotify.search.presenter.SpotifySearchMusicPresentable
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject
import ui.cleanup.DialogButtonHandler

class SpotifySearchFragment : Fragment(), MusicProviderCallbacks, TextView.OnEditorActionListener,
    SpotifySearchAdapter.ItemSelectedListener {

    /**
     * Maps a view id to its found view; cleared in onDestroyView so views from a destroyed
     * hierarchy are never handed out later.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    private val logTag = SpotifySearchFragment::class.java.name

    @Inject
    lateinit var toastFactory: ToastHelper

    @Inject
    lateinit var spotifySearchMusicPresentable: SpotifySearchMusicPresentable

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var imageManager: ImageLoader

    @Inject
    lateinit var spotifyPlayer: AudioPlayer

    private var adapter: SpotifySearchAdapter? = null

    private var scrollListener: SearchResultsScrollListener? = null

    private fun updateActionBarTitle() {
        val activity = activity as AppCompatActivity
        val selectedCount = adapter?.getSelectedCount()
        // Built as the count, a space, then the localized suffix, e.g. a count of 3 gives "3 "
        // followed by that string.
        activity.supportActionBar?.title = "$selectedCount ${getString(R.string.slideshows_music_provider_spotify_selected)}"
    }

    /**
     * Drives the preview player from a row tap, then refreshes the selected count shown in the
     * title.
     */
    override fun onItemSelected(itemView: View, track: Track, unselected: Boolean) {

        log.d(logTag, "onItemSelected previewUrl:%s  unselected:%s ", track.previewUrl, unselected)
        val currentMusicUrl = spotifyPlayer.getCurrentUrl()
        val music = track.previewUrl
        when {
            // For an unselected tap: a different track starts its preview (nothing happens if it
            // has no preview URL), the same track pauses if playing, and otherwise resumes.
            unselected -> when {
                currentMusicUrl != music -> {
                    // start new music
                    music?.let { spotifyPlayer.play(it) }
                }
                spotifyPlayer.isPlaying() -> {
                    spotifyPlayer.pause()
                }
                else -> {
                    spotifyPlayer.resume()
                }
            }
            // pauses the current song if it is playing
            currentMusicUrl == music && spotifyPlayer.isPlaying() -> spotifyPlayer.pause()
        }
        updateActionBarTitle()
    }

    /**
     * Handles the first page of a search; an empty or missing page clears everything and shows the
     * no-results state.
     */
    override fun showItemDetails(musicSearchResponse: SearchResponse?) {
        // receives the first page of results
        val musicItemList = musicSearchResponse?.tracks?.items
        log.d(logTag, " displayFirstPageSearchMusicResults size:%d isNullOrEmpty: %b", musicItemList?.size, musicItemList.isNullOrEmpty())
        // Skips all view work once the fragment has no activity, since the views may be gone.
        if (!isDetached && activity != null) {
            if (!musicItemList.isNullOrEmpty()) {
                findViewCached<LinearLayout>(R.id.spotify_items_list_layout)!!.visibility = View.VISIBLE
                findViewCached<RelativeLayout>(R.id.spotify_no_results_layout)!!.visibility = View.GONE
                findViewCached<TextView>(R.id.empty_header)!!.visibility = View.GONE
                adapter?.addItems(musicItemList)
            } else {
                // Resetting paging and clearing items together keeps the scroll listener's page
                // state in step with the now-empty list.
                scrollListener?.reset()
                adapter?.clearItems()

                findViewCached<LinearLayout>(R.id.spotify_items_list_layout)!!.visibility = View.GONE

                findViewCached<RelativeLayout>(R.id.spotify_no_results_layout)!!.visibility = View.VISIBLE
                findViewCached<TextView>(R.id.empty_header)!!.visibility = View.VISIBLE

                findViewCached<TextView>(R.id.search_instruction_message)!!
                    .text = getString(R.string.slideshows_music_provider_spotify_search_no_results_message)
            }
            // Safe-call is used here because the progress view is hidden on both the results and
            // the empty branch.
            findViewCached<RelativeLayout>(R.id.spotify_search_progress_view)?.visibility = View.GONE
        }
    }

    /**
     * Returns the items that the adapter has marked "selected" to the activity as its result
     * and finishes the activity.
     */
    fun returnSelectedMusic() {

        val result = Intent()
        // The selected list is stored in the result Intent under the "repos_path" key as a
        // parcelable ArrayList.
        result.putParcelableArrayListExtra("repos_path", adapter?.getSelectedMusicList() as ArrayList<MusicItem>)

        activity?.setResult(Activity.RESULT_OK, result)
        activity?.finish()
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views are looked up here rather than in onCreateView because findViewCached goes through
        // the fragment's view, which exists by now.
        findViewCached<EditText>(R.id.spotify_search_view)!!.setOnEditorActionListener(this)

        // Notice that we pass in the calling fragment as the listener
        adapter = SpotifySearchAdapter(layoutInflater, context, imageManager, this)
        val layoutManager = LinearLayoutManager(context)
        // The same LinearLayoutManager is given to both the paging listener and the RecyclerView,
        // so the listener reads the list's real scroll position.
        scrollListener = SearchResultsScrollListener(layoutManager)
        val recyclerView = findViewCached<RecyclerView>(R.id.spotify_search_recycler_view)
        recyclerView!!.adapter = adapter
        recyclerView.layoutManager = layoutManager
        scrollListener?.let { recyclerView.addOnScrollListener(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens on attach, so every @Inject field is set before onActivityCreated and
        // the other callbacks use it.
        Injector.inject(this, activity)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        // The player is released only when the fragment itself is destroyed, not when just its
        // view is.
        spotifyPlayer.release()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when {
            // when the user taps the "search" button on the keyboard, run the search
            actionId == EditorInfo.IME_ACTION_SEARCH -> {

                // The query is read as typed, without trimming, so a string of spaces counts as
                // non-empty.
                val query = findViewCached<EditText>(R.id.spotify_search_view)!!.text.toString()
                when {
                    query.isNotEmpty() -> {

                        // Any playing preview is released before a new search, since the current
                        // results are about to be cleared.
                        if (spotifyPlayer.isPlaying()) {
                            spotifyPlayer.release()
                        }
                        scrollListener?.reset()
                        adapter?.clearItems()

                        // clear search count
                        updateActionBarTitle()

                        // Results arrive later through showItemDetails, which also hides the
                        // progress view shown just below.
                        spotifySearchMusicPresentable.asyncFirstPageSearchResults(query)

                        // show loading progress
                        findViewCached<RelativeLayout>(R.id.spotify_search_progress_view)?.visibility = View.VISIBLE
                    }
                    else -> toastFactory.makeToastFromText(
                        getString(R.string.slideshows_music_provider_spotify_search_music_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // Returning false for every action leaves the editor's default handling of the action in
        // place.
        return false
    }

    override fun onStart() {
        super.onStart()
        scrollListener?.let {
            val recyclerView = findViewCached<RecyclerView>(R.id.spotify_search_recycler_view)!!
            // Removing before adding keeps the listener registered once, since onActivityCreated
            // has already added it on the first start.
            recyclerView.removeOnScrollListener(it)
            recyclerView.addOnScrollListener(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // Detaching while stopped keeps scrolling from requesting more pages until onStart adds it
        // back.
        scrollListener?.let { findViewCached<RecyclerView>(R.id.spotify_search_recycler_view)!!.removeOnScrollListener(it) }
    }

    override fun showDialog(title: String?, message: String) {
        activity?.let { fragmentActivity ->
            AlertDialog.Builder(fragmentActivity, R.style.AlertDialogCustom)
                .apply {
                    setTitle(title)
                    setMessage(message)
                    // The positive button's clicks go to a DialogButtonHandler bound to this
                    // fragment.
                    setPositiveButton(
                        R.string.slideshows_music_provider_spotify_dialog_button,
                        DialogButtonHandler(this@SpotifySearchFragment, 1)
                    )
                    create().show()
                }
        }
    }

    override fun openItem(musicSearchResponse: SearchResponse?) {
        val musicItemList = musicSearchResponse?.tracks?.items
        log.d(logTag, "displayNextPageSearchMusicResults size:%d  isNullOrEmpty:%b ", musicItemList?.size, musicItemList.isNullOrEmpty())
        // Later pages are appended only when non-empty; unlike showItemDetails, an empty page
        // leaves the list unchanged.
        if (!musicItemList.isNullOrEmpty()) {
            adapter?.addItems(musicItemList)
        }
    }

    /**
     * Inner so that onLoadMore can reach this fragment's presenter; PagingScrollListener decides
     * when to call it.
     */
    inner class SearchResultsScrollListener(layoutManager: LinearLayoutManager) :
        PagingScrollListener(layoutManager, log) {
        override fun onLoadMore() {
            spotifySearchMusicPresentable.loadNextPageSearchResults()
        }
    }

    private inline fun <reified V : View> findViewCached(id: Int): V? {
        // getOrPut stores and returns non-null lookups; a null lookup, such as one made before the
        // view exists, is retried on the next call.
        @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
        return viewCache.getOrPut(id) { view?.findViewById<V>(id) } as V?
    }

    override fun dismiss() {

        // Only the progress view is hidden; list and empty-state visibility stay as they were.
        findViewCached<RelativeLayout>(R.id.spotify_search_progress_view)?.visibility = View.GONE
    }

    override val fragmentActivity: FragmentActivity?
        get() = activity

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.slideshows_music_provider_spotify_search_music, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cached views here makes the next view hierarchy be looked up afresh.
        viewCache.clear()
    }
}
