/*
 * Hosts one SpotifySearchFragment in a layout container and sets up the action bar with a title
 * and a back indicator. After recreation it reuses the fragment that the fragment manager
 * restored; otherwise it adds a new one. Pressing the home/up button hands control to the
 * fragment's returnSelectedMusic.
 */
package com.minonia.android.music.provider.spotify.search.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.minonia.pcloud.android.syncdrive.R
import app.slideshow.music.SpotifySearchFragment

class SpotifySearchMusicActivity : AppCompatActivity() {

    // Search fragment
    lateinit var spotifySearchMusicFragment: SpotifySearchFragment

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.slideshows_music_provider_spotify_search_music_main)

        // The fragment manager has already re-attached the old fragment here after a configuration
        // change, so adding another would stack a second copy.
        val restored = supportFragmentManager.findFragmentById(R.id.spotify_search_music_fragment_layout) as? SpotifySearchFragment
        if (restored != null) {
            spotifySearchMusicFragment = restored
        } else {
            spotifySearchMusicFragment = SpotifySearchFragment()
            val ft = supportFragmentManager.beginTransaction()
            // Added without a tag; after recreation it is found again by its container id.
            ft.add(R.id.spotify_search_music_fragment_layout, spotifySearchMusicFragment, null)
            ft.commit()
        }

        supportActionBar?.let {
            it.title = getString(R.string.slideshows_music_provider_spotify_search)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.slideshows_music_provider_spotify_ic_back)
        }
    }

    // ---------------------------------- Options Item Action Bar ------------------------------------

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // onCreate sets the field in both branches, so it is initialized by the time the
                // menu is used.
                spotifySearchMusicFragment.returnSelectedMusic()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
