package com.minonia.android.seltevex.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.seltevex.analytics.SelteVexAnalytics
import cleanup.CleanupViewModel
import com.minonia.android.seltevex.SelteVex
import com.minonia.android.seltevex.model.SelteVexController
import com.minonia.android.seltevex.ui.fragments.HeaderFragment
import com.minonia.android.seltevex.ui.presenters.SelteVexPresenter
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Content clean-up screen, opened by [SelteVex] with the source in [SelteVex.EXTRA_SOURCE]. It hosts
 * the header with the clean-up button; the controller is kept in a [CleanupViewModel] so that a
 * configuration change keeps the selection.
 */
class SelteVexActivity : AppCompatActivity() {

    @Inject
    lateinit var selteVexController: SelteVexController

    @Inject
    lateinit var selteVexAnalytics: SelteVexAnalytics

    private lateinit var presenter: SelteVexPresenter

    private var progressDialog: ProgressDialog? = null

    private var cleanedUp = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the fields are set when fragments attach.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val cleanupViewModel = ViewModelProvider(this).get(CleanupViewModel::class.java)
        val controller = cleanupViewModel.getCleanupResult() ?: selteVexController.also {
            cleanupViewModel.setCleanupResult(it)
        }
        presenter = SelteVexPresenter(controller, this)

        val container = FrameLayout(this)
        container.id = HEADER_CONTAINER_ID
        setContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(HEADER_CONTAINER_ID, HeaderFragment(), HEADER_TAG)
                .commit()
            selteVexAnalytics.reportOverview(getSource())
        }
    }

    fun getPresenter(): SelteVexPresenter = presenter

    /** An unknown or missing source extra counts as the tools menu. */
    private fun getSource(): SelteVex.Source {
        val name = intent.getStringExtra(SelteVex.EXTRA_SOURCE)
        return SelteVex.Source.values().firstOrNull { it.name == name } ?: SelteVex.Source.TOOLS_MENU
    }

    fun showCleanUpDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.content_cleanup_dialog_title)
            .setMessage(R.string.content_cleanup_dialog_message)
            .setPositiveButton(R.string.content_cleanup_dialog_clean_up_button) { dialog, _ ->
                dialog.dismiss()
                presenter.onCleanUpConfirmed()
            }
            .setNegativeButton(R.string.content_cleanup_dialog_cancel_button) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun showProgress() {
        val dialog = ProgressDialog(this)
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.setCancelable(false)
        dialog.show()
        progressDialog = dialog
    }

    fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /** The items were deleted: the count is reported and the screen closes. */
    fun onCleanUpCompleted(deletedCount: Int) {
        cleanedUp = true
        selteVexAnalytics.reportCleanupCompletion(deletedCount)
        finish()
    }

    fun showCleanUpError() {
        AlertDialog.Builder(this)
            .setTitle(R.string.content_cleanup_progressing_error_title)
            .setMessage(R.string.content_cleanup_progressing_error_message)
            .setPositiveButton(R.string.content_cleanup_dialog_ok_Button) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun onDestroy() {
        hideProgress()
        // Leaving without a clean-up counts as a dismissal.
        if (isFinishing && !cleanedUp) {
            selteVexAnalytics.reportDismiss()
        }
        super.onDestroy()
    }

    companion object {
        private val HEADER_CONTAINER_ID = R.id.fragment_container
        private const val HEADER_TAG = "HeaderFragment"
    }
}
