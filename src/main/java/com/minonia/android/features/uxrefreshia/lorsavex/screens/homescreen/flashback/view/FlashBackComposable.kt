/*
 * Shows the Flashback home-screen widget: it collects a state flow of folder items and, when the
 * list is non-empty, draws a title above a horizontal LazyRow of up to maxItems cards showing a
 * thumbnail or placeholder under a darkening gradient, plus a title and date range. A tap passes
 * the item to onItemSelected, and the first scroll seen while items compose fires onTagScrollEvent
 * once, guarded by a saveable flag. When autoScrollDelay is non-null and more than two cards are
 * shown, a LaunchedEffect loop waits that many milliseconds each round and asks
 * automaticScrollAction for the next index, feeding each result into the next round. One
 * LazyListState, created in FlashBackContainer, is shared by the row and the auto-scroll loop.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import app.flashback4.FlashbackFolderItem
import com.minonia.mobilecomponents.android.common.ux.cards.recentCardTitleStyle
import com.minonia.pcloud.android.syncdrive.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.cancellation.CancellationException
import listitems.BaseItem
import theme.TextStyles

/**
 * Renders Flashback widget
 *
 * @param flashbackFolderItems A flow with a list of Flashback widget data
 * @param onItemSelected Callback to be invoked with the selected [FlashbackFolderItem]
 * @param textStyle Text style whose font family is used for the item texts
 * @param onTagScrollEvent Callback to be invoked once when the LazyRow is being scrolled
 */
