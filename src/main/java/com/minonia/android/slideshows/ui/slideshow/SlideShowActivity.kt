/*
 * Builds the slideshow screen from an injected view and presenter, hosts a SmartshowFragment
 * player in the view's container, and routes menu, dialog and back actions to the presenter.
 * onCreate applies the resolved locale and publishes itself in a static holder. It then creates
 * the player fragment, or recovers it by tag, and hands it to the presenter as ready listener and
 * to the view. A result for request code 119 is only stored here and reaches the presenter in
 * onResume.
 */
package com.minonia.android.slideshows.ui.slideshow

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.music.MusicItem
import app.slideshow.instant.SlideshowView
import app.dialogs5.SlideshowSaveDialog
import clock.TextComparator
import com.evdavio.smartshow.SmartshowApplicationInstance
import com.evdavio.smartshow.servlet.ThemeManager
import com.evdavio.smartshow.ui.SmartshowFragment
import com.minonia.android.slideshows.ui.slideshow.localization.SlideShowLocaleProvider
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * The slideshow screen.
 */
@SuppressLint("MissingSuperCall")
class SlideShowActivity : AppCompatActivity(), SlideshowSaveDialog.OnSaveListener {

    @Inject
    lateinit var viewable: SlideshowView

    @Inject
    lateinit var presentable: SlideShowPresenter

    @Inject
    lateinit var textUtils: TextComparator

    @Inject
    lateinit var localeProvider: SlideShowLocaleProvider

    /**
     * Holds the MusicItem from onActivityResult until onResume delivers it; null means nothing is
     * waiting.
     */
    private var pendingReposPath: MusicItem? = null

    private lateinit var slideShowPlayerFragment: SmartshowFragment

    var menu: Menu? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        val themeManager = ThemeManager.getInstance(this)

        // get new Locale
        val languageLocale = localeProvider.resolveLocale()
        themeManager.setLocale(languageLocale.code)

        // A static field holds this activity; each new onCreate replaces the previous one, and
        // onDestroy clears it.
        SmartshowApplicationInstance.INSTANCE = this
        setContentView(viewable.view)
        if (savedInstanceState == null) {
            slideShowPlayerFragment = SmartshowFragment()
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.smartshow_fragment, slideShowPlayerFragment, "smartShowFragment")
            fragmentTransaction.commit()
        } else {
            // After re-creation the FragmentManager has already restored the fragment under this
            // tag; the cast throws if it is missing.
            slideShowPlayerFragment = supportFragmentManager.findFragmentByTag("smartShowFragment") as SmartshowFragment
        }
        slideShowPlayerFragment.setOnReadyListener(presentable)
        viewable.setFragment(slideShowPlayerFragment)

        presentable.showSettings()
    }

    override fun onNameEntered(name: String?) {
        // Throws if the dialog reports a null name.
        presentable.setTitle(name!!)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.slideshow_menu, menu)
        this.menu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            presentable.onVisible()
            return true
        } else if (itemId == R.id.slideshow_action_save) {
            // A null or empty title only hides the controls, while a non-empty one is passed back
            // to setTitle.
            val title = presentable.getTitle()
            if (TextUtils.isEmpty(title)) {
                viewable.hideControls()
            } else {
                presentable.setTitle(title!!)
            }
            return true
        } else if (itemId == R.id.slideshow_action_refresh_themes) {
            presentable.showLoading()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 119) {
            // A null data intent leaves pendingReposPath null, so onResume does nothing.
            pendingReposPath = data?.getParcelableExtra("repos_path")
        }
    }

    override fun onResume() {
        super.onResume()
        val item = pendingReposPath
        if (item != null) {
            presentable.setListener(item)
            // Cleared after delivery so a later resume does not pass the same item again.
            pendingReposPath = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check matters because a newer instance may already have replaced the holder
        // in its own onCreate before this one is destroyed.
        if (SmartshowApplicationInstance.INSTANCE === this) {
            SmartshowApplicationInstance.INSTANCE = null
        }
    }

    override fun onBackPressed() {
        // The presenter is told before the default back handling runs.
        presentable.refreshDisplay()
        super.onBackPressed()
    }

}
