package com.minonia.android.tagging.spm.ui.fragments

/**
 * Told when the opt-in action that the user started has been handed off.
 */
interface OptInCallback {
    fun optInActionEnd()
}
