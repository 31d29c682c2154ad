/*
 * Resettable hook whose clear() shuts the PlayNowStore database; it keeps no state of its own.
 */
package com.bridato.syncdrive.android.ui.application

import com.minonia.android.features.music.PlayNowStore
import javax.inject.Inject
import app.logout.Resettable

/*
* Closes the play-now store when cleared.
* */
class PlayNowCleaner @Inject constructor(private val playNowHandler: PlayNowStore): Resettable {
    override fun clear() {
        playNowHandler.closeDatabase()
    }
}
