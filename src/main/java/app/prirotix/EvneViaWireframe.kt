/*
 * Shows or hides the EvneVia screen for a given activity.
 */
package app.prirotix

import android.app.Activity

interface EvneViaWireframe {
    fun showEvneVia(viewable: Activity)
    fun hideEvneVia(viewable: Activity)
}
