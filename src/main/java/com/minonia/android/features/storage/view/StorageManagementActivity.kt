/*
 * Hosts storage-management fragments in the activity's content container and handles the actions
 * coming from them. On creation it sets a styled, whole-length action-bar title and asks the
 * presenter to open storage info. closeView adds the usage-info fragment to an empty container,
 * and loadUrl stacks an upgrade page over an existing fragment with a back-stack entry. retry
 * either requests usage again and pops that page, or leaves the screen. The home button and the
 * back key both go through retry, so they follow the same back-stack rules.
 */
package com.minonia.android.features.storage.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.MenuItem
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.pcloud.android.syncdrive.R
import app.fonts.FontNames
import storage.StorageManagementPresenter
import app.storage2.StorageInfoFragment
import app.storage2.StorageWebActions
import app.storage2.UpgradeFragment

/**
 * Activity used to manage user storage;
 * only holds containers for fragments <br> showing storage upgrade webpage 
 * or storage usage info.
 */
class StorageManagementActivity : BaseActivity(), StorageWebActions {

    /**
     * Must be assigned before onCreate, which calls it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var storageManagementPresentable: StorageManagementPresenter

    lateinit var fontNames: FontNames

    lateinit var placeholderHelper: AppLabelReplacer

    /*
     *
     *  LOADING UPGRADE PAGE SECTION
     *
     */

    override fun loadUrl(updateStorageUrl: String) {
        // The upgrade page is added only over a fragment already in the container; if the
        // container is empty, the URL is dropped.
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (fragment == null) {
            return
        }
        val upgradeFragment = UpgradeFragment()
        val bundle = Bundle()
        // The URL travels under the "upgradeUrl" argument key, so the fragment must read that same
        // key.
        bundle.putString("upgradeUrl", updateStorageUrl)
        upgradeFragment.arguments = bundle
        val upgradeFragmentTransaction = supportFragmentManager.beginTransaction()
        upgradeFragmentTransaction.add(android.R.id.content, upgradeFragment, null)
        // This back-stack entry is what lets retry and closeView pop the upgrade page instead of
        // finishing the activity.
        upgradeFragmentTransaction.addToBackStack(null)
        // The add still goes through if the state has already been saved, but the change can then
        // be lost when the activity is restored.
        upgradeFragmentTransaction.commitAllowingStateLoss()
    }

    override fun showError() {
        // No dialog is shown on a destroyed activity. Confirming the dialog finishes this screen.
        if(!isDestroyed) {
            val dialog: Dialog = dialogFactory.createPositiveAlertDialog(
                this,
                this@StorageManagementActivity.getString(
                    com.minonia.pcloud.android.syncdrive.R.string.warning
                ),
                placeholderHelper.getStringWithLabel(R.string.warning_list_fail_head)
            ) { _, _ ->
                finish()
            }
            dialogFactory.showOnUiThread(dialog.ownerActivity, dialog)
        }
    }

    override fun closeView() {
        // The upgrade page's "back to the app" removes that page, back to the usage info under it.
        // Otherwise the info fragment is added only to an empty container, so recreation doesn't
        // stack a second copy.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            val storageInfoFragment = StorageInfoFragment()
            val storageInfoTransaction = supportFragmentManager.beginTransaction()
            storageInfoTransaction.add(android.R.id.content, storageInfoFragment, null)
            storageInfoTransaction.commitAllowingStateLoss()
        }
    }

    override fun retry() {
        val backEntryCount = supportFragmentManager.backStackEntryCount
        // A back-stack entry means the upgrade page is on top, so usage is requested again before
        // the page is popped.
        if (backEntryCount > 0) {
            // Retry requesting usage.
            storageManagementPresentable.requestUsage()
            // Calls the base back handling directly, because this class's own onBackPressed would
            // call retry again.
            super.onBackPressed()
        } else {
            // If this is the task's only activity, settings are launched before finishing so the
            // task does not end empty.
            if (isTaskRoot()) {
                mActivityLauncher.launchSettings(this)
            }
            finish()
        }
    }


    /*
     * END
     * UPGRADE PAGE SECTION
     */
    @SuppressLint("MissingSuperCall")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log.d("StorageManagementActivity", "onCreate()")
        // exited is inherited from BaseActivity; when it is true, the rest of setup is skipped.
        if (exited) {
            return
        }
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.hide()
            actionBar.show()
            val initTitle = SpannableString(this.getResources().getString(R.string.screen_title_upgrade))
            val initTitleLength: Int = initTitle.length
            val font = mCustomTypefaceSpan
            fontNames.init()
            font.applyFont("Roboto-Medium.ttf")
            // The span runs from INITIAL_VALUE (0) to the title's length, so the font covers the
            // whole title.
            initTitle.setSpan(
                font, INITIAL_VALUE, initTitleLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            actionBar.title = initTitle
        }
        // Runs on every onCreate, including recreation, so the presenter decides again what to
        // show.
        val storageManagementPresentable = storageManagementPresentable
        storageManagementPresentable.openStorageInfo()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (android.R.id.home == id) {
            retry()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        retry()
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }
}
