/*
 * Lays out a tip card's action views as a titled grid. GridLayoutCardView asks the view model to
 * load its actions, then reads the action composables, a text style whose font size sets the
 * column count, and the title text. Items fill rows left to right, and cells past the last item
 * become small spacers, so every row has the same number of cells. recentCardTitleStyle supplies
 * the bold 16sp title style.
 */
package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.minonia.pcloud.android.syncdrive.R
import kotlin.math.ceil

@Composable
fun GridLayoutCardView(gridLayoutCardViewModel: TipCardActionsViewModel) {
    // Runs on every recomposition, before actionViews is read, so the list reflects whatever
    // loadActions produced.
    gridLayoutCardViewModel.loadActions()
    val itemViewList = gridLayoutCardViewModel.actionViews
    val cardUIData = gridLayoutCardViewModel.textStyle
    // The style's font size is used as the number of columns. It must be positive, because it is
    // both the divisor and the loop step.
    val column = cardUIData.fontSize
    // Prefix for each cell's test tag and content description.
    val folderItemRowIndex = stringResource(R.string.recent_folder_items_row_index)
    // Rounds up, so a partial last row still counts: 7 items in 3 columns gives ceil(7 / 3.0) = 3
    // rows. With no items, row is 0 and no rows are drawn.
    val row = ceil(itemViewList.size.div(column.toDouble())).toInt()
    Column(
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.standard_3dp),
                top = dimensionResource(R.dimen.standard_16dp), end = dimensionResource(
                    R.dimen.standard_3dp
                )
            )
    ) {
        Text(
            text = gridLayoutCardViewModel.text.value,
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.standard_13dp),
                    top = dimensionResource(R.dimen.standard_16dp),
                    bottom = dimensionResource(R.dimen.standard_17dp)
                )
                .testTag(stringResource(R.string.recent_card_title_label)),
            fontFamily = gridLayoutCardViewModel.textStyle.fontFamily,
            style = recentCardTitleStyle()
        )
        // Used both as the inner padding and as the size of the spacer in empty cells.
        val cardItemLayoutSpace = dimensionResource(id = R.dimen.commonux_grid_padding)
        Column(
            modifier = Modifier.padding(cardItemLayoutSpace)
        ) {
            // i is the index of the first item in each row
            for (i in 0 until column * row step column) {
                Row {
                    for (j in 0 until column) {
                        // Flat item index: in the row starting at i = 3, j = 1 gives item 4.
                        val key = i + j
                        if (key < itemViewList.size) {
                            // i and j are appended to the prefix one after the other, so i = 3, j
                            // = 1 gives the prefix followed by "31".
                            Box(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .testTag(folderItemRowIndex + i + j)
                                    .semantics { contentDescription = folderItemRowIndex + i + j },
                                contentAlignment = Alignment.Center
                            ) {
                                // Invokes the stored composable to draw the item inside the
                                // centered box.
                                itemViewList[key]()
                            }
                        } else {
                            // Fills cells past the last item, such as the two trailing cells of
                            // the third row when there are 7 items in 3 columns.
                            Spacer(
                                modifier = Modifier
                                    .width(cardItemLayoutSpace)
                                    .height(cardItemLayoutSpace)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Reads a colour resource, so it can only be called from composable code. It builds a new
 * TextStyle on each call.
 */
@Composable
fun recentCardTitleStyle(): TextStyle {
    val TextAppearanceRecentCardTitleStyle = TextStyle(
        color = colorResource(R.color.commonux_recent_card_title_text_color),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    return TextAppearanceRecentCardTitleStyle
}
