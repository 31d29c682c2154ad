/*
 * Draws a tip card with Jetpack Compose: a rounded, elevated card whose column stacks a header
 * row, a body row and an action slot that the caller passes in. TipCardView reads the title, body
 * and image resource ids from a TipCardViewModel's State values, so when they change the card is
 * redrawn. It also connects the close button to the view model's onDismiss. All padding, sizes,
 * corner radius, elevation and background color come from resources, and text is drawn in black
 * using the nunito_sans font resources.
 */
package com.minonia.mobilecomponents.android.common.ux.cards

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.minonia.pcloud.android.syncdrive.R

@Composable
fun BodyCardRowView(
    @StringRes bodyText: Int,
    @DrawableRes imageRes: Int
) {
    // The row fills the available width, and its padding leaves out a bottom value, so whatever
    // follows the row, such as the action view, decides the space below the body.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = dimensionResource(id = R.dimen.commonux_tipcard_body_padding_start),
                top = dimensionResource(id = R.dimen.commonux_tipcard_body_padding_top),
                end = dimensionResource(id = R.dimen.commonux_tipcard_body_padding_end),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text all the width the image leaves, so long text wraps instead of
        // pushing the image out. Both dimensions are read with value.sp, which reuses the dp
        // number as sp: a 14dp resource becomes 14sp, so the text follows the user's font scale.
        Text(
            text = stringResource(id = bodyText),
            modifier = Modifier
                .weight(1.0F)
                .padding(
                    end = dimensionResource(
                        id = R.dimen.commonux_tipcard_body_text_padding_end,
                    ),
                ),
            lineHeight = dimensionResource(id = R.dimen.commonux_tipcard_body_text_line_height).value.sp,
            style = TextStyle(
                color = Color.Black,
                fontSize = dimensionResource(id = R.dimen.commonux_tipcard_body_text_font_size).value.sp,
                fontFamily = FontFamily(Font(R.font.nunito_sans_regular, FontWeight.Normal)),
            ),
        )

        // A null content description means screen readers skip the image. Aligning it to Top
        // overrides the row's vertical centering for the image only, so tall wrapped text leaves
        // the image at the top.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Top),
            contentScale = ContentScale.Fit,
        )
    }
}

@Composable
fun HeaderWithCloseView(
    @StringRes titleText: Int,
    onDismissCallback: () -> Unit,
) {
    // The header uses the same pattern as the body row: full width with no bottom padding, and the
    // title takes the remaining width beside a close button of fixed size.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = dimensionResource(id = R.dimen.commonux_tipcard_header_padding_start),
                top = dimensionResource(id = R.dimen.commonux_tipcard_header_padding_top),
                end = dimensionResource(id = R.dimen.commonux_tipcard_header_padding_end),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title's font size dimension is read as sp, and the extra top padding shifts the
        // title relative to the close button, which is centered.
        Text(
            text = stringResource(id = titleText),
            modifier = Modifier
                .weight(1.0f)
                .padding(
                    top = dimensionResource(id = R.dimen.commonux_tipcard_title_text_padding_top),
                    end = dimensionResource(id = R.dimen.commonux_tipcard_title_text_padding_end),
                ),
            style = TextStyle(
                color = Color.Black,
                fontSize = dimensionResource(id = R.dimen.commonux_tipcard_title_text_font_size).value.sp,
                fontFamily = FontFamily(Font(R.font.nunito_sans_bold, FontWeight.Bold)),
            ),
        )

        // Size is applied before padding, so the padding shrinks the icon area inside the fixed
        // outer size instead of making the button larger.
        IconButton(
            onClick = onDismissCallback,
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.commonux_tipcard_close_size))
                .padding(dimensionResource(id = R.dimen.commonux_tipcard_close_padding)),
        ) {
            // The icon fills the area left inside the button's padding. The content description
            // gives the button a spoken name, since it shows no text.
            Icon(
                tint = Color.Black,
                painter = painterResource(id = R.drawable.commonux_tipcard_ic_cross),
                modifier = Modifier.fillMaxSize(),
                contentDescription = stringResource(id = R.string.commonux_tipcard_close_content_desc),
            )
        }
    }
}

@Composable
fun TipCardView(
    tipCardViewModel: TipCardViewModel,
    actionView: @Composable () -> Unit,
) {
    // Clipping with a RoundedCornerShape rounds the card to the corner radius from resources.
    Card(
        modifier = Modifier
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.commonux_tipcard_card_rounded))),
        backgroundColor = colorResource(id = R.color.commonux_tipcard_background),
        elevation = dimensionResource(id = R.dimen.commonux_tipcard_card_elevation),
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Reading the State values during composition subscribes TipCardView to them, so new
            // ids redraw the header and the body.
            HeaderWithCloseView(
                titleText = tipCardViewModel.titleText.value,
                onDismissCallback = tipCardViewModel::onDismiss,
            )

            BodyCardRowView(
                bodyText = tipCardViewModel.bodyText.value,
                imageRes = tipCardViewModel.imageRes.value,
            )

            // The action slot is drawn last, centered under the body row by the column's
            // horizontal alignment.
            actionView()
        }
    }
}
