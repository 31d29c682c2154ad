/*
 * Receives an activity result as a request code and an optional Intent, with no result code.
 */
package app.music

import android.content.Intent

interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, data: Intent?)
}
