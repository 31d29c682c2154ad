/*
 * Hosts the how-to-back-up screen. onCreate sets up the layout and action bar and adds
 * HowToBackUpFragment. onSettingsChanged sets a flag, and finish reads that flag to decide whether
 * to return RESULT_OK to the caller.
 */
package com.minonia.android.features.settings.backup

import android.app.Activity
import android.os.Bundle
import app.settings.backup.BackupSettingsPresenter
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import com.minonia.pcloud.android.syncdrive.R
import app.backup.settings.HowToBackUpFragment

class HowToBackUpActivity : BaseActivity(), BackupSettingsPresenter.SettingsChangedListener {

    /**
     * Starts false in each new instance, and only onSettingsChanged sets it.
     */
    private var hasChanged = false

    override fun finish() {
        // With no change, setResult is skipped and any result set earlier stays as it was.
        if (hasChanged) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to_back_up)
        getSupportActionBar()?.apply {
            setActionBarTitle(R.string.how_to_back_up_title)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.commonux_asset_action_back)
            setHomeActionContentDescription(null)
            setSubtitle(null)
        }
        // On recreation the fragment manager restores the earlier fragment, so adding it only on a
        // fresh start keeps a second copy out of the container.
        if (savedInstanceState == null) {
            val fragment = HowToBackUpFragment()
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container, fragment, "HowToBackUpFragmentTag")
                commit()
            }
        }
    }

    // Any change makes a result be reported when the screen closes
    override fun onSettingsChanged() {
        hasChanged = true
    }

}
