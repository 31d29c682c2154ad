/*
 * Hosts the screen where the user picks which sources of one type, photos or videos, are selected.
 * Intent extras supply the title, the back icon and the source type, which is handed to the
 * presenter. The presenter drives the view through SourcesSelectionView callbacks: it swaps
 * between an empty-state layout and a list layout. Row taps and "select all" go back to the
 * presenter. Leaving by back key or up arrow saves the source type before navigating back.
 */
package com.minonia.android.features.melvilin.view

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics5.AnalyticsService
import app.analytics5.AnalyticsSessionManager
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.android.features.melvilin.presenter.SourcesSelectionPresenter2
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjection
import javax.inject.Inject
import app.melvilin.SourceItemModel
import sourceselection.SourceItemAdapter
import app.toast.ToastHelper

class SourcesSelectionActivity : AppCompatActivity(), SourcesSelectionView {
    @Inject
    lateinit var sourcesSelectionPresentable: SourcesSelectionPresenter2

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var analyticsSessionManager: AnalyticsSessionManager

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var toastFactory: ToastHelper

    @Inject
    lateinit var placeholderHelper: AppLabelReplacer

    /**
     * Rebuilt on every showSources call, so it is null until the first list is shown and
     * dismissDialog-style null-safe calls are needed.
     */
    private var adapter: SourceItemAdapter? = null
    /**
     * Shared by the adapter and the select-all handler; selection flags are changed in place on
     * these objects.
     */
    private var sourceItems = listOf<SourceItemModel>()
    /**
     * Created in setupDialogs; stays null if that never ran.
     */
    private var dialog: DialogFactory.TransparentProgressDialog? = null
    /**
     * Only assigned when the launching intent carries extras, and read later by row toggles and
     * configuration reloads.
     */
    lateinit var sourceType: String

    lateinit var sourcesSelectionRecyclerView: RecyclerView
    lateinit var sourcesSelectionHeader: TextView
    lateinit var sourcesSelectionSelectAll: TextView

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must precede the first use of sourcesSelectionPresentable below, or the
        // lateinit access would throw.
        AndroidInjection.inject(this)

        getIntent()?.let {
            getIntent().extras?.let {
                // Calling toString on a missing extra yields the text "null" rather than failing.
                val sstitle = it.getString("sourceTypeScreenTitle").toString()
                val fromNotif = it.getBoolean("fromSourcesSelectionNotification")
                supportActionBar?.let {
                    it.setDisplayHomeAsUpEnabled(true)
                    it.title = sstitle
                    // A screen opened from the notification shows a close icon instead of a back
                    // arrow, though both go through the same home handling.
                    if (fromNotif) {
                        it.setHomeAsUpIndicator(R.drawable.asset_action_clear)
                    } else {
                        it.setHomeAsUpIndicator(R.drawable.commonux_asset_action_back)
                    }
                }

                // The same prefs key is stored locally and passed to the presenter, so both agree
                // on which source type this screen shows.
                sourceType = it.getString("sourceTypePrefsKey").toString()
                sourcesSelectionPresentable.setSourceType(it.getString("sourceTypePrefsKey").toString())
            }
        }

