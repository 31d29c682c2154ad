/*
 * Runs SharedStorageActivity.showFragment for one fragment, so a Handler can post it with a delay.
 */
package com.minonia.android.features.sharedstorage.ui

import androidx.fragment.app.Fragment

class DelayedFragmentRunnable(private val activity: SharedStorageActivity, private val fragment: Fragment):
    Runnable {

    override fun run() {
        activity.showFragment(fragment)
    }
}
