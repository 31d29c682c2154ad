/*
 * A header view with a horizontal profile list and a title line. The selected profile is kept in
 * QuaroZaSessionStore as a user id plus a display token. The constructor inflates the layout and
 * builds the adapter with the stored selection. initialize must then run to bind the list and
 * title views; until then those fields are null and the title updates are skipped through safe
 * calls. Choosing a profile toggles the stored selection, updates the title and fires the
 * BackPressListener. The setProfiles methods replace the adapter's data.
 */
package com.minonia.android.features.obtazo.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import profile.avatar.UserProfileAdapter
import quaroza.QuaroZaSessionStore
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView
import com.minonia.pcloud.android.syncdrive.R
import app.share.ui.ActivityFrameView
import app.share.ui.BackPressListener
import app.profile.model.UserProfileData

/**
 * The constructor takes an Activity, a store and a logger, so this view is built in code and not
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class ObtaZoHeaderView(
    private val activity: Activity,
    private val profileSelectionStore: QuaroZaSessionStore,
    private val log: Logger
) : ActivityFrameView(activity) {
    /**
     * Assigned in init and never null afterward, unlike the view fields, which wait for
     * initialize.
     */
    private var profilesAdapter: UserProfileAdapter
    private var profileRecyclerView: RecyclerView? = null
    private var titleView: FontTextView? = null
    private var listener: BackPressListener? = null

    init {
        val inflated =
            activity.layoutInflater.inflate(
                R.layout.family_share_header, this, false)

        // The inflated layout becomes this frame's child. The adapter below receives null instead
        // of an empty stored id, so an empty string means no profile is selected.
        addView(inflated)

        // Setup the profiles list
        profilesAdapter =
            UserProfileAdapter(
                activity.layoutInflater,
                HeaderProfileSelectionListener(this),
                if (profileSelectionStore.getUserId().isNullOrEmpty()) null
                else profileSelectionStore.getUserId())
    }

    /**
     * With no stored id, the layout's default title text stays in place.
     */
    private fun updateHeaderText() {
        if (!profileSelectionStore.getUserId().isNullOrEmpty()) {
            // Set the correct token. This will override the default
            // ObtaZo text.
            titleView?.text = profileSelectionStore.getToken()
        }
    }

    /**
     * On the shared-folder tab, profile selection is disabled and the title is drawn in the
     * inactive tab color; otherwise the normal title color is restored.
     */
    fun applyTextTheme(isOnSharedFolderTab: Boolean) {
        profilesAdapter.setSelectionDisabled(isOnSharedFolderTab)
        if (isOnSharedFolderTab) {
            // A failure to resolve the color is logged and swallowed, so the theme change never
            // throws to the caller.
            runCatching {
                titleView?.setTextColor(
                    resources.getColor(R.color.actionbar_tab_inactive_text_color, activity.theme))
            }
                .onFailure { throwable ->
                    log.e(
                        ObtaZoHeaderView::class.java.simpleName,
                        "Something went wrong changing the header text theme.",
                        throwable)
                }
        } else {
            runCatching {
                titleView?.setTextColor(
                    resources.getColor(R.color.actionbar_title_color, activity.theme))
            }
                .onFailure { throwable ->
                    log.e(
                        ObtaZoHeaderView::class.java.simpleName,
                        "Something went wrong changing the header text theme.",
                        throwable)
                }
        }
    }

    /**
     * Works as a toggle. With "a" stored, choosing "a" clears the selection and restores the
     * default title, while choosing "b" stores "b" and shows its display name.
     */
    fun selectProfile(lcid: String, displayName: String) {
        // If the profile has been selected already, they are intending to
        // deselect them so reset the lcid.
        if (profileSelectionStore.getUserId() == lcid) {
            // Empty strings, not null, mark "no selection", which matches the isNullOrEmpty checks
            // elsewhere in this class.
            profileSelectionStore.setUserId("")
            profileSelectionStore.setToken("")
            titleView?.text = activity.getString(R.string.family_share)
        } else {
            profileSelectionStore.setUserId(lcid)
            profileSelectionStore.setToken(displayName)
            titleView?.text = displayName
        }

        // Runs after both select and deselect; before initialize the listener is null and nothing
        // is called.
        listener?.onBackPressed()
    }

    /**
     * initialize binds the views that the other methods depend on and installs the adapter.
     * WrongConstant is suppressed because the orientation is passed as the literal 0, which is
     * LinearLayoutManager.HORIZONTAL.
     */
    @SuppressLint("NotifyDataSetChanged", "WrongConstant")
    fun initialize(listener: BackPressListener) {
        this.listener = listener
        profileRecyclerView = findViewById<RecyclerView>(R.id.profile_recyclerView)
        titleView = findViewById<FontTextView>(R.id.shared_folder_header_text)
        updateHeaderText()
        profileRecyclerView?.setLayoutManager(LinearLayoutManager(activity, 0, false))
        // Set up the layout manager and set the adapter.
        profilesAdapter.setHasStableIds(true)

        // A later call finds the adapter already attached and only refreshes its data.
        if (profileRecyclerView?.adapter == null) {
            profileRecyclerView?.setAdapter(profilesAdapter)
        } else {
            profilesAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setProfiles(profiles: List<UserProfileData>) {
        // Unlike setProfilesAndRefreshHeader, this leaves the title as it is.
        profilesAdapter.setUserProfiles(profiles)
        profilesAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setProfilesAndRefreshHeader(profiles: List<UserProfileData>) {
        profilesAdapter.setUserProfiles(profiles)
        profilesAdapter.notifyDataSetChanged()
        // The title is re-read from the store after the data changes, so a stored selection's
        // token shows again.
        updateHeaderText()
    }

    /**
     * Throws if the layout has no view with this id or that view isn't a ViewGroup.
     */
    override fun getContainer(): ViewGroup {
        return findViewById<View>(R.id.emptydataclassview) as ViewGroup
    }
}
