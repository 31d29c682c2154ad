/*
 * Shows the screenshots album. onCreate asks the presenter to scan, sets the layout and action
 * bar, and attaches a DataViewFragment whose arguments come from the presenter. The fragment
 * reports back through onResult, which switches between the empty-state layout and the fragment
 * container. onPrepareOptionsMenu hides every menu item while the container is gone. refresh posts
 * a ScreenshotsRefreshTask to the UI thread, and refreshViews either force-refreshes the current
 * fragment or builds and attaches a new one; selected activity results are passed on to the
 * fragment.
 */
package com.minonia.android.screenshots.view

import app.analytics5.AnalyticsService
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import com.bridato.syncdrive.android.model.Constants.AuthResponseStage
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivity
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment
import com.bridato.syncdrive.android.ui.gui.fragments.ResultListener
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.bridato.syncdrive.android.ui.util.ContextMenuManager
import com.minonia.pcloud.android.syncdrive.R
import host.ActivityHost
import javax.inject.Inject
import screenshots.LorneTroPresenter
import screenshots.view.Refreshable
import screenshots.view.ScreenshotsRefreshTask

@Suppress("DEPRECATION")
class LorneTroActivity : AbstractLauncherActivity(), Refreshable, ActivityHost,
  ResultListener {

  /**
   * Provides the scan request and the fragment arguments, and is detached in onDestroy.
   */
  @Inject
  lateinit var lorneTroPresentable: LorneTroPresenter

  @Inject
  lateinit var helper: AnalyticsService

  @Inject
  lateinit var placeholderHelper: AppLabelReplacer

  @Inject
  lateinit var fragmentMenuHelper: ContextMenuManager

  /**
   * Assigned in onCreate or refreshViews; the isInitialized checks in onActivityResult and
   * refreshViews decide whether to reuse it or build one.
   */
  lateinit var fragment: AbstractDataFragment<DescriptionItem>
  /**
   * For results 0 and 1, onResult sets this layout and fragmentContainer to opposite visibilities,
   * so one of them shows.
   */
  lateinit var emptyScreenShotContainer: RelativeLayout
  lateinit var fragmentContainer: FrameLayout

  override fun getContentTitle(): String? = null

  override fun setUpViews(authResponseStage: AuthResponseStage?, showDisconnect: Boolean) {

  }

  override fun getQueryDto(): QueryDto? = null

  override fun onRetry() {}

  /**
   * Each call builds a new fragment with this activity as its listener, so its item state reaches
   * onResult; the caller must still attach it to the container.
   */
  fun createFragment(): AbstractDataFragment<DescriptionItem> {
    val frag = DataViewFragment()
    frag.apply {
      setStoryListener(this@LorneTroActivity)
      setMenuVisibility(true)
      arguments = lorneTroPresentable.getAlbumParams()
    }
    return frag
  }

  override fun getActivity(): Activity = this
  val isFragmentRefreshable: Boolean
    get() = true

  override fun onRefreshComplete(successful: Boolean) {}

  override fun refresh() {
    // Skipped once the activity is finishing or destroyed, so the task does not run against a dead
    // screen.
    if (!isFinishing && !isDestroyed) {
      runOnUiThread(ScreenshotsRefreshTask(this))
    }
  }

  override fun onResult(itemId: String?, result: Int) {
    when (result) {
      // no items: show the empty state
      0 -> {
        emptyScreenShotContainer.visibility = View.VISIBLE
        fragmentContainer.visibility = View.GONE
      }
      // Items present: the empty state is hidden and the list is shown; any other result value
      // leaves both visibilities unchanged.
      1 -> {
        emptyScreenShotContainer.visibility = View.GONE
        fragmentContainer.visibility = View.VISIBLE
      }
    }
  }

  override fun getContentType(): String? = null

  @SuppressLint("MissingSuperCall")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only these request and result codes are handled; the fragment gets them, or is created if missing
    if (21 == requestCode || 10 == resultCode || 4 == requestCode || 5 == requestCode || 26 == requestCode || 2 == requestCode) {
      if (::fragment.isInitialized) {
        fragment.onActivityResult(requestCode, resultCode, data)
      }
      else {
        refreshViews(true)
      }
    }
  }

  @SuppressLint("MissingSuperCall")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The scan is requested before the content view is set.
    lorneTroPresentable.requestScan()
    setContentView(R.layout.activity_screenshots_album)
    supportActionBar?.let {actionBar->
      actionBar.apply {
        show()
        setDisplayOptions(22)
        setHomeButtonEnabled(true)
        setHomeAsUpIndicator(R.drawable.commonux_asset_action_back)
      }
      setActionBarTitleCenter(R.layout.screenshots_album_action_bar, actionBar)
      setActionBarElevation(actionBar, 0.0f)
    }
    // The subtext is looked up nullably and skipped if missing, while the two containers use
    // requireViewById, which throws if the layout lacks them.
    val emptyStateText = findViewById<TextView>(R.id.empty_screen_shots_view_subtext)
    emptyStateText?.text = placeholderHelper.getStringWithLabel(R.string.screenshot_album_empty_state_text_two)
    emptyScreenShotContainer = requireViewById<RelativeLayout>(R.id.empty_screen_shots_view_layout)
    fragmentContainer = requireViewById<FrameLayout>(R.id.fragment_container)
    fragment = createFragment()
    supportFragmentManager.beginTransaction().apply {
      // replace swaps out any fragment already in the container for the new one.
      replace(R.id.fragment_container, fragment, null)
      commit()
    }
  }

  @SuppressLint("MissingSuperCall")
  override fun onDestroy() {
    // The presenter is detached before the base class tears the activity down.
    lorneTroPresentable.detachView()
    super.onDestroy()
  }

  public override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    // Depends on onCreate having set fragmentContainer; while the empty state shows, every item is
    // hidden before the base class prepares the menu.
    if (fragmentContainer.visibility == View.GONE) {
      fragmentMenuHelper.hideAllItems(menu)
    }
    return super.onPrepareOptionsMenu(menu)
  }

  /**
   * reloadData is ignored. An existing fragment is force-refreshed, and otherwise a new one is
   * created and attached. Public, not protected like the base, because ScreenshotsRefreshTask
   * runs it from outside.
   */
  public override fun refreshViews(reloadData: Boolean) {
    if (::fragment.isInitialized) {
      fragment.refreshFragment(AbstractDataFragment.FragmentRefreshRequest.FORCE_REFRESH)
    } else {
      fragment = createFragment()
      supportFragmentManager.beginTransaction().apply {
        replace(R.id.fragment_container, fragment, null)
        commit()
      }
    }
  }

  override fun onDataLoaded() {}

  companion object {
    const val DEFAULT = 0
  }
}
