/*
 * Abstract base view model for the home screen's recents and favorites cards; subclasses supply
 * setup, the favorites composables and the card text style. It registers as a sync listener when
 * built, and each successful sync calls refresh, which queries recentsModel for recent and then
 * favorite items in a coroutine. The result callbacks replace the contents of the observable item
 * lists and set the title states, and the composables draw grids straight from those lists. A tap
 * maps the item's contentToken to a DescriptionItem through recentsModel.iconBitmapMap and
 * publishes it with selectItem.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.models

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.font.FontFamily
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cloud.items.CloudItem
import app.concurrency.DispatcherProvider
import app.emptystate.EmptyCardData
import app.query.VaultSyncManager
import apiconfig.SncConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.compose.views.recents.EmptyRecents
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.HomeScreenCapability
import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.RecentsModel
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.cards.GridLayoutCardView
import com.minonia.mobilecomponents.android.common.ux.cards.TipCardActionsViewModel
import com.minonia.mobilecomponents.android.common.ux.cards.TipCardTextStyle
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemCardView
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemFactory
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemGridLayoutCardViewModel
import com.minonia.pcloud.android.syncdrive.R
import theme.TextStyles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class HomeMediaViewModel(
    val recentsModel: RecentsModel,
    val logger: Logger,
    val homeScreenCapability: HomeScreenCapability,
    private val coroutineContextProvider: DispatcherProvider,
    private val vaultSyncManager: VaultSyncManager,
    private val folderItemViewModelFactory: FolderItemFactory,
    apiConfigManager: SncConfigManager
) : ViewModel(), VaultSyncManager.SyncListener {

    /**
     * Set to the recents count by RecentsResultCallback through updateSubTitle;
     * EmptyRecentsComposable shows it as the empty card's subtitle.
     */
    val titleState = mutableStateOf("")
    val subtitleState = mutableStateOf("")

    /**
     * RecentsResultCallback fills this with the recents query result and RecentsComposable draws
     * it; recentItems is filled by FavoritesResultCallback.
     */
    val favoriteItems: SnapshotStateList<CloudItem> = mutableStateListOf()
    val recentItems: SnapshotStateList<CloudItem> = mutableStateListOf()

    val selectedItem: MutableLiveData<DescriptionItem> = MutableLiveData()
    val uiRefreshLiveData = MutableLiveData<Boolean>()

    /**
     * Runs on the provider's default dispatcher; refresh launches its queries here.
     */
    private val coroutineScope = CoroutineScope(coroutineContextProvider.defaultDispatcher)

    /**
     * Written only by computeColumnCount, so it stays 0 until that runs.
     */
    var columnCountState: MutableState<Int> = mutableStateOf(0)
        private set

    private var favoriteSelectionState: MutableState<Any?> = mutableStateOf(null)

    private var recentSelectionState: MutableState<Any?> = mutableStateOf(null)

    /**
     * Registering here lets sync events reach this instance, and trigger refresh, from
     * construction on.
     */
    init {
        vaultSyncManager.addSyncListener(this@HomeMediaViewModel)
    }

    abstract fun initialize(context: Context)

    @SuppressLint("FlowOperatorInvokedInComposition")
    @Composable
    fun EmptyRecentsComposable(context: Context) {
        logger.d(tag, "EmptyRecentsComposable")
        EmptyRecents(emptyCardData = EmptyCardData(
            title = context.getString(R.string.home_screen_recents_title),
            subTitle = titleState,
            iconId = R.drawable.asset_home_emptystate_recent,
            detailedMessage = context.getString(R.string.home_screen_recents_empty_description),
            fontFamily = TextStyles.fontFamily
        )).Content()
    }

    @Composable
    fun RecentsComposable(context: Context) {
        logger.d(tag, "RecentsComposable")
        val cardTextStyle = createCardConfiguration(context, TextStyles.fontFamily)
        val folderItemGridLayoutCardViewModel = createGridLayoutCard(
            cardTextStyle,
            favoriteItems
        ) { recentFolderItem ->
            logger.d(tag, "onRecentItemSelected: ${recentFolderItem.name}")
            // A null contentToken is looked up as the empty key; a missing entry yields null,
            // which selectItem ignores.
            val descItem = recentsModel.iconBitmapMap[recentFolderItem.contentToken ?: ""]
            selectItem(descItem, false)
        }

        logger.d(
            tag,
            "RecentsComposable, cardWidth = ${cardTextStyle.lineHeight}, noOfColumns = ${cardTextStyle.fontSize}"
        )
        folderItemGridLayoutCardViewModel.text.value =
            context.getString(R.string.home_screen_recents_title)
        folderItemGridLayoutCardViewModel.textStyle = cardTextStyle
        GridLayoutCardView(gridLayoutCardViewModel = folderItemGridLayoutCardViewModel)
    }

    @Composable
    abstract fun FavoritesComposable(context: Context)

    @SuppressLint("FlowOperatorInvokedInComposition")
    @Composable
    abstract fun EmptyFavoritesComposable(context: Context)

    abstract fun createCardConfiguration(
        context: Context,
        fontFamily: FontFamily
    ): TipCardTextStyle


    /**
     * Same lookup as the recents tap, but selects with isFavorite true.
     */
    fun createFavoriteItemSelectedListener(): (CloudItem) -> Unit {
         return { favoriteItem ->
             logger.d(tag, "onFavoriteItemSelected: ${favoriteItem.name}")
             val descItem = recentsModel.iconBitmapMap[favoriteItem.contentToken ?: ""]
             selectItem(descItem, true)
        }
    }

    /**
     * The style's lineHeight becomes the grid span, and a null onItemSelected keeps the grid view
     * model's own handler. The card view is given the passed list itself, not a copy.
     */
    fun createGridLayoutCard(
        gridLayoutConfiguration: TipCardTextStyle,
        folderItems: SnapshotStateList<CloudItem>,
        onItemSelected: ((CloudItem) -> Unit)?
    ): TipCardActionsViewModel {
        val folderItemGridLayoutCardViewModel =
            FolderItemGridLayoutCardViewModel(folderItemViewModelFactory).apply {
                gridSpan = gridLayoutConfiguration.lineHeight
                onItemSelected?.let { this.onItemSelected = it }
            }
        val folderItemGridLayoutCardView = FolderItemCardView().apply {
            this.folderItems = folderItems
            this.folderItemGridLayoutCardViewModel = folderItemGridLayoutCardViewModel
        }
        return TipCardActionsViewModel(folderItemGridLayoutCardView)
    }

    /**
     * Screen width in dp divided by item size, truncated: 1080 px at density 2.625 is about 411
     * dp, and itemSizeDP 100 gives 4.11, stored and returned as 4. The division is floating point,
     * so itemSizeDP 0 gives infinity, which toInt turns into Int.MAX_VALUE.
     */
    fun computeColumnCount(context: Context, itemSizeDP: Int): Int {
        val itemSize = context.resources.displayMetrics.let {
            (it.widthPixels / it.density) / itemSizeDP
        }.toInt()
        columnCountState.value = itemSize
        return columnCountState.value
    }

    /**
     * Null does nothing. Otherwise contentNumber is reset to 0, the item is published through
     * setValue, which must be called on the main thread, and recentsModel opens its media type
     * with the favorite flag.
     */
    fun selectItem(descItem: DescriptionItem?, isFavorite: Boolean) {
        descItem?.also {
            it.contentNumber = 0
            selectedItem.value = it
            if(isFavorite){
                recentsModel.openMediaTypeEvent(it.dataClassType, true)
            }else{
                recentsModel.openMediaTypeEvent(it.dataClassType, false)
            }
        }
    }

    fun refresh() {
        logger.d(tag, "Update")
        // Recents are requested first, then favorites, in one coroutine; each is capped by its own
        // config's maxItemCount and answers through a new callback bound to this view model.
        coroutineScope.launch {
            recentsModel.getItems(false,
                homeScreenCapability.recentConfig().maxItemCount, RecentsResultCallback(this@HomeMediaViewModel)
            )
            recentsModel.getItems(
                true, homeScreenCapability.favoriteConfig().maxItemCount, FavoritesResultCallback(this@HomeMediaViewModel)
            )
        }
    }

    override fun onSyncStarted() {
        logger.d(tag, "onSyncStarted")
    }

    override fun onSyncFailed() {
        logger.d(tag, "onSyncFailed")
    }

    /**
     * Refreshes on every success whatever toRefreshUi is; start and failure only log.
     */
    override fun onSyncSucceed(toRefreshUi: Boolean, requestId: String?) {
        logger.d(tag, "onSyncSucceed toRefreshUi: $toRefreshUi requestId: $requestId")
        refresh()
    }

    companion object {
        val tag = HomeMediaViewModel::class.simpleName
    }

}
