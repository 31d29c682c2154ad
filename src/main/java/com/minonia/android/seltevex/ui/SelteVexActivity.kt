/*
 * Builds the clean-up screen in code: a header container that holds HeaderFragment and, below it,
 * a list of every source's found items. onCreate takes the controller from the CleanupViewModel,
 * or stores the injected one there on first creation, and then asks each source to refresh.
 * SelteVexPresenter drives the confirmation dialog, the progress dialog, the success path and the
 * error dialog through the public methods here. onCleanUpCompleted sets cleanedUp, so onDestroy
 * reports a dismissal only when the screen closes without a clean-up.
 */
package com.minonia.android.seltevex.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.seltevex.ResultItemViewHolder
import app.seltevex.SectionViewHolder
import app.thumbnail.ui.ThumbnailLookup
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
 * the header with the clean-up button and, below it, each source's title and the items it found (the
 * screenshots and GIFs the cloud holds); the controller is kept in a [CleanupViewModel] so that a
 * configuration change keeps the selection.
 */
class SelteVexActivity : AppCompatActivity() {

    @Inject
    lateinit var selteVexController: SelteVexController

    @Inject
    lateinit var selteVexAnalytics: SelteVexAnalytics

    @Inject
    lateinit var thumbnailLoader: ThumbnailLookup

    private lateinit var presenter: SelteVexPresenter

    private var progressDialog: ProgressDialog? = null

    private var cleanedUp = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the fields are set when fragments attach.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val cleanupViewModel = ViewModelProvider(this).get(CleanupViewModel::class.java)
        // A controller already held by the view model comes from an earlier instance of this
        // screen and wins over the injected one; the injected one is stored only when the view
        // model holds none.
        val controller = cleanupViewModel.getCleanupResult() ?: selteVexController.also {
            cleanupViewModel.setCleanupResult(it)
        }
        presenter = SelteVexPresenter(controller, this)

        val container = FrameLayout(this)
        // The container takes HEADER_CONTAINER_ID so that the header transaction below, and the
        // fragment manager after a recreation, can find it.
        container.id = HEADER_CONTAINER_ID
        val results = RecyclerView(this)
        results.layoutManager = LinearLayoutManager(this)
        results.adapter = ResultsAdapter(controller)
        val screen = LinearLayout(this)
        screen.orientation = LinearLayout.VERTICAL
        screen.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Height 0 with weight 1 lets the list fill all the space the header leaves.
        screen.addView(results, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(screen, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Each source looks for its items; the ones it found are listed under its title.
        for (index in 0 until controller.getSourceCount()) {
            // A failed refresh yields no source, and that source then shows no rows; each success
            // repaints the whole list, because row positions depend on every source's loadedCount.
            controller.getSourceModel(index).refresh { result ->
                result.getOrNull()?.let { source ->
                    source.populateItems(source.count2)
                    results.adapter?.notifyDataSetChanged()
                }
            }
        }
        // savedInstanceState is null only on first creation: after a recreation, the fragment
        // manager restores the header itself, and the overview is not reported a second time.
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
        // For example, "NOTIFICATION" gives NOTIFICATION, while null or any other text gives
        // TOOLS_MENU.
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
        // The dialog cannot be cancelled, so the user cannot touch the screen while the delete
        // runs; the presenter calls hideProgress when the result arrives.
        dialog.setCancelable(false)
        dialog.show()
        progressDialog = dialog
    }

    fun hideProgress() {
        // Does nothing when no dialog is showing, so onDestroy can call it at any time.
        progressDialog?.dismiss()
        progressDialog = null
    }

    /** The items were deleted: the count is reported and the screen closes. */
    fun onCleanUpCompleted(deletedCount: Int) {
        // Set before finish so that onDestroy does not also report a dismissal.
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

    /** Each source that found items: its title, then its items' thumbnails. */
    private inner class ResultsAdapter(private val controller: SelteVexController) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /** The source of each row, and the item's position in it (-1 for the source's title). */
        private fun rowAt(position: Int): Pair<Int, Int> {
            // Each source with loaded items takes a title row followed by one row per item, and
            // sources with none are skipped; with loaded counts 3, 0 and 2, position 5 leaves
            // offset 1 after the first source (5 - 4) and gives (2, 0), while position 4 gives (2,
            // -1), the third source's title.
            var offset = position
            for (index in 0 until controller.getSourceCount()) {
                val loaded = controller.getSourceModel(index).loadedCount
                if (loaded > 0) {
                    if (offset <= loaded) {
                        return index to offset - 1
                    }
                    offset -= loaded + 1
                }
            }
            // Reached only for positions at or past getItemCount.
            throw IndexOutOfBoundsException("no row $position")
        }

        /**
         * Matches rowAt: loaded counts 3, 0 and 2 give (3 + 1) + 0 + (2 + 1) = 7 rows.
         */
        override fun getItemCount(): Int = (0 until controller.getSourceCount())
            .map { controller.getSourceModel(it).loadedCount }
            .sumOf { if (it > 0) it + 1 else 0 }

        /**
         * Title rows use the section type and item rows use 1, which onCreateViewHolder tells
         * apart.
         */
        override fun getItemViewType(position: Int): Int = if (rowAt(position).second < 0) SectionViewHolder.TYPE_SECTION else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == SectionViewHolder.TYPE_SECTION) {
                SectionViewHolder(inflater.inflate(R.layout.content_cleanup_grid_section, parent, false))
            } else {
                ResultItemViewHolder(inflater.inflate(R.layout.content_cleanup_grid_thumbnail, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (index, item) = rowAt(position)
            val source = controller.getSourceModel(index)
            if (holder is SectionViewHolder) {
                holder.titleTextView.text = source.title
                // The title row's select control stays hidden on this screen.
                holder.setSelectVisible(false)
            } else if (holder is ResultItemViewHolder) {
                holder.selectionKey = source.getIdAt(item)
                holder.setSelectionVisible(false)
                // The item index comes from rowAt, so it is always 0 or more on an item row.
                thumbnailLoader.loadThumbnail(holder.imageView, source.item[item])
            }
        }
    }

    companion object {
        private val HEADER_CONTAINER_ID = R.id.fragment_container
        private const val HEADER_TAG = "HeaderFragment"
    }
}
