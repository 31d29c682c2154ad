/*
 * Drives the account header: the settings, help and message-center entries, plus an unread-count
 * badge. Views are bound in onViewCreated. Whether help and smart-link entries show depends on
 * whether the account is restricted and, for smart links, on the feature configuration, which is
 * checked again on every resume. Clicks close the host's drawer when the host is one of the two
 * main-menu activities, log the item to navigation analytics, and start the target screen with an
 * is_stand_alone_version extra. The inbox manager pushes counts through updateMessageCount until
 * onDestroyView removes the listener.
 */
package com.bridato.syncdrive.android.ui.gui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bridato.syncdrive.android.model.configuration.AppConfiguration
import com.bridato.syncdrive.android.model.configuration.FeatureConfiguration
import com.bridato.syncdrive.android.model.messagecenter.MessageCenterCountHandler
import com.bridato.syncdrive.android.ui.gui.activities.HelpActivity
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity
import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivity
import com.bridato.syncdrive.android.ui.gui.activities.StandAloneMainMenuActivity
import com.bridato.syncdrive.android.ui.gui.fragments.navigation.NavigationDrawerMenuHelper
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.minonia.android.analytics.inbox.AnalyticsInboxManager
import com.minonia.android.analytics.inbox.InboxCountListener
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import mobile.components.cloud.android.ui.analytics.AnalyticsNavigationMenu
import mobile.platform.core.android.intent.IntentFactory
import mobile.platform.core.android.util.ActivityNavigator
import javax.inject.Inject

open class AccountHeaderFragment : BaseFragment(), View.OnClickListener, InboxCountListener {
    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var analyticsInboxManager: AnalyticsInboxManager

    @Inject
    lateinit var analyticsNavigationMenu: AnalyticsNavigationMenu

    @Inject
    lateinit var intentFactory: IntentFactory

    @Inject
    lateinit var bundleFactory: ActivityNavigator

    @Inject
    lateinit var configurationProvider: f.a.a<FeatureConfiguration>

    @Inject
    lateinit var apiConfigManager: AppConfiguration

    @Inject
    lateinit var activityLauncher: ActivityLauncher

    @Inject
    lateinit var messageCenterCountHandler: MessageCenterCountHandler

    @Inject
    lateinit var navigationDrawerMenuHelper: NavigationDrawerMenuHelper

    /**
     * These views are bound in onViewCreated; reading them before then throws, because they are
     * lateinit.
     */
    private lateinit var settingsImageView: ImageView
    protected lateinit var smartLinkLinearLayout: LinearLayout
    protected lateinit var helpImageView: ImageView
    protected lateinit var smartLinkTextViewCount: TextView

