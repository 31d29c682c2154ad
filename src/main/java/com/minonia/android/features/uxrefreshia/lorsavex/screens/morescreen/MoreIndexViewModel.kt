/*
 * Backs the More screen: subclasses supply the item capabilities and the composable that draws
 * them, while this base class builds items, routes deep links and reports analytics.
 * createCapability wraps a title style, a MoreIndexModel and a click handler into a
 * MoreItemViewableCapability bound to this view model, and the print shop and content restore
 * entries are built through it. A deep link first opens the More tab, then either navigates to a
 * sub-screen or finds the capability whose route equals the link and runs its click handler.
 * Restore launches pass through isRestoreBlocked, which shows a warning activity instead when
 * either of its two checks returns true.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen

import app.analytics5.AnalyticsService
import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import apiconfig.ApiConfigManager
import apiconfig.FeatureChecker
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.SignatureVerifier
import com.bridato.syncdrive.android.ui.gui.activities.RestoreActivity
import com.bridato.syncdrive.android.ui.printshop.PrintShopParams
import com.minonia.composables.bottombar.navigateToTab
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.salt.util.Log
import app.download3.DownloadQueue
import app.producers.IntentFactory
import listitems.TitleStyle
import app.di.factory2.PrintServiceUtil
import app.dialog2.LargeFileWarningIntentFactory

/**
 * Subclasses must provide capabilities, createGroupItem and renderContent.
 */
