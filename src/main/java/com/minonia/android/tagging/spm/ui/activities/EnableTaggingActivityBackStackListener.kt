/*
 * Hides the activity's action bar each time its back stack becomes empty, restoring the hidden
 * state that onCreate sets.
 */
package com.minonia.android.tagging.spm.ui.activities

import androidx.fragment.app.FragmentManager

class EnableTaggingActivityBackStackListener(private val activity: EnableTaggingActivity) :
    FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            activity.supportActionBar?.hide()
        }
    }
}
