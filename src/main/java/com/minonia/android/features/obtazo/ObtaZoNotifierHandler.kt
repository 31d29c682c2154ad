/*
 * Launches a profile fetch for lcid on the handler's scope, routing results to onProfileReceived
 * or onProfileError.
 */
package com.minonia.android.features.obtazo

import kotlinx.coroutines.launch

internal fun ObtaZoNotifierHandler.checkForProfile(lcid: String?) {
    launch {
        userProfileManager.fetchProfile(lcid!!,
            { onProfileReceived(it) },
            { onProfileError(it) }
        )
    }
}
