/*
 * Mutable profile names and colour; font size is 20 until useLargeFont raises it to 42.
 */
package app.profile.callback

import android.graphics.Color

class UserProfileModel {
    var color =  Color.BLACK
    var firstName: String = ""
    var fontSize = 20f
        private set
    var lastName: String = ""

    fun useLargeFont() {
        this.fontSize = 42f
    }
}
