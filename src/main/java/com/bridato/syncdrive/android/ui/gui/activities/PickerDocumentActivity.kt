/*
 * A picker version of the all-files screen. It starts with a CANCELED result, finishes when
 * request 21 returns, and on back gives the data fragment the first chance to handle the key.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

class PickerDocumentActivity : AllFilesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (exited) {
            return
        }
        if (hasActionBar()) {
            // Only screens that have an action bar get the 10f elevation.
            supportActionBar?.elevation = 10.0f
        }
        // Default result; it stays CANCELED unless setResult is called again before the activity
        // finishes.
        setResult(Activity.RESULT_CANCELED, null)
    }

    override fun onResume() {
        super.onResume()
        // The options menu is rebuilt on every resume.
        supportInvalidateOptionsMenu()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (21 == requestCode) {
            finish()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The fragment reacts to back once, on key up; what it leaves goes on to normal dispatch.
            if (event.action == KeyEvent.ACTION_UP && dataViewFragment.onBackPressed()) {
                return true
            }
            return super.dispatchKeyEvent(event)
        } else {
            return super.dispatchKeyEvent(event)
        }
    }

}
