package com.minonia.android.features.uxrefreshia.screens.homescreen.recents

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import app.concurrency.DispatcherProvider
import app.query.VaultSyncManager
import app.emptystate.EmptyCardData
import apiconfig.SncConfigManager
import com.minonia.android.compose.views.recents.EmptyRecents
import com.minonia.android.features.uxrefreshia.lorsavex.models.HomeMediaViewModel
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.HomeScreenCapability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.RecentsModel
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.cards.GridLayoutCardView
import com.minonia.mobilecomponents.android.common.ux.cards.TipCardTextStyle
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemFactory
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemRenderer
import com.minonia.pcloud.android.syncdrive.R
import theme.TextStyles
import java.util.Objects

class WlHomeMediaViewModel(
    recentsModel: RecentsModel,
    homeScreenCapability: HomeScreenCapability,
    log: Logger,
    coroutineContextProvider: DispatcherProvider,
    vaultSyncManager: VaultSyncManager,
    private val folderItemDecorator: FolderItemRenderer,
    folderItemViewModelFactory: FolderItemFactory,
    apiConfigManager: SncConfigManager,
) : HomeMediaViewModel(
    recentsModel,
    log,
    homeScreenCapability,
    coroutineContextProvider,
    vaultSyncManager,
    folderItemVMFactory = folderItemViewModelFactory,
    apiConfigManager
) {

    override fun initialize(context: Context) {
        // Seeds the column state from the grid spec (4, or 6 on large screens), adjusted for this
        // context by computeColumnCount.
        columnCountState.value = computeColumnCount(context, homeScreenCapability.getGridSpec().columnCount)
    }

    @Composable
    override fun EmptyFavoriteComposable(context: Context) {
        // This empty state uses the same title string as the filled favourites card, so the header
        // does not change when favourites appear.
        EmptyRecents(
            EmptyCardData(
                title = context.getString(R.string.home_screen_recent_favorite_title),
                subtitle = subtitleState,
                icon = R.drawable.asset_home_emptystate_favorites,
                description = context.getString(R.string.home_screen_recents_favorites_empty_description),
                TextStyles.getFontFamily(),
            ),
        ).RenderContent()
    }


    @Composable
    override fun FavoriteComposable(context: Context) {
        // A new config is built on every composition from the current context, so its columns
        // follow the grid spec for that context.
        val cardConfig = RecentsCardParams(this, context, TextStyles.getFontFamily())
        val cardView = favoriteCardView(cardConfig, recentItems, favorite)

        // The title and text style are set on the card view before GridLayoutCardView renders it.
        cardView.title.value = context.getString(R.string.home_screen_recent_favorite_title)
        cardView.textStyle = cardConfig
        GridLayoutCardView(cardView = cardView)
    }

    /**
     * This has the same shape as RecentsCardParams but is sized from the list spec instead of the
     * grid spec. Its values are fixed when the object is created.
     */
    override fun createCardConfiguration(context: Context, fontFamily: FontFamily): TipCardTextStyle {
        return object : TipCardTextStyle {
            private val columns = computeColumnCount(context, homeScreenCapability.getListSpec().columnCount)
            private val span = homeScreenCapability.getListSpec().columnCount

            init {
                Objects.requireNonNull(homeScreenCapability.getListSpec())
                Objects.requireNonNull(homeScreenCapability.getListSpec())
            }

            override fun getFontFamily(): FontFamily {
                return fontFamily
            }

            /**
             * As in RecentsCardParams, line height returns the computed columns and font size the
             * raw list span, for example 4 and 4 on a small screen if computeColumnCount keeps the
             * count.
             */
            override fun getLineHeight(): Int {
                return columns
            }

            override fun getFontSize(): Int {
                return span
            }
        }
    }

    companion object {
        private val logTag = WlHomeMediaViewModel::class.simpleName
    }
}
