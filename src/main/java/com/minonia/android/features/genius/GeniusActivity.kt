/*
 * Shows a web dashboard inside a fragment container, using the URL from a dashboard config.
 * onStart first restores the layout when a fragment came back without its container, then creates
 * a PwaView only if the URL is non-empty and the container holds no fragment. onDestroy requests a
 * delta sync after the superclass teardown.
 */
package com.minonia.android.features.genius

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.commit
import app.query.VaultSyncManager
import app.snc2.GeniusProvider
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import app.config.DashboardConfig
import com.minonia.mobilecomponents.android.pwalauncher.ui.PwaView
import com.minonia.pcloud.android.syncdrive.R

class GeniusActivity constructor() : BaseActivity() {
    
    lateinit var geniusConfigurable: GeniusProvider

    lateinit var vaultSyncManager: VaultSyncManager

    public override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including recreation after configuration changes.
        vaultSyncManager.deltaSync()
    }

    @SuppressLint("MissingSuperCall")
    public override fun onStart() {
        // A fragment restored after recreation needs its container before the fragments start.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) != null &&
            findViewById<View>(R.id.fragment_container) == null) {
            setTheme( R.style.ToolBarTheme)
            setContentView(R.layout.all_files_activity)
            supportActionBar?.hide()
        }
        super.onStart()
        // The cast throws if the provider's genius is not a DashboardConfig.
        val config = geniusConfigurable.genius as DashboardConfig
        // An empty URL maps to null, so no view is built and nothing is added.
        config.url.ifEmpty { null }?.let { url -> PwaView.newInstance(url, config) }?.let { pwaView ->
            if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                setTheme( R.style.ToolBarTheme)
                setContentView(R.layout.all_files_activity)
                supportActionBar?.hide()
                supportFragmentManager.commit {
                    replace(R.id.fragment_container, pwaView)
                }
            }
        }
    }
}
