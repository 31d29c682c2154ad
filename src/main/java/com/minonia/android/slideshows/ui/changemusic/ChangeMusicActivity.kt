/*
 * Hosts an injected list of music-provider fragments in one container and passes activity results
 * on to those that implement ActivityResultListener. onCreate injects before anything reads the
 * injected field. On a fresh start it adds each fragment with a numbered tag. On re-creation it
 * instead takes the fragments the FragmentManager restored, so the stored list matches what is on
 * screen. onActivityResult then walks that same list.
 */
package com.minonia.android.slideshows.ui.changemusic

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.music.ActivityResultListener
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjection
import javax.inject.Inject
import javax.inject.Provider

@SuppressLint("MissingSuperCall")
class ChangeMusicActivity : AppCompatActivity() {

    @Inject
    @SuppressLint("FieldSiteTargetOnQualifierAnnotation")
    lateinit var musicProvideFragmentList: Provider<List<Fragment>>

    private var fragmentList: List<Fragment> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setContentView(R.layout.slideshows_change_music_view_main)

        // Config ActionBar
        supportActionBar?.apply {
            setTitle(getString(R.string.slideshows_changeMusic_actionBarTitle))
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.slideshows_asset_action_back)
        }

        this.fragmentList = musicProvideFragmentList.get()

        // Setup list of providers
        val fragmentManager = supportFragmentManager
        if (savedInstanceState != null) {
            // Restored fragments are already attached, so adding the provided ones again would
            // stack duplicates in the container.
            this.fragmentList = fragmentManager.fragments.toList()
            return
        }
        val fragmentTransaction = fragmentManager.beginTransaction()
        var i = 1
        for (fragment in this.fragmentList) {
            // Tags run fragment_1, fragment_2 and so on in list order, because the post-increment
            // gives the first fragment 1.
            fragmentTransaction.add(R.id.music_provider_view, fragment, "fragment_" + i++)
        }
        fragmentTransaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in this.fragmentList) {
            if (fragment is ActivityResultListener) {
                // Only requestCode and data are passed on, so listeners never see resultCode.
                fragment.onActivityResult(requestCode, data)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
