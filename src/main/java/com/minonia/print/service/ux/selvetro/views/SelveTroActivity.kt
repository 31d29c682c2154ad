/*
 * Hosts the print-folder screen by injecting dependencies, then showing the print_folder_activity
 * layout. It swaps in an empty-state fragment when the listener reports an empty folder. It
 * finishes after request code 7 returns while offline, and makes Up pop the fragment back stack
 * before closing.
 */
package com.minonia.print.service.ux.selvetro.views

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.auth5.SearchResultActions
import app.print.folder.SelveTroHeader
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjection
import javax.inject.Inject
import selvetro.SelveTroEmptyStateFragment
import selvetro.PrintOptionsListener
import printutils.BaseActivityUtils

class SelveTroActivity : AppCompatActivity(), PrintOptionsListener {
    @Inject
    lateinit var selveTroAlbumHeader: SelveTroHeader

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var selveTroLauncher: SearchResultActions

    /**
     * Only the empty case acts; false leaves the current fragment. The replace is not added to the
     * back stack, so Up does not bring back the previous fragment.
     */
    override fun onOptionChanged(emptyFolder: Boolean) {
        if (emptyFolder) {
            val selveTroEmptyStateFragment = SelveTroEmptyStateFragment()
            log.d(TAG, "updateFragment with SelveTroEmptyStateFragment")
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, selveTroEmptyStateFragment, main_fragment)
            }.commit()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        result: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, result)
        // Code 7 acts only when offline, showing a message and finishing; online, nothing more
        // happens here.
        if (7 == requestCode) {
            log.d(TAG, "in onActivityResult() launch content view")
            if (selveTroLauncher.isOffline) {
                selveTroLauncher.showMessage(
                    this,
                    selveTroAlbumHeader.let { R.string.print_folder_title }
                )
                finish()
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields, so it must run before anything reads log,
        // selveTroAlbumHeader or selveTroLauncher.
        AndroidInjection.inject(this)
        setContentView(R.layout.print_folder_activity)
        BaseActivityUtils(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                log.d(
                    TAG,
                    "onOptionsItemSelected() %s - count = %d",
                    item,
                    supportFragmentManager.backStackEntryCount
                )
                // With back stack entries, Up pops one and falls through to super's result; with
                // none, it finishes and reports the item handled.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "SelveTroActivity"
        private const val main_fragment = "main.fragment"
    }
}
