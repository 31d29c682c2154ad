/*
 * Shows a loading dialog while a freshly provided SharedStorageService builds the shared storage
 * fragment, then swaps the dialog for that fragment. onStart opens the dialog and requests the
 * view; on success the fragment is shown no sooner than one second after loading began, either
 * directly or through a DelayedFragmentRunnable posted to a main-looper Handler. On failure the
 * dialog is dismissed and an error is shown. loadingDialog is shared between onStart, the callback
 * and showFragment.
 */
package com.minonia.android.features.sharedstorage.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import app.feature.HandlerFactory
import app.feature.Placeholder
import com.bridato.syncdrive.android.model.Constants.AuthResponseStage
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivity
import com.minonia.android.features.sharedstorage.SharedStorageDialogs
import com.minonia.android.features.sharedstorage.SharedStorageService
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject
import javax.inject.Provider

class SharedStorageActivity: AbstractLauncherActivity() {

    @Inject
    internal lateinit var logger: Logger

    @Inject
    internal lateinit var sharedStorageServiceProvider: Provider<SharedStorageService>

    @Inject
    internal lateinit var sharedStorageDialogFactory: SharedStorageDialogs

    @Inject
    internal lateinit var handlerFactory: HandlerFactory

    @Inject
    internal lateinit var looperUtils: Placeholder

    private val handler: Handler by lazy {
        // Both helpers have to be injected before the main thread handler is created
        handlerFactory
        looperUtils
        // Created on first use, and its posts run on the main thread, where showFragment touches
        // views.
        Handler(Looper.getMainLooper())
    }
    private var loadingDialog: Dialog? = null

    override fun refreshViews(refresh: Boolean) {
    }

    override fun setUpViews(stage: AuthResponseStage?, refresh: Boolean) {
    }

    /**
     * Always dismisses the loading dialog, but inflates the layout, sets the action bar and adds
     * the fragment only when fragment_container holds none yet, so a second call adds nothing.
     */
    fun showFragment(fragment: Fragment) {
        sharedStorageDialogFactory.dismissDialog(this, loadingDialog)
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            setContentView(R.layout.all_files_activity)
            setActionBarTitle(getString(R.string.shared_storage_screen_title))
            setHomeActionBar()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.fragment_container, fragment, null)
            // commitAllowingStateLoss does not throw if state is already saved, which a delayed
            // post or late callback can reach.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onStart() {
        super.onStart()
        logger.d(TAG, "loadView()")
        val looadingStart = System.currentTimeMillis()
        sharedStorageDialogFactory.dismissDialog(this, loadingDialog)
        loadingDialog = sharedStorageDialogFactory.showEligibilityCheck(this)
        sharedStorageServiceProvider.get().openSharedStorageView  { fragment: Fragment?, throwable: Throwable? ->
            if (fragment != null && throwable == null) {
                // Keeps the dialog up for at least 1000 ms: if loading took 300 ms, delta is 700
                // and the fragment is posted 700 ms later; at 1200 ms, delta is -200 and it is
                // shown at once.
                val delta = 1000L - (System.currentTimeMillis() - looadingStart)
                logger.d(TAG, "loadView(), delta: %dms", delta)
                if (delta > 0L) {
                    handler.postDelayed(DelayedFragmentRunnable(this, fragment), delta)
                }
                else {
                    showFragment(fragment)
                }
            }
            else {
                sharedStorageDialogFactory.dismissDialog(this, loadingDialog)
                sharedStorageDialogFactory.showError(this, throwable)
            }

        }
    }

    override fun onDestroy() {
        // Drops any pending DelayedFragmentRunnable so no fragment is added after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        private const val TAG: String = "SharedStorageActivity"
    }
}