        // The empty-view layout is shown as a placeholder until the presenter calls showSources or
        // showEmptyView, while the progress dialog covers it.
        setContentView(R.layout.empty_view_all_dataclasses)
        setupDialogs()
    }

    /**
     * Reads the key from the intent again rather than the sourceType field, so it does not depend
     * on that lateinit being set.
     */
    private fun persistSourceType() {
        getIntent()?.let {
            sourcesSelectionPresentable.saveSourceType(getIntent()?.extras?.getString("sourceTypePrefsKey").toString())
        }
    }

    /**
     * Returning true consumes the back key, so the default finish does not run and closing is left
     * to navigateBack.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Saving comes before navigateBack so the choice is stored before the screen can be
            // finished.
            persistSourceType()
            sourcesSelectionPresentable.navigateBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Mirrors the back-key path so the up arrow and the hardware back button behave the same.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                persistSourceType()
                sourcesSelectionPresentable.navigateBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onPause() {
        super.onPause()
        analyticsSessionManager.pauseSession()
    }

    override fun onResume() {
        super.onResume()
        // The session is resumed before trackScreen so the screen view is recorded inside an
        // active session.
        analyticsSessionManager.resumeSession()
        analyticsService.trackScreen(R.string.screen_backup_sources)
    }

    /**
     * Picks strings and image by type: "photosSources" gives the photos title, message and image;
     * an unknown type gives empty texts and the generic empty image.
     */
    override fun showEmptyView(sourceType: String) {
        // Setting the layout again replaces any list shown earlier, so the views below must be
        // looked up afresh.
        setContentView(R.layout.empty_view_all_dataclasses)

        val title = findViewById<TextView>(R.id.empty_view_title)
        title.text = if (sourceType == "photosSources") {
            getString(R.string.sources_selection_no_photos_sources)
        } else if (sourceType == "videosSources") {
            getString(R.string.sources_selection_no_videos_sources)
        } else {
            ""
        }

        val text = findViewById<TextView>(R.id.empty_view_text)
        text.setText(
            when (sourceType) {
                "photosSources" -> getString(R.string.sources_selection_no_photos_sources_msg)
                "videosSources" -> getString(R.string.sources_selection_no_videos_sources_msg)
                else -> ""
            }
        )

        val image = findViewById<ImageView>(R.id.empty_view_image)
        image.setImageDrawable(
            if (sourceType == "photosSources") {
                getDrawable(R.drawable.asset_emptystate_photos)
            } else if (sourceType == "videosSources") {
                getDrawable(R.drawable.asset_emptystate_videos)
            } else {
                getDrawable(R.drawable.commonux_asset_empty)
            }
        )
    }

    override fun setupDialogs() {
        dialog = dialogFactory.createTransparentProgressDialog(this, null)
        dialogFactory.showOnUiThread(this, dialog)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showSources(sourceItemModelList: List<SourceItemModel>, sourceType: String) {
        sourceItems = sourceItemModelList

        setContentView(R.layout.sources_selection_activity)

        sourcesSelectionRecyclerView = findViewById(
            R.id.sourcesSelectionRecyclerView
        )
        sourcesSelectionHeader = findViewById(R.id.sourcesSelectionHeader)
        sourcesSelectionSelectAll = findViewById(
            R.id.sourcesSelectionSelectAll
        )

        sourcesSelectionRecyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        // Row taps use the activity's sourceType field, while the header and select-all use the
        // parameter passed in.
        adapter = SourceItemAdapter(sourceItems) { sourceItemModel ->
            sourcesSelectionPresentable.toggleSourceItem(sourceItemModel, this.sourceType)
        }
        sourcesSelectionRecyclerView.setAdapter(adapter)

        sourcesSelectionHeader.text = when (sourceType) {
            "photosSources" -> placeholderHelper.getStringWithLabel(R.string.source_selection_photos_screen_description)
            "videosSources" -> placeholderHelper.getStringWithLabel(R.string.source_selection_videos_screen_description)
            else -> ""
        }

        // For "photosSources", a tap reports selectAll("photosSources") to the presenter and then
        // marks every shared item selected.
        sourcesSelectionSelectAll.setOnClickListener {
            sourcesSelectionPresentable.selectAll(sourceType)

            // Mirror the selection locally so the list updates right away
            sourceItems.forEach { it.selected = true }
            adapter?.notifyDataSetChanged()
        }

        // The adapter already holds sourceItems from its constructor; this passes the same list
        // again before redrawing.
        adapter?.updateItems(sourceItems)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only reached when the activity handles the change itself; it is not recreated, so the
     * presenter is asked to redraw the list for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        sourcesSelectionPresentable.reloadSources(sourceType)
    }

    // A change made for one source type is reported for the other one
    override fun showSelectionToast(sourceType: String, selected: Boolean) {
        // Example: "photosSources" with selected true shows the applied-to-videos message; with
        // false, the remains-active-for-videos message. Any other type shows a toast with empty
        // text.
        val text = when (sourceType) {
            "photosSources" -> if (selected) {
                getString(R.string.sources_selection_applied_to_videos_msg)
            } else {
                getString(R.string.sources_selection_remains_active_for_videos_msg)
            }

            "videosSources" -> if (selected) {
                getString(R.string.sources_selection_applied_to_photos_msg)
            } else {
                getString(R.string.sources_selection_remains_active_for_photos_msg)
            }

            else -> ""
        }
        toastFactory.makeToastFromText(text, Toast.LENGTH_SHORT).show()
    }

    override fun finishScreen() {
        finish()
    }

    override fun dismissDialog() {
        // Uses the dialog created in setupDialogs; dismissal, like showing, is posted to the UI
        // thread.
        dialogFactory.dismissOnUiThread(this, dialog)
    }
}
