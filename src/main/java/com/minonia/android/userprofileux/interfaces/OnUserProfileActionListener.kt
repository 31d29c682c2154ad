package com.minonia.android.userprofileux.interfaces

/**
 * Implemented by the activity that hosts the user profile screen; told which profile action
 * (create or edit) has finished so it can show the matching message.
 */
interface OnUserProfileActionListener {
    fun showMessage(action: String)
}