    /**
     * Last count shown in the badge, starting at 0; it is used to skip redundant UI updates.
     */
    private var smartLinkCount = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_header, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingsImageView = view.findViewById(R.id.settingsImageView)
        helpImageView = view.findViewById(R.id.helpImageView)
        val smartLinkTextView: TextView = view.findViewById(R.id.smartLinkTextView)
        smartLinkTextViewCount = view.findViewById(R.id.smartLinkTextViewCount)
        smartLinkLinearLayout = view.findViewById(R.id.smartLinkLinearLayout)
        settingsImageView.setOnClickListener(this)
        // Only the settings icon gets its listener unconditionally. The help and smart-link
        // listeners depend on these visibility checks.
        updateHelpIconVisibility()
        updateSmartLinkVisibility()
    }

    override fun onDestroyView() {
        // Stops count callbacks once the views they update are gone.
        analyticsInboxManager.removeListener(this)
        super.onDestroyView()
    }

    /**
     * Adds the stand-alone flag as an extra and starts the screen. It then tells the drawer helper
     * that navigation happened, but only while the fragment is still attached to an activity.
     */
    private fun startWithStandAloneFlag(intent: Intent) {
        val extras = Bundle()
        extras.putBoolean("is_stand_alone_version", navigationDrawerMenuHelper!!.isStandAloneVersion())
        intent.putExtras(extras)
        startActivity(intent)
        val activity = activity
        activity?.let { navigationDrawerMenuHelper!!.onNavigated(it, false) }
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        // Views are matched by id. The smart-link branch compares against the layout id constant
        // rather than the bound view's id.
        if (settingsImageView.id == viewId) {
            val activity = activity
            activity?.let {
                if (activity is MainMenuActivity) {
                    activity.closeDrawerMenu()
                } else if (activity is StandAloneMainMenuActivity) {
                    activity.closeDrawerMenu()
                }
                analyticsNavigationMenu.trackMenuItem("Settings")
                val intent = activityLauncher.createIntentForSettings(it)
                startWithStandAloneFlag(intent)
            }
        } else if (helpImageView.id == viewId) {
            analyticsNavigationMenu.trackMenuItem("Help")
            val intent = Intent(activity, HelpActivity::class.java)
            startWithStandAloneFlag(intent)
        } else if (R.id.smartLinkLinearLayout == viewId) {
            log.d(TAG, "smartLinkClick")
            analyticsNavigationMenu.trackMenuItem("Message Center")
            val activity = activity
            activity?.let {
                // Inside the message center itself, only the drawer closes, so no second copy of
                // that screen is launched.
                if (activity is MessageCenterActivity) {
                    activity.closeDrawerMenu()
                } else {
                    if (activity is MainMenuActivity) {
                        activity.closeDrawerMenu()
                    } else if (activity is StandAloneMainMenuActivity) {
                        activity.closeDrawerMenu()
                    }
                    // Builds inline the same extra that startWithStandAloneFlag adds.
                    val intent = Intent(activity, MessageCenterActivity::class.java)
                    val extras = Bundle()
                    extras.putBoolean("is_stand_alone_version", navigationDrawerMenuHelper!!.isStandAloneVersion())
                    intent.putExtras(extras)
                    startActivity(intent)
                    navigationDrawerMenuHelper!!.onNavigated(it, false)
                }
            }
        }
    }

    override fun updateMessageCount(count: Int) {
        // The handler receives every count, including unchanged ones and counts that arrive while
        // the fragment is detached.
        messageCenterCountHandler.setCount(count)
        val activity = activity
        // When detached, the badge is hidden and smartLinkCount keeps its old value, so the next
        // count is still compared with the last one shown.
        if (activity == null) {
            smartLinkTextViewCount.visibility = View.GONE
        } else if (smartLinkCount != count) {
            smartLinkCount = count
            // runOnUiThread makes the view changes on the main thread, whichever thread delivered
            // the count.
            activity.runOnUiThread(object : Runnable {

                override fun run() {
                    if (count == 0) {
                        smartLinkTextViewCount.visibility = View.GONE
                    } else {
                        smartLinkTextViewCount.text = getString(R.string.smart_link_count_text, smartLinkCount)
                        smartLinkTextViewCount.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    fun updateHelpIconVisibility() {
        // Restricted accounts hide help and never get its click listener.
        if (apiConfigManager.isRestrictedAccount()) {
            helpImageView.visibility = View.GONE
        } else {
            helpImageView.visibility = View.VISIBLE
            helpImageView.setOnClickListener(this)
        }
    }

    private fun updateSmartLinkVisibility() {
        // A restricted account or disabled smart links hides the entry. Otherwise the entry
        // becomes clickable and the fragment subscribes for counts. This runs on view creation and
        // on every resume, so addListener is called on each pass.
        if (apiConfigManager.isRestrictedAccount() || !configurationProvider!!.get().isSmartLinkEnabled()) {
            smartLinkLinearLayout.visibility = View.GONE
        } else {
            smartLinkLinearLayout.setOnClickListener(this)
            if (configurationProvider!!.get().isSmartLinkEnabled()) {
                analyticsInboxManager.addListener(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the restriction and feature settings each time the fragment resumes.
        updateSmartLinkVisibility()
    }

    companion object {
        private val TAG = AccountHeaderFragment::class.java.simpleName
    }
}
