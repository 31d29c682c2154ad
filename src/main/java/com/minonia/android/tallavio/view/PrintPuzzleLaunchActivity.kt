/*
 * Shows a progress screen, waits 1.5 seconds on the main looper, then either forwards the puzzle
 * state to PuzzleController or shows a dialog whose button closes the activity. The dialog appears
 * when the controller reports it is unavailable and cannot be dismissed any other way. The state
 * comes from the "puzzle_state" extra and defaults to 5. Each pause schedules a finish after the
 * same delay, and onRefresh closes the screen at once.
 */
package com.minonia.android.tallavio.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.feature.Placeholder
import app.tallavio.PuzzleController
import app.auth5.Refreshable
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjection

class PrintPuzzleLaunchActivity : AppCompatActivity(), Refreshable {

    /**
     * Replaced in onCreate by the intent extra, which uses the same default.
     */
    private var puzzleState: Int = 5
    private var progressBar: ProgressBar? = null
    private var handler: Handler? = null

    lateinit var log: Logger
    lateinit var puzzleLaunchable: PuzzleController
    lateinit var looperUtils: Placeholder


    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs first so that log, puzzleLaunchable and looperUtils are set before
        // anything reads them.
        AndroidInjection.inject(this)
        setContentView(R.layout.puzzle_progress)
        // The handler is bound to the main looper, so the delayed launch and the delayed finish
        // both run on the UI thread.
        handler = Handler(looperUtils.run { Looper.getMainLooper() }, null)
        log.d(TAG, "onCreate")
        puzzleState = intent.getIntExtra("puzzle_state", 5)
        log.d(TAG, "Puzzle state: %d", puzzleState)
        progressBar = findViewById(R.id.fullProgressBar)
        handler?.postDelayed(Runnable {
            launchPrintServiceWithDelay()
        }, 1500L)
    }

    @SuppressLint("MissingSuperCall")
    override fun onPause() {
        super.onPause()
        log.d(TAG, " onPause ")
        // Each pause posts another delayed finish, and none of them is ever removed.
        handler?.postDelayed({
            finish()
        }, 1500L)
    }

    private fun launchPrintServiceWithDelay() {
        if (puzzleLaunchable.isAvailable()) {
            log.d(TAG, "launchPrintServiceWithDelay with network")
            progressBar?.visibility = View.VISIBLE
            puzzleLaunchable.forwardActivityResult(this, puzzleState)
        } else {
            log.d(TAG, "launchPrintServiceWithDelay no network")
            progressBar?.visibility = View.GONE
            val alertDialogBuilder =
                AlertDialog.Builder(this, R.style.photo_puzzle_alert_theme)
            alertDialogBuilder.setMessage(getString(R.string.photo_puzzle_no_internet_message))
            alertDialogBuilder.setPositiveButton(
                R.string.photo_puzzle_ok
            ) { _, _ -> finish() }
            // The dialog cannot be cancelled, so the OK button is its only path to finish.
            alertDialogBuilder.setCancelable(false)
            val alertDialog: Dialog = alertDialogBuilder.create()
            // The delayed callback can run after finish has been requested, so the dialog is shown
            // only while the activity is not finishing.
            if (!isFinishing) {
                alertDialog.show()
            }
        }
    }

    override fun onRefresh() {
        finish()
    }

    companion object {
        private const val TAG = "PrintPuzzleLaunchActivity"
    }
}
