/*
 * Supplies the More screen with its entries, which are split into a phone group and a utilities
 * group. Which entries appear depends on the UX-refresh setting inherited from the base class and
 * on string-keyed flags from the FeatureChecker. Each entry is made by createCapability from three
 * things: a TitleStyle of resource ids, a MoreIndexModel carrying the route and automation ids,
 * and a click handler that receives the activity. Every read of capabilities runs the build again,
 * so the list follows the flag values current at that read. Clicking a title does nothing;
 * clicking Genius, content cleanup or Space Saver starts its own flow.
 */
package com.minonia.android.features.uxrefreshia.screens.morescreen

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.fragment.app.FragmentActivity
import app.analytics5.AnalyticsService
import com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen.MoreItemCapability
import app.dialog2.LargeFileWarningIntentFactory
import app.di.factory2.PrintServiceUtil
import app.download3.DownloadQueue
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.SignatureVerifier
import com.minonia.android.seltevex.SelteVex
import com.minonia.android.features.genius.GeniusActivity
import com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen.EmptyMoreGroupItem
import com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen.MoreGroupIdentifier
import com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen.MoreIndexModel
import com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen.MoreIndexViewModel
import com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen.MoreItemView
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.salt.util.Log
import app.producers.IntentFactory
import listitems.TitleStyle
import dradavo.DradaVoLauncher

/**
 * More-screen view model that builds its entry list from feature flags.
 * featureManageProvider.get() is called once, here, so the base class keeps that one
 * FeatureChecker for this view model's lifetime. dradaVoLauncher and selteVex are kept as
 * properties because the click handlers below use them.
 */
