/*
 * View contract for receiving a SpotifyMusicPresenter and showing or hiding the search bar.
 */
package hn

import app.ui.view.ItemListView
import com.minonia.android.music.provider.spotify.presenter.SpotifyMusicPresenter

interface SpotifyMusicView : ItemListView {

    fun setMusicPresenter(musicPresenter: SpotifyMusicPresenter)

    fun hideSearchBar()

    fun showSearchBar()
}
