/*
 * Hosts the space saver screen. After Dagger injection it sets the layout and action bar title,
 * then adds DradaVoFragment into the container on first creation. Back navigation, by the system
 * back key or the action bar up arrow, goes through onBackPressed and logs a dismiss analytics
 * event.
 */
package com.minonia.android.dradavo.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.analytics5.AnalyticsService
import app.dradavo.DradaVoFragment
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjection
import javax.inject.Inject

class DradaVoActivity : AppCompatActivity() {

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onBackPressed() {
        super.onBackPressed()
        analyticsService.logEvent(R.string.event_dismiss_space_saver, emptyMap())
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of log or analyticsService, which are lateinit and
        // throw if read first.
        AndroidInjection.inject(this)
        val tag = "DradaVoActivity"
        log.debug(tag, "DradaVoActivity.onCreate()")

        log.debug(tag, "Setting layout")
        setContentView(R.layout.space_saver)
        supportActionBar?.let { ab ->
            ab.setDisplayHomeAsUpEnabled(true)
            ab.title = getString(R.string.space_saver_title)
        }
        // On a restored instance the FragmentManager has already re-added the fragment, so adding
        // it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.space_saver_fragment_container,
                    DradaVoFragment(),
                    DradaVoFragment.TAG
                )
                commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up is routed through onBackPressed so it logs the same dismiss event as the back
            // key.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
