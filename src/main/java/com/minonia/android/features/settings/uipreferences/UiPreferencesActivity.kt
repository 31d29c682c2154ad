/*
 * Shows UiPreferencesFragment under an action bar with a title and back arrow; the activity itself
 * only sets the layout and bar and keeps no state.
 */
package com.minonia.android.features.settings.uipreferences

import android.os.Bundle
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import com.minonia.pcloud.android.syncdrive.R
import fuji.touch.UiPreferencesFragment

class UiPreferencesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ui_preferences)
        getSupportActionBar()?.apply {
            setActionBarTitle(R.string.ui_preferences_title)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.commonux_asset_action_back)
            setHomeActionContentDescription(null)
            setSubtitle(null)
        }
        // Adds the fragment only on a first start, since after recreation the fragment manager has
        // already restored it under the same tag.
        if (savedInstanceState == null) {
            val fragment = UiPreferencesFragment()
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container, fragment, "UiPreferencesFragmentTag")
                commit()
            }
        }
    }

}
