/*
 * Launcher screen that hosts one GridListViewPagerFragment and forwards activity results, refresh
 * and setup calls to it. onCreate adds the fragment only when the container holds none yet, then
 * configures the action bar from the intent's adapter type. Each forward looks the fragment up
 * again by container id, so a call that comes before the fragment exists is dropped.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.content.Intent
import android.os.Bundle
import com.bridato.syncdrive.android.model.Constants.AuthResponseStage
import com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragment
import com.minonia.pcloud.android.syncdrive.R

class GridListViewPager : AbstractLauncherActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log?.d("BaseActivity", "onCreate")
        // Stops before inflating when the base class has already exited.
        if (getExited()) {
            return
        }
        setContentView(R.layout.grid_list_view_pager_fragment_container)
        // The pager fragment reads this screen's intent; on recreation the fragment manager restores it.
        if (getGridFragment() == null) {
            // commitNow adds the fragment synchronously, so getGridFragment finds it immediately.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container_grid_list_viewPager, GridListViewPagerFragment())
                .commitNow()
        }
        // Gallery-type screens get the gallery title without underline or elevation, documents get
        // only their title, and other types keep the default action bar.
        when (intent.getStringExtra("adapter_type")) {
            "GALLERY", "GALLERY_FLASHBACKS", "PICTURE", "MOVIE" -> {
                setActionBarTitle(R.string.screen_title_gallery)
                removeActionbarUnderLine(false)
                setupActionBar()
                hideActionBarElevation()
            }
            "DOCUMENT" -> {
                setActionBarTitle(R.string.screen_title_documents)
                setupActionBar()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getGridFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    fun getGridFragment(): GridListViewPagerFragment? {
        return supportFragmentManager.findFragmentById(R.id.fragment_container_grid_list_viewPager) as? GridListViewPagerFragment
    }

    override fun refreshViews(refreshFromError: Boolean) {
        getGridFragment()?.refreshViews(refreshFromError)
    }

    override fun setUpViews(authResetStage: AuthResponseStage, isOfflineMode: Boolean) {
        getGridFragment()?.setUpViews(authResetStage, isOfflineMode)
    }
}