class FlashBackComposable(
    private val flashbackFolderItems: StateFlow<List<FlashbackFolderItem>>,
    private val onItemSelected: (item: FlashbackFolderItem) -> Unit,
    private val textStyle: TextStyle,
    private val onTagScrollEvent: () -> Unit,
    private val autoScrollDelay: Long?
) : BaseItem {
    /**
     * Caps both the cards composed in the row and the list size handed to auto-scroll, so 12 items
     * give 8 cards and a wrap-around once the target passes index 8.
     */
    private val maxItems = 8

    /**
     * Renders FlashBack Header, and column content
     */
    @Composable
    override fun RenderContent() {
        // collectAsState subscribes this composition to the flow, so an empty list renders nothing
        // at all, not even the title; the second collectAsState call below reads the same flow's
        // current value.
        if (flashbackFolderItems.collectAsState().value.isNotEmpty()) {
            FlashBackContainer(
                maxItems,
                autoScrollDelay,
                flashbackFolderItems.collectAsState().value,
                onItemSelected,
                textStyle,
                onTagScrollEvent
            )
        }
    }

    /**
     * Renders Flashback column containing the title text and rows with image and texts
     */
    @Composable
    fun FlashBackContainer(
        maxItems: Int,
        autoScrollDelay: Long?,
        flashbackFolderItems: List<FlashbackFolderItem>,
        onItemSelected: (item: FlashbackFolderItem) -> Unit,
        textStyle: TextStyle,
        onTagScrollEvent: () -> Unit
    ) {
        // Resolved here because stringResource is composable and cannot be called inside the
        // semantics lambdas below.
        val titleAutomatingId = stringResource(id = R.string.home_screen_flashback_title_automation_id)
        val wrapperAutomationId = stringResource(id = R.string.home_screen_flashback_wrapper_automation_id)
        // Both the LazyRow and AutomaticScroll use this one state, so automatic scrolls move the
        // same row the user sees and can be detected through its isScrollInProgress.
        val lazyListState = rememberLazyListState()
        // rememberSaveable keeps the already-reported flag across recreation such as rotation, so
        // onTagScrollEvent fires at most once per saved UI state.
        val scrollEventReported = rememberSaveable { mutableStateOf(false) }

        // A null delay turns auto-scroll off entirely; listSize works out to min(size, maxItems),
        // matching the count take renders below, e.g. 5 items give 5 and 20 give 8.
        autoScrollDelay?.let { delayTime ->
            // We will only complete the automatic scroll if the list has 3 items or more
            AutomaticScroll(
                delayTime = delayTime,
                listSize = if (flashbackFolderItems.size > maxItems) {
                    maxItems
                } else {
                    flashbackFolderItems.size
                },
                listState = lazyListState
            )
        }
        Column(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.flashback_card_top_padding))
        ) {
            Text(
                text = stringResource(id = R.string.home_screen_flashback_title),
                style = recentCardTitleStyle(),
                fontFamily = TextStyles.fontFamily,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.flashback_title_start_padding),
                        end = dimensionResource(id = R.dimen.flashback_title_end_padding)
                    )
                    .testTag("flashbackStoriesHeaderLabel")
                    .semantics {
                        contentDescription = titleAutomatingId
                    }
            )
            // spacer between Title and Image
            Spacer(
                modifier = Modifier.height(
                    height = dimensionResource(id = R.dimen.flashback_title_and_card_spacer_height)
                )
            )
            LazyRow(
                modifier = Modifier
                    .testTag("flashbackStoriesWrapper")
                    .semantics {
                        contentDescription = wrapperAutomationId
                    },
                state = lazyListState
            ) {
                // This leading spacer takes index 0, so card k sits at LazyRow index k+1, which is
                // why auto-scroll wraps back to index 1 rather than 0.
                item {
                    Spacer(
                        modifier = Modifier
                            .padding(start = 0.dp)
                    )
                }
                // index counts from 0 within the taken list and is only used in test tags; when
                // textStyle has no font family the card is skipped but its trailing spacer is
                // still emitted.
                itemsIndexed(flashbackFolderItems.take(maxItems)) { index, flashbackItem ->
                    textStyle.fontFamily?.let {
                        FlashbackItem(flashbackItem, onItemSelected, index, it)
                    }
                    Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.flashback_item_spacer_size)))
                    // Report tag view
                    if (lazyListState.isScrollInProgress && scrollEventReported.value.not()) {
                        // The check runs while an item composes, so it only fires when an item
                        // composes during a scroll, and automatic scroll animations count too;
                        // setting the flag before the callback makes other items composed in the
                        // same pass see true and not report again.
                        scrollEventReported.value = true
                        onTagScrollEvent()
                    }
                }
            }
        }
    }

    /**
     * Renders the flashback item containing image and texts
     */
    @Composable
    fun FlashbackItem(
        flashbackFolderItem: FlashbackFolderItem,
        onItemSelected: (item: FlashbackFolderItem) -> Unit,
        itemPosition: Int,
        fontFamily: FontFamily
    ) {
        // clickable comes before size, so the whole card-sized box is the tap target; the
        // semantics description joins the item's own description with "Index_" and its position.
        Box(
            modifier = Modifier
                .clickable { onItemSelected(flashbackFolderItem) }
                .size(dimensionResource(id = R.dimen.flashback_item_card_size))
                .testTag("flashbackStoriesIndex_$itemPosition")
                .semantics {
                    contentDescription = "${flashbackFolderItem.contentDescription}Index_$itemPosition"
                }
        ) {
            // If the bitmap is not null, then we will convert it into Image Composable, else
            // load the R.drawable.asset_placeholder_photo
            val placeholderPainter = painterResource(R.drawable.asset_placeholder_photo)
            // Collecting the thumbnail state flow makes the card recompose from placeholder to
            // bitmap once the thumbnail value turns non-null.
            val bitmapState = flashbackFolderItem.thumbnailImage.collectAsState()

            // A null bitmap falls back to the placeholder; otherwise a new BitmapPainter wraps the
            // bitmap on each recomposition.
            val imagePainter = bitmapState.value?.let { bitmap ->
                BitmapPainter(bitmap.asImageBitmap())
            } ?: placeholderPainter

            // Read outside drawWithCache because colorResource is composable and cannot run inside
            // the draw lambda.
            val scrimColor = colorResource(id = R.color.home_highlight_flashback_background_scrim)

            Image(
                painter = imagePainter,
                contentDescription = flashbackFolderItem.contentDescription,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(
                        shape = RoundedCornerShape(
                            size = dimensionResource(id = R.dimen.flashback_item_image_corner_size)
                        )
                    )
                    .drawWithCache {
                        // Scrim over the lower two thirds of the image
                        val gradient = Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                scrimColor
                            ),
                            startY = size.height / 3,
                            endY = size.height
                        )
                        // The photo is drawn first and the gradient rect over it with Multiply, so
                        // the scrim darkens the image rather than hiding it; for a 300 px tall
                        // card the gradient is clear at y=100 and full scrim at y=300, and the
                        // brush is rebuilt only when the size changes.
                        onDrawWithContent {
                            drawContent()
                            drawRect(
                                brush = gradient,
                                blendMode = BlendMode.Multiply
                            )
                        }
                    }
            )

            // Anchored to the bottom-start corner, so the texts sit over the darkest part of the
            // scrim.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(
                        start = dimensionResource(id = R.dimen.flashback_item_title_start_padding),
                        end = dimensionResource(id = R.dimen.flashback_item_title_end_padding),
                        bottom = dimensionResource(id = R.dimen.flashback_item_title_bottom_padding)
                    )
            ) {
                // The dimen's raw value is reused as sp, so the title size follows the user's font
                // scale while being kept as a dimension resource.
                Text(
                    text = flashbackFolderItem.flashbackStoriesCardTitle,
                    style = TextStyles.labelStyle,
                    fontSize = TextUnit(
                        dimensionResource(id = R.dimen.flashback_card_title_text_size).value,
                        TextUnitType.Sp
                    ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    fontFamily = fontFamily,
                    modifier = Modifier
                        .testTag("flashbackStoriesCardTitleLabel")
                        .semantics {
                            contentDescription = "${flashbackFolderItem.contentDescription}CardTitleLabel"
                        }
                )
                Spacer(
                    modifier = Modifier.height(
                        height = dimensionResource(id = R.dimen.flashback_item_date_range_spacer_size)
                    )
                )
                // Like the title, this is capped at two lines with an ellipsis and sized in sp
                // from a dimension resource.
                Text(
                    text = flashbackFolderItem.flashbackStoriesDateRange,
                    style = TextStyles.captionStyle,
                    fontFamily = fontFamily,
                    modifier = Modifier
                        .testTag("flashbackStoriesDateRangeLabel")
                        .semantics {
                            contentDescription = "${flashbackFolderItem.contentDescription}DateRangeLabel"
                        },
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    fontSize = TextUnit(
                        dimensionResource(id = R.dimen.flashback_card_date_range_text_size).value,
                        TextUnitType.Sp
                    )
                )
            }
        }
    }

    /**
     * The loop starts only for more than two cards; LaunchedEffect is keyed on listSize, so a
     * changed count restarts it with the position reset to 0, and it is cancelled when it leaves
     * composition, e.g. when the delay becomes null or the list empties.
     */
    @Composable
    fun AutomaticScroll(
        delayTime: Long,
        listSize: Int,
        listState: LazyListState
    ) {
        // if the list have more than two items
        if (listSize > 2) {
            // rememberUpdatedState lets the running loop read the latest LazyListState without
            // restarting the effect.
            val currentListState by rememberUpdatedState(listState)
            LaunchedEffect(key1 = listSize) {
                var currentScrollValue = 0
                // Runs effectively until the effect is cancelled; each round's returned index
                // becomes the next round's currentScrollValue.
                repeat(Int.MAX_VALUE) {
                    delay(timeMillis = delayTime)
                    currentScrollValue = automaticScrollAction(
                        listSize,
                        currentListState,
                        currentScrollValue
                    )
                }
            }
        }
    }

    /**
     * Steps forward two indexes per round; with 8 cards from index 0, targets go 2, 4, 6, 8, then
     * 10 exceeds 8 and the row returns to 1. If a round's new target equals the last one, e.g. the
     * row stays put and firstVisible+2 is again 4, it adds 2 and goes to 6.
     */
    private suspend fun automaticScrollAction(
        maxItemsShownInDevice: Int,
        lazyListState: LazyListState,
        currentScrollValue: Int
    ): Int {
        // On cancellation the current scroll position is kept
        return try {
            // Skips a round while the user or another animation is scrolling, keeping the previous
            // value.
            if (lazyListState.isScrollInProgress) {
                currentScrollValue
            } else {
                // Indexes include the leading spacer at 0, so this is two items past the first
                // visible one.
                val newScrollValue = lazyListState.firstVisibleItemIndex + 2
                val finalScrollValue = if (newScrollValue == currentScrollValue) {
                    currentScrollValue + 2
                } else {
                    newScrollValue
                }
                val beginningOfTheList = 1
                val listEndReached = maxItemsShownInDevice < finalScrollValue
                val scrollValue = if (listEndReached) {
                    beginningOfTheList
                } else {
                    finalScrollValue
                }
                // animateScrollToItem suspends until the animation ends, and the target index is
                // returned even if the row could not reach it.
                lazyListState.animateScrollToItem(scrollValue)
                scrollValue
            }
        } catch (ex: CancellationException) {
            currentScrollValue
        }
    }
}
