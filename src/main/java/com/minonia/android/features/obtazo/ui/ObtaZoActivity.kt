/*
 * Runs a screen that shows a gallery-style DataViewFragment of shared content, with a profile
 * header above it, a bottom menu and a mini music player area below. onCreate builds the views and
 * the fragment, then attaches the activity to the injected presenter. The presenter calls back
 * through setProfiles and addProfiles, and the fragment reports states through onResult, which
 * switches between the empty-state layout and the fragment container. Selection mode hides the
 * bottom bar and the player, and the options menu items are visible only while the fragment
 * container is shown. Lifecycle, menu and activity-result events are forwarded to the presenter.
 */
package com.minonia.android.features.obtazo.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import quaroza.QuaroZaSessionStore
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment
import com.bridato.syncdrive.android.ui.gui.fragments.ResultListener
import com.bridato.syncdrive.android.ui.gui.fragments.SelectionListener
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView
import host.ActivityHost
import javax.inject.Inject
import app.profile.model.UserProfileData
import app.share.ui.BackPressListener

class ObtaZoActivity : BaseActivity(), ActivityHost, ResultListener,
    BottomSimpleMenuView.OnItemSelectedListener, SelectionListener, ObtaZoView {
    @Inject
    lateinit var obtaZoPresenter: ObtaZoFlowListener

    @Inject
    lateinit var obtaZoByContentOwnerFilterable: QuaroZaSessionStore

    private lateinit var fragment: DataViewFragment
    private lateinit var emptyStateContainer: RelativeLayout
    lateinit var fragmentContainer: FrameLayout
    lateinit var bottomNavigationBar: BottomSimpleMenuView
    private lateinit var miniMusicPlayerFragment: View
    lateinit var firstTimeSpinner: Dialog
    lateinit var obtaZoHeaderView: ObtaZoHeaderView

    /**
     * Looks the view up on the first call only and caches it in the lateinit field, so later calls
     * reuse the same view.
     */
    private fun getMiniMusicPlayerFragment(): View {
        if (!this::miniMusicPlayerFragment.isInitialized) {
            miniMusicPlayerFragment = getViewById(R.id.mini_music_player_fragment_container)
        }
        return miniMusicPlayerFragment
    }

    /**
     * Returns early once the activity is finishing or destroyed, so the header is not updated
     * after teardown. Otherwise it also closes the first-time spinner, because the arrival of
     * profiles ends the first load.
     */
    override fun setProfiles(profiles: List<UserProfileData>) {
        if (isFinishing || isDestroyed) {
            return
        }
        obtaZoHeaderView.setProfiles(profiles)
        dismissFirstTimeSpinner()
    }

    /**
     * Unlike setProfiles, this leaves the spinner alone and does not check whether the activity is
     * finishing.
     */
    override fun addProfiles(profiles: List<UserProfileData>) {
        obtaZoHeaderView.setProfilesAndRefreshHeader(profiles)
    }

    override fun getActivity(): Activity = this

    override fun getContentType(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById below, or those lookups find nothing.
        setContentView(R.layout.family_share)
        setActionBarTitle(com.minonia.pcloud.android.syncdrive.R.string.family_share_empty_title)
        setupActionBar()
        emptyStateContainer = findViewById(R.id.family_share_empty_state_layout)
        fragmentContainer = findViewById(R.id.fragment_container)
        // Created before the presenter and fragment can report back, because setProfiles and
        // onResult use this dialog.
        firstTimeSpinner = dialogFactory.createTransparentProgressDialog(this, null)
        obtaZoPresenter.detach()
        obtaZoPresenter.onResume()
        initFragment()
        // onCreate runs on the UI thread, so runOnUiThread runs the block at once. initFragment
        // has just set the fragment, so the else branch force-refreshes it straight away.
        if (!isFinishing && !isDestroyed) runOnUiThread {
            dialogFactory.dismissOnUiThread(this, progressDialog)
            if (!this::fragment.isInitialized) {
                initFragment()
            } else {
                dataViewFragment.refreshFragment(AbstractDataFragment.FragmentRefreshRequest.FORCE_REFRESH)
            }
        }
        setupBottomNavigation()
        // Attaching comes last, so the header, fragment and bottom bar exist before the presenter
        // is given this view.
        obtaZoPresenter.onAttach(this)
    }

    /**
     * Dismisses only while the dialog is showing.
     */
    private fun dismissFirstTimeSpinner() = with(firstTimeSpinner) {
        if (isShowing) dismiss()
    }

    /**
     * The with receiver is only the Unit result of dismissing the spinner. The block then hides
     * the empty-state layout and shows the fragment container, the reverse of the no-user branch
     * in onResult.
     */
    fun showEmptyState() = with(dismissFirstTimeSpinner()) {
        setActionBarTitle(com.minonia.pcloud.android.syncdrive.R.string.family_share_empty_title)
        emptyStateContainer.visibility = View.GONE
        fragmentContainer.visibility = View.VISIBLE
    }

    /**
     * Each call makes a new header and a new fragment. The replace transaction swaps out whatever
     * fragment the container holds. The header serves as the fragment's loadingView, and the
     * activity is both its storyListener and its actionModeHost.
     */
    fun initFragment() {
        obtaZoHeaderView = ObtaZoHeaderView(
            this,
            obtaZoByContentOwnerFilterable, log
        )
        fragment = DataViewFragment().apply {
            loadingView = obtaZoHeaderView
            storyListener = this@ObtaZoActivity
            setMenuVisibility(true)
            val arguments = Bundle()
            arguments.putInt("options_menu_res_id", R.menu.repos_options_menu)
            arguments.putString("adapter_type", "GALLERY_FAMILY_SHARE")
            arguments.putByte("adapter_view_mode", 2.toByte())
            arguments.putBoolean("family_share", true)
            setArguments(arguments)
            actionModeHost = this@ObtaZoActivity
        }
        // A profile selection in the header refreshes the list for the new owner filter.
        obtaZoHeaderView.initialize(object : BackPressListener { override fun onBackPressed() = refresh() })
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, dataViewFragment, null)
        // commit schedules the transaction, so the fragment is not attached when this method
        // returns.
        transaction.commit()
    }

    override fun getQueryDto(): QueryDto? = null

    /**
     * Keeps the bar in a field because setSelectionMode hides it later. Calling this again
     * re-registers the listener and shows the bar and the player once more.
     */
    fun setupBottomNavigation() = with(findViewById<BottomSimpleMenuView>(R.id.bottom_navigation_bar)) {
        bottomNavigationBar = this
        visibility = View.VISIBLE
        setOnItemSelectedListener(this@ObtaZoActivity)
        getMiniMusicPlayerFragment().visibility = View.VISIBLE
    }

    /**
     * Entering selection mode hides the bar and the player. Leaving it restores both through
     * setupBottomNavigation. Either way the header text theme follows the mode.
     */
    override fun setSelectionMode(selectionMode: Boolean) {
        with(obtaZoHeaderView) {
            applyTextTheme(selectionMode)
            if (selectionMode) {
                bottomNavigationBar.visibility = View.GONE
                getMiniMusicPlayerFragment().visibility = View.GONE
            } else {
                setupBottomNavigation()
            }
        }
    }

    override fun isItemSelectable(position: Int): Boolean {
        return true
    }

    override fun getContentTitle(): String? = null

    override fun onDonRefreshComplete() {}
    override fun isPagingActivityForeground(): Boolean {
        return true
    }

    /**
     * Reading this before initFragment has run throws, because the backing field is lateinit.
     */
    override val dataViewFragment: DataViewFragment
        get() = fragment

    fun handleBackPressed() = dataViewFragment.onBackPressed()

    override fun refresh() { dataViewFragment.refreshFragment(AbstractDataFragment.FragmentRefreshRequest.FORCE_REFRESH) }

    /**
     * Each of the three item ids maps to one presenter call with this activity. Other ids do
     * nothing, yet the method still returns true.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_photos_videos -> obtaZoPresenter.onShow(this)
            R.id.add_music -> obtaZoPresenter.onDismiss(this)
            R.id.add_documents -> obtaZoPresenter.onInitialize(this)
        }
        return true
    }

    override fun onDataContentChanged2(saveView: Boolean) {}

    /**
     * For source 0 with no user id, it shows the empty-state layout with the family-share title.
     * The spinner is shown when callLocation is null or empty and dismissed otherwise. Example:
     * source 0, getUserId() "" and callLocation null show the spinner and hide the fragment
     * container. Source 0 with a user id, 1 or 2 all go to showEmptyState. Any other source is
     * ignored.
     */
    override fun onResult(callLocation: String?, source: Int) {
        when (source) {
            0 -> {
                if (obtaZoByContentOwnerFilterable.getUserId().isNullOrEmpty()) {
                    if (callLocation.isNullOrEmpty()) {
                        firstTimeSpinner.show()
                    } else {
                        dismissFirstTimeSpinner()
                    }
                    setActionBarTitle(com.minonia.pcloud.android.syncdrive.R.string.home_btn_family_share)
                    emptyStateContainer.visibility = View.VISIBLE
                    fragmentContainer.visibility = View.GONE
                } else {
                    showEmptyState()
                }
            }
            1 -> showEmptyState()
            2 -> showEmptyState()
            else -> {}
        }
    }

    override fun onFinishActivity() {}

    /**
     * The three items are visible only while the fragment container isShown, which means it and
     * every ancestor are visible and attached. In the empty-state layout they are hidden.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        setMenuItemVisibility(menu, R.id.select_content)
        setMenuItemVisibility(menu, R.id.edit_profile)
        setMenuItemVisibility(menu, R.id.sort_view)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        val menuInflater = supportMenuInflater
        menuInflater.inflate(R.menu.family_share_activity_options_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only edit_profile reaches the presenter. Every item still goes to super, whose result is
        // returned.
        if (item.itemId == R.id.edit_profile) obtaZoPresenter.attach(this)
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        // Forwards to the presenter's onPause and then onStart, in that order.
        super.onResume()
        obtaZoPresenter.onPause()
        obtaZoPresenter.onStart()
    }

    @SuppressLint("MissingSuperCall")
    override fun onPause() {
        super.onPause()
        obtaZoPresenter.onStop()
    }

    /**
     * A null menu or a missing item makes this a no-op through the safe call.
     */
    private fun setMenuItemVisibility(menu: Menu?, menuItemId: Int) = with(menu?.findItem(menuItemId)) {
        this?.setVisible(fragmentContainer.isShown)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the presenter, and super is not called.
        obtaZoPresenter.onActivityResult2(requestCode, resultCode, data)
    }
}