internal class WlMoreIndexViewModel(
    log: Log,
    nabUtil: NabUtil,
    fontFamily: FontFamily,
    moreItemViewable: MoreItemView,
    printServiceUtil: PrintServiceUtil,
    apiConfigManager: SncConfigManager,
    featureManageProvider: javax.inject.Provider<FeatureChecker>,
    analyticsService: AnalyticsService,
    private val dradaVoLauncher: DradaVoLauncher,
    val selteVex: SelteVex,
    intentFactory: IntentFactory,
    warningFactory: LargeFileWarningIntentFactory,
    downloadDescriptionItemHolder: DownloadDescriptionItemHolder,
    downloadQueue: DownloadQueue,
    packageSignatureHelper: SignatureVerifier
): MoreIndexViewModel(
    log = log,
    nabUtil = nabUtil,
    fontFamily = fontFamily,
    moreItemViewable = moreItemViewable,
    printServiceUtil = printServiceUtil,
    apiConfigManager = apiConfigManager,
    featureFlags = featureManageProvider.get(),
    intentFactory = intentFactory,
    warningFactory = warningFactory,
    downloadDescriptionItemHolder = downloadDescriptionItemHolder,
    downloadQueue = downloadQueue,
    packageSignatureHelper = packageSignatureHelper,
    analyticsService = analyticsService
) {

    @Composable
    override fun renderContent(
        activity: FragmentActivity
    ) {
    }

    /**
     * List order is display order: each group-title entry comes directly before its items. A title
     * is added only when at least one of its items is enabled. Example: only "geniusEnabled" on
     * gives [phone title, Genius]; only "dradaVo" on gives [utilities title, Space Saver];
     * every flag off gives an empty list.
     */
    @Suppress("NAME_SHADOWING")
    override val capabilities: List<MoreItemCapability>
        get() = buildCapabilities()

    /**
     * Each call returns a new list. Flags are queried fresh on every call, so a flag that changes
     * between two reads of capabilities shows up in the second read.
     */
    private fun buildCapabilities(): List<MoreItemCapability> {

        // Two blocks fill this list in turn, first the phone group and then the utilities group.
        // The utilities block runs whether or not the phone block added anything.
        val capabilities = mutableListOf<MoreItemCapability>()
        // Read once into a local so that the group condition and the Print & Gifts check below see
        // the same value within one build.
        val isUxRefreshEnabled =  this.isUxRefreshEnabled
        // Asks the FeatureChecker obtained once in the constructor, so every build queries the
        // same checker instance.
        val isGeniusEnabled = featureFlags.isFeatureEnabled( "geniusEnabled")
        // The phone group exists if either source is on. Example: UX refresh on and
        // "geniusEnabled" off gives [phone title, Print & Gifts]; both on gives [phone title,
        // Print & Gifts, Genius].
        if (isUxRefreshEnabled || isGeniusEnabled) {

            // Group Title Phone
            // ///////////////////////////////////////////////////////////////////////////////////
            capabilities.add(
                createCapability(
                    TitleStyle(
                        style = 0,
                        color = 0,
                        size = 0
                    ),
                    MoreIndexModel(
                        displayDescription = 0,
                        route = "",
                        descriptionId = 0,
                        isGroupTitleRequired = R.bool.is_group_title_enabled_for_phone,
                        groupTitle = R.string.group_title_phone,
                        automationId_moreItem_icon = 0,
                        automationId_moreItem_label = 0
                    ),
                ) { _, _ -> }
            )

            // Print & Gifts
            // ///////////////////////////////////////////////////////////////////////////////////
            if (isUxRefreshEnabled) {
                // Built by the base class. It depends only on UX refresh, so Genius being on never
                // brings this entry in by itself.
                capabilities.add(
                    getPrintsAndGiftsCapability()
                )
            }


            // Genius
            // ///////////////////////////////////////////////////////////////////////////////////
            if (isGeniusEnabled) {
                // Clicking starts GeniusActivity with an explicit Intent, using the clicked
                // activity as the context. The handler's second argument is ignored.
                capabilities.add(
                    createCapability(
                        TitleStyle(
                            style = R.drawable.asset_graphic_genius,
                            color = R.color.asset_nav_documents,
                            size = R.string.more_genius
                        ),
                        MoreIndexModel(
                            displayDescription = R.bool.more_description_genius,
                            route = "genius",
                            descriptionId = R.string.more_description_genius,
                            isGroupTitleRequired = R.bool.group_title_required,
                            groupTitle = 0,
                            automationId_moreItem_icon = R.string.genius_image_icon,
                            automationId_moreItem_label = R.string.genius_label_button
                        ),
                    ) { activity, _ ->
                        activity.startActivity(Intent(activity, GeniusActivity::class.java).apply {
                            this@WlMoreIndexViewModel.intentFactory
                        })
                    }
                )
            }
        }

        // Group Title Utilities
        // ///////////////////////////////////////////////////////////////////////////////////
        val isContentRestoreEnabled = featureFlags.isFeatureEnabled( "contentRestoreEnabled")
        // Read in this order: content restore, then SelteVex, then DradaVo. The entries below are
        // appended in that same order.
        val isSelteVexEnabled = featureFlags.isFeatureEnabled( "selteVexEnabled")
        val isDradaVoEnabled = featureFlags.isFeatureEnabled( "dradaVo")
        // Any one of the three flags is enough to add the utilities title. Example: only
        // "contentRestoreEnabled" on, with the phone group off, gives [utilities title, Content
        // Restore].
        if (isContentRestoreEnabled || isSelteVexEnabled || isDradaVoEnabled) {

            // Title entries use all-zero styling, an empty route and a no-op click handler. Only
            // groupTitle and the isGroupTitleRequired bool resource set them apart from item
            // entries.
            capabilities.add(
                createCapability(
                    TitleStyle(
                        style = 0,
                        color = 0,
                        size = 0
                    ),
                    MoreIndexModel(
                        displayDescription = 0,
                        route = "",
                        descriptionId = 0,
                        isGroupTitleRequired = R.bool.is_group_title_enabled_for_utilities,
                        groupTitle = R.string.group_title_utilities,
                        automationId_moreItem_icon = 0,
                        automationId_moreItem_label = 0
                    ),
                ) { _, _ -> }
            )

            // Content Restore
            // ///////////////////////////////////////////////////////////////////////////////////////
            if (isContentRestoreEnabled) {
                // Built by the base class, like Print & Gifts. It is placed directly after the
                // utilities title whenever its flag is on.
                capabilities.add(
                    getContentRestoreCapability()
                )
            }


            // Content Clean up
            // ///////////////////////////////////////////////////////////////////////////////////////
            if (isSelteVexEnabled) {
                // Content cleanup entry, with route "home_more_content_cleanup". Its click handler
                // chooses between two ways of opening SelteVex.
                capabilities.add(
                    createCapability(
                        TitleStyle(
                            style = R.drawable.asset_graphic_seltevex,
                            color = R.color.asset_nav_documents,
                            size = R.string.more_content_cleanup
                        ),
                        MoreIndexModel(
                            displayDescription = R.bool.more_description_content_cleanup,
                            route = "home_more_content_cleanup",
                            descriptionId = R.string.more_description_content_cleanup,
                            isGroupTitleRequired = R.bool.group_title_required,
                            groupTitle = 0,
                            automationId_moreItem_icon = R.string.content_cleanup_image_icon,
                            automationId_moreItem_label = R.string.content_cleanup_label_button
                        ),
                    ) { activity, _ ->
                        val intentExtras = activity.intent?.getStringExtra("deepLinkUrl")
                        // The deciding input is the "deepLinkUrl" string extra on the hosting
                        // activity's intent. The notification path is taken only when that extra
                        // is present and non-empty. A null intent, a missing extra or an empty
                        // string all fall through to the else branch.
                        if (intentExtras != null && intentExtras.isEmpty() == false) {
                            // Builds the intent tagged with Source.NOTIFICATION and starts it from
                            // the clicked activity.
                            activity.startActivity(selteVex.createIntent(activity, SelteVex.Source.NOTIFICATION))
                        } else {
                            // With no deep link, SelteVex is given the activity and starts itself.
                            selteVex.launch(activity)
                        }
                    }
                )
            }


            // Space Saver
            // ///////////////////////////////////////////////////////////////////////////////////////
            if (isDradaVoEnabled) {
                // The click handler hands the activity straight to dradaVoLauncher.
                capabilities.add(
                    createCapability(
                        TitleStyle(
                            style = R.drawable.asset_graphic_dradavo,
                            color = R.color.asset_nav_documents,
                            size = R.string.more_space_saver
                        ),
                        MoreIndexModel(
                            displayDescription = R.bool.more_description_space_saver,
                            route = "space_saver",
                            descriptionId = R.string.more_description_space_saver,
                            isGroupTitleRequired = R.bool.group_title_required,
                            groupTitle = 0,
                            automationId_moreItem_icon = R.string.space_saver_image_icon,
                            automationId_moreItem_label = R.string.space_saver_label_button
                        ),
                    ) { activity, _ ->
                        this.dradaVoLauncher.launch(activity)
                    }
                )
            }
        }
        // Returned as a read-only List. It holds every title and item that the current flags
        // allowed, in display order.
        return capabilities
    }

    // This screen keeps no groups of its own, so every group is an empty one.
    override fun createGroupItem(groupIdentifier: MoreGroupIdentifier): EmptyMoreGroupItem =
        EmptyMoreGroupItem()
}