abstract class MoreIndexViewModel(
    private val log: Log,
    nabUtil: NabUtil,
    private val fontFamily: FontFamily,
    private val moreItemViewable: MoreItemView,
    val printServiceUtil: PrintServiceUtil,
    apiConfigManager: ApiConfigManager,
    val featureFlags: FeatureChecker,
    val intentFactory: IntentFactory,
    private val warningFactory: LargeFileWarningIntentFactory,
    private val downloadDescriptionItemHolder: DownloadDescriptionItemHolder,
    private val downloadQueue: DownloadQueue,
    private val packageSignatureHelper: SignatureVerifier,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    companion object {
        /**
         * Checks run in order and stop at the first hit: isFinished() on the holder launches the
         * restore-in-progress warning, otherwise isDownloading() launches the download-in-progress
         * warning, and both return true. When both checks are false it returns false with no side
         * effect. JvmStatic exposes it as a static method to Java callers.
         */
        @JvmStatic
        fun isRestoreBlocked(model: MoreIndexViewModel, activity: Activity): Boolean =
            when {
                model.downloadDescriptionItemHolder.isFinished() -> {
                    model.startWarningActivity(
                        "cant_restore_restore_in_progress",
                        activity
                    )
                    true
                }

                model.downloadQueue.isDownloading() -> {
                    model.startWarningActivity(
                        "cant_restore_download_in_progress",
                        activity
                    )
                    true
                }

                else -> false
            }
    }

    /**
     * Searched by invokeCapabilityForRoute; only MoreItemViewableCapability entries take part in
     * route matching.
     */
    abstract val capabilities: List<MoreItemCapability>

    abstract fun createGroupItem(groupIdentifier: MoreGroupIdentifier): EmptyMoreGroupItem

    // The filter is not applied yet; only the group item is created.
    fun showGroup(
        groupIdentifier: MoreGroupIdentifier,
        filter: (MoreItemViewableCapability) -> Boolean,
    ): EmptyMoreGroupItem = createGroupItem(groupIdentifier)

    /**
     * Every item built here is tagged with the MORE group and shares this view model's font family
     * and item view.
     */
    fun createCapability(
        titleStyle: TitleStyle,
        model: MoreIndexModel,
        onClickEventHandler: (Activity, selected: Boolean) -> Unit,
    ): MoreItemViewableCapability {
        return MoreItemViewableCapability(
            moreIndexViewModel = this,
            fontFamily = fontFamily,
            titleStyle = titleStyle,
            moreItemViewable = moreItemViewable,
            model = model,
            groupIdentifier = MoreGroupIdentifier.MORE,
            onClickEventHandler = onClickEventHandler,
        )
    }

    val isUxRefreshEnabled: Boolean
        get() = featureFlags.isPrintServiceEnabled

    /**
     * Builds the Prints & Gifts entry; a deep link must equal home_more_prints_gift exactly to run
     * this handler.
     */
    fun getPrintsAndGiftsCapability(): MoreItemCapability =
        createCapability(
            titleStyle =
            TitleStyle(
                R.drawable.asset_graphic_printshop,
                R.color.asset_nav_documents,
                R.string.more_print_and_gift,
            ),
            MoreIndexModel(
                R.bool.more_description_print_gifts,
                route = "home_more_prints_gift",
                descriptionId = R.string.more_description_print_gifts,
                isGroupTitleRequired = R.bool.group_title_required,
                groupTitle = 0,
                automationId_moreItem_icon = R.string.prints_gifts_icon,
                automationId_moreItem_label = R.string.prints_gifts_label_button,
            ),
        ) { activity, _ ->
            val deepLinkUrl = activity.intent?.getStringExtra("deepLinkUrl")
            // A non-empty deepLinkUrl extra hands the link on; a missing intent, missing extra or
            // empty string opens the print shop home instead.
            if (deepLinkUrl.isNullOrEmpty()) {
                val printShopParams =
                    PrintShopParams.Builder()
                        .apply {
                            setActivity(activity)
                            setSubtitle("Hamburger PrintShop")
                        }
                        .build()
                printServiceUtil.startPrintShop(printShopParams)
            } else {
                // A missing deepLinkConstant extra becomes an empty string, so the handler always
                // receives a non-null value.
                val deepLinkConstants =
                    activity.intent?.getStringExtra("deepLinkConstant").orEmpty()
                printServiceUtil.handlePrintDeepLink(activity, deepLinkUrl, deepLinkConstants)
            }
        }

    /**
     * Compares each capability's title, which is its model route, to route exactly. Only the first
     * match runs, receiving the activity and its isSelected value; with no match nothing happens.
     * Example: home_more_content_restore runs the content restore handler.
     */
    fun invokeCapabilityForRoute(activity: Activity, route: String) {
        capabilities
            .filter { (it as? MoreItemViewableCapability)?.title == route }
            .apply {
                if (this.isNotEmpty()) {
                    (this[0] as MoreItemViewableCapability).let {
                        it.onClickEventHandler(activity, it.isSelected)
                    }
                }
            }
    }

    fun startWarningActivity(errorCode: String, activity: Activity) {
        val intent: Intent = warningFactory.getWarningIntent(activity, errorCode)
        // Assignment replaces any flags the factory set; CLEAR_TOP removes activities above an
        // existing instance of the target, and NO_HISTORY keeps the warning off the back stack
        // once the user leaves it.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NO_HISTORY
        activity.startActivity(intent)
    }

    fun startRestoreActivity(activity: Activity) {
        val restoreIntent = Intent(activity, RestoreActivity::class.java)
        // The package signature bytes are passed to RestoreActivity under the cert_bytes extra.
        val certificate: ByteArray = packageSignatureHelper.signature
        restoreIntent.putExtra("cert_bytes", certificate)
        activity.startActivity(restoreIntent)
    }

    /**
     * Matching uses substrings and tests help and feedback before account and content tools, so a
     * route containing both opens help; any other route must equal an item route exactly.
     * Exceptions are logged and swallowed, leaving navigation wherever it stopped.
     */
    fun launchDeepLink(activity: Activity, navController: NavHostController, extraRoute: String) {
        try {
            // this will navigate to the MorePage
            navController.navigateToTab("home_more", true)

            if (extraRoute.contains("home_more_help_feedback")) {
                navController.navigate("home_more_help_feedback")
                showGroup(MoreGroupIdentifier.HELP_AND_FEEDBACK) { it.title == extraRoute }
            } else if (extraRoute.contains("home_more_account_content_tools")) {
                navController.navigate("home_more_account_content_tools")
                // contains with ignoreCase false requires the item route to appear verbatim inside
                // extraRoute.
                showGroup(MoreGroupIdentifier.ACCOUNT_AND_CONTENT_TOOLS) {
                    extraRoute.contains(it.title, false)
                }
            } else {
                invokeCapabilityForRoute(activity, extraRoute)
            }
        } catch (e: Exception) {
            log.e("MoreIndexViewModel", "launchDeepLink", e)
        }
    }

    /**
     * Maps the clicked title resource to an analytics label; an empty label sends nothing, which
     * content transfer and content restore yield while settings_ux_refresh is on. Example:
     * R.string.more_item_faqs gives FAQs, sent as the help page event with Item Clicked set to
     * FAQs; R.string.more_genius goes to the More menu event.
     */
    fun trackItemClicked(titleRes: Int) {
        val clickedEvent =
            when (titleRes) {
                R.string.more_print_and_gift -> "Prints & Gifts"
                R.string.more_refer_a_friend -> "Refer a friend"
                R.string.more_cloud_for_desktop -> "Cloud for desktop"
                R.string.more_help_and_feedback -> "Help & Feedback"
                R.string.more_content_transfer -> {
                    if (featureFlags.isFeatureEnabled("settings_ux_refresh")) "" else "Content transfer"
                }
                R.string.more_beta_lab -> "Beta Lab"
                R.string.sign_out_button_text -> "Sign out"
                R.string.more_item_send_feedback -> "Send Feedback"
                R.string.more_item_how_to_videos -> "How-to videos"
                R.string.more_item_faqs -> "FAQs"
                R.string.more_genius -> "Genius"
                R.string.more_content_restore -> {
                    if (featureFlags.isFeatureEnabled("settings_ux_refresh")) "" else "Content Restore"
                }
                R.string.more_content_cleanup -> "Content Cleanup"
                R.string.more_space_saver -> "Space Saver"
                else -> "" // Nothing to report
            }
        if (clickedEvent.isNotEmpty()) {
            val params = HashMap<String, String>()
            params["Item Clicked"] = clickedEvent
            // The three help-page labels report under their own event id; all other labels share
            // the More menu event.
            analyticsService.trackEvent(
                when (clickedEvent) {
                    "Send Feedback",
                    "FAQs",
                    "How-to videos",
                        -> R.string.event_help_feedback_page_menu_option_clicked
                    else -> R.string.event_more_menu_option_clicked
                },
                params,
            )
        }
    }

    /**
     * Each call records a screen view and then an opened event with empty parameters.
     */
    fun trackScreenOpened() {
        analyticsService.trackScreen(R.string.screen_more_screen)
        analyticsService.trackEvent(R.string.event_more_screen_opened, HashMap())
    }

    /**
     * The handler starts RestoreActivity only when isRestoreBlocked returns false; in the blocked
     * case that check has already launched the warning.
     */
    fun getContentRestoreCapability(): MoreItemCapability =
        createCapability(
            titleStyle =
            TitleStyle(
                R.drawable.asset_graphic_contentrestore,
                R.color.asset_nav_documents,
                R.string.more_content_restore,
            ),
            MoreIndexModel(
                R.bool.more_description_content_restore,
                route = "home_more_content_restore",
                descriptionId = R.string.more_description_content_restore,
                isGroupTitleRequired = R.bool.group_title_required,
                groupTitle = 0,
                automationId_moreItem_icon = R.string.content_restore_image_icon,
                automationId_moreItem_label = R.string.content_restore_label_button,
            ),
        ) { activity, _ ->
            if (!isRestoreBlocked(this@MoreIndexViewModel, activity)) {
                startRestoreActivity(activity = activity)
            }
        }

    /**
     * Subclasses draw the whole screen here, from a composable context.
     */
    @Composable
    abstract fun renderContent(activity: FragmentActivity)

}
