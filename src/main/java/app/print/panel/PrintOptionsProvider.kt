/*
 * Builds and caches the two fixed sets of print-shop options: three for the sticky campaign type
 * and four for any other type, each set with its own row layout and event string resource. Both
 * sets are built during construction, so the context must already resolve strings then. getOptions
 * hands out the cached set and rebuilds it only under the condition it checks.
 */
package app.print.panel

import android.content.Context
import app.auth5.BooleanStateProvider
import app.print.option.PrintOption
import com.minonia.android.print.service.api.campaign.PrintCampaignType
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R

class PrintOptionsProvider(
    private val context: Context,
    private val logger: Logger,
    private val settings: BooleanStateProvider?
) {

    private var stickyOptions: PrintOptions = buildOptions(PrintCampaignType.STICKY)
    private var floatingOptions: PrintOptions = buildOptions(PrintCampaignType.FLOATING)

    /**
     * A rebuild happens only when settings is non-null, isVisible is false and the cached set is
     * no longer default; with null settings, null == false is false, so the cache is kept. Any
     * type other than STICKY falls to the floating branch.
     */
    fun getOptions(type: PrintCampaignType): PrintOptions = if (PrintCampaignType.STICKY == type) {
        // cached options that are no longer the defaults are rebuilt
        if (settings?.isVisible == false && !stickyOptions.isDefault) {
            stickyOptions = buildOptions(PrintCampaignType.STICKY)
        }
        stickyOptions
    } else {
        if (settings?.isVisible == false && !floatingOptions.isDefault) {
            floatingOptions = buildOptions(PrintCampaignType.FLOATING)
        }
        floatingOptions
    }

    /**
     * Creates new instances on every call and resolves titles through the context at that moment.
     */
    fun buildOptions(printCampaignType: PrintCampaignType): PrintOptions {
        return if (PrintCampaignType.STICKY == printCampaignType) {
            // List order is display order, since the adapter indexes items by row position.
            val options = listOf(
                PrintOption(
                    context.getString(R.string.print_option_gifts), R.drawable.asset_graphic_selvetro_sticky1, STICKY_GIFTS_URL,
                    R.string.event_print_folder_print_shop_entry
                ),
                PrintOption(
                    context.getString(R.string.print_option_canvas), R.drawable.asset_graphic_selvetro_sticky2, STICKY_CANVAS_URL,
                    R.string.event_print_folder_print_shop_entry
                ),
                PrintOption(
                    context.getString(R.string.print_option_photobooks), R.drawable.asset_graphic_selvetro_sticky3,
                    STICKY_PHOTOBOOKS_URL, R.string.event_print_folder_print_shop_entry
                )
            )
            PrintOptions(R.layout.sticky_panel_item_layout, options)
        } else {
            // The floating set has four entries, and all of them log the floating-panel event
            // resource.
            val options = listOf(
                PrintOption(
                    context.getString(R.string.print_option_gifts), R.drawable.asset_graphic_selvetro_panel1, FLOATING_GIFTS_URL,
                    R.string.event_floating_panel_print_shop_entry
                ),
                PrintOption(
                    context.getString(R.string.print_option_wall_decor), R.drawable.asset_graphic_selvetro_panel2, FLOATING_WALLDECOR_URL,
                    R.string.event_floating_panel_print_shop_entry
                ),
                PrintOption(
                    context.getString(R.string.print_option_photobooks), R.drawable.asset_graphic_selvetro_panel3,
                    FLOATING_PHOTOBOOKS_URL, R.string.event_floating_panel_print_shop_entry
                ),
                PrintOption(
                    context.getString(R.string.print_option_other), R.drawable.asset_graphic_selvetro_panel4, FLOATING_OTHER_URL,
                    R.string.event_floating_panel_print_shop_entry
                )
            )
            PrintOptions(R.layout.print_option_item_layout, options)
        }
    }

    /**
     * Relative shop paths passed as the url argument of each PrintOption; the gifts and photobooks
     * paths are the same for both sets but kept as separate constants.
     */
    companion object {
        private const val STICKY_GIFTS_URL = "mailorder/holidaycards&gifts"
        private const val STICKY_CANVAS_URL = "mailorder/canvas"
        private const val STICKY_PHOTOBOOKS_URL = "mailorder/photobooks/4x6layflatsoftcoverbook/builder"
        private const val FLOATING_GIFTS_URL = "mailorder/holidaycards&gifts"
        private const val FLOATING_WALLDECOR_URL = "mailorder/wallart"
        private const val FLOATING_PHOTOBOOKS_URL = "mailorder/photobooks/4x6layflatsoftcoverbook/builder"
        private const val FLOATING_OTHER_URL = "mailorder"
    }
}
