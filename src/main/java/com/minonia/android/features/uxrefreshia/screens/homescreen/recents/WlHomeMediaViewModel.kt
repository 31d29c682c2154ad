/*
 * Adapts the shared home media view model to this home screen. initialize stores a column count
 * derived from the favorites configuration, and the two favorites composables draw either an
 * empty-state card or a grid card of recent items. Grid cards take their text style from a config
 * object whose lineHeight carries the computed column count and whose fontSize carries the
 * configured one. Favorites use RecentsCardParams, while createCardConfiguration builds the same
 * shape from the recents configuration.
 */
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
    folderItemViewModelFactory = folderItemViewModelFactory,
    apiConfigManager
) {

    override fun initialize(context: Context) {
        // The favorites column count, for example 4 on a phone, passes through computeColumnCount
        // with the context before it is stored in columnCountState.
        columnCountState.value = computeColumnCount(context, homeScreenCapability.favoriteConfig().columnCount)
    }

    @Composable
    override fun EmptyFavoritesComposable(context: Context) {
        // The subtitle comes from subtitleState rather than a resource, while the title,
        // description and icon are fixed resources; Content draws the card.
        EmptyRecents(
            EmptyCardData(
                title = context.getString(R.string.home_screen_recent_favorite_title),
                subTitle = subtitleState,
                iconId = R.drawable.asset_home_emptystate_favorites,
                detailedMessage = context.getString(R.string.home_screen_recents_favorites_empty_description),
                fontFamily = TextStyles.fontFamily,
            ),
        ).Content()
    }


    @Composable
    override fun FavoritesComposable(context: Context) {
        // The same config object serves as the grid's sizing input and, below, as its text style.
        val cardConfig = RecentsCardParams(this, context, TextStyles.fontFamily)
        val cardView = createGridLayoutCard(cardConfig, recentItems, createFavoriteItemSelectedListener())

        // The title text and text style are set on the created card before GridLayoutCardView
        // draws it.
        cardView.text.value = context.getString(R.string.home_screen_recent_favorite_title)
        cardView.textStyle = cardConfig
        GridLayoutCardView(gridLayoutCardViewModel = cardView)
    }

    override fun createCardConfiguration(context: Context, fontFamily: FontFamily): TipCardTextStyle {
        val cardFontFamily = fontFamily
        return object : TipCardTextStyle {
            /**
             * Both values are captured once when the object is built, so a later change to the
             * tablet flag does not alter an existing config.
             */
            private val columns = computeColumnCount(context, homeScreenCapability.recentConfig().columnCount)
            private val span = homeScreenCapability.recentConfig().columnCount

            init {
                Objects.requireNonNull(homeScreenCapability.recentConfig())
                Objects.requireNonNull(homeScreenCapability.recentConfig())
            }

            override val fontFamily: FontFamily get() {
                return cardFontFamily
            }

            override val lineHeight: Int get() {
                return columns
            }

            override val fontSize: Int get() {
                return span
            }
        }
    }

    companion object {
        private val logTag = WlHomeMediaViewModel::class.simpleName
    }
}
