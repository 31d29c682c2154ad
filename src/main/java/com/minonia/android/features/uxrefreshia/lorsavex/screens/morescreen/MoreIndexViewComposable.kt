/*
 * Draws one entry of a "more" menu in Compose, either as a group heading or as a rounded,
 * clickable card with an icon, a title, an optional description and a forward arrow. Resource ids
 * carried by MoreIndexModel and TitleStyle pick the texts and icon, and boolean resources decide
 * whether the heading and the description appear. The pair contactsOnly and
 * displayWhenContactsOnly decides whether the card is enabled. An enabled click first reports to
 * MoreIndexViewModel, then either navigates by route or hands control to a caller-supplied
 * callback.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen

import android.app.Activity
import android.content.res.Resources

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.t_2
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.bridato.syncdrive.android.ui.util.StringProvider
import com.minonia.composables.LocalNavController
import com.minonia.pcloud.android.syncdrive.R

import listitems.TitleStyle

/**
 * MoreItemView implementation whose only injected dependency, placeholderHelper, supplies the
 * description line's text.
 */
class MoreIndexViewComposable(
    private val placeholderHelper: StringProvider
) :
    MoreItemView {

    /**
     * Renders a single entry; an entry is disabled exactly when contactsOnly is true and
     * displayWhenContactsOnly is false, which greys its title, description and arrow and makes
     * clicks do nothing.
     */
    @Composable
    override fun render(
        contactsOnly: Boolean,
        displayWhenContactsOnly: Boolean,
        disabledColorValue: Long,
        resources: Resources,
        navigationModel: TitleStyle,
        fontFamily: FontFamily,
        moreIndexModel: MoreIndexModel,
        moreIndexViewModel: MoreIndexViewModel,
        onClickEventHandler: (activity: Activity, contactsOnly: Boolean) -> Unit
    ) {
        // The disabled color arrives as the packed value of a compose Color.
        val disabledColor = Color(disabledColorValue.toULong())
        // Captured here during composition because the click lambda below runs outside composition
        // and cannot read composition locals itself.
        val navController = LocalNavController.current
        // Requires the composition's context to be an Activity instance itself; a wrapping context
        // would make this cast throw.
        val activity = LocalContext.current as Activity

        // The flag is a boolean resource id, so it can vary by resource qualifiers. When it is
        // true only the heading is drawn, and the card with its click handling is skipped for this
        // entry.
        if (resources.getBoolean(moreIndexModel.isGroupTitleRequired)) {
            ShowGroupTitle(
                groupTitle = stringResource(id = moreIndexModel.groupTitle),
                resources = resources,
                fontFamily = fontFamily,
                textColor = colorResource(id = R.color.menu_item_group_text_color)
            )
        } else {
            // Outer card: horizontal 16dp insets and an 8dp gap below separate stacked entries,
            // and clipping before background keeps the fill inside the rounded corners.
            Box(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.standard_16dp),
                        end = dimensionResource(id = R.dimen.standard_16dp),
                        bottom = dimensionResource(id = R.dimen.standard_8dp)
                    )
                    .clip(
                        RoundedCornerShape(
                            dimensionResource(id = R.dimen.menu_item_rounded_corner_size)
                        )
                    )
                    .background(
                        color = colorResource(id = R.color.more_item_background_color)
                    )
                    .clickable {
                        // Same enabled test as the colour choices below, inverted there. For
                        // example, contactsOnly = true with displayWhenContactsOnly = false
                        // ignores the click, while contactsOnly = false enables it whatever the
                        // other flag says.
                        if (!contactsOnly || displayWhenContactsOnly) {
                            // Tracking runs before navigation, using the same navigationModel.size
                            // id that also supplies the title string.
                            moreIndexViewModel.trackItemClicked(navigationModel.size)
                            // The entry's route names its destination in the nav graph.
                            if (moreIndexModel.useNavController) {
                                // Exactly one of the two routes runs per click: the nav controller
                                // when useNavController is set, otherwise the callback.
                                navController.navigate(moreIndexModel.route)
                            } else {
                                // When this runs, contactsOnly is either false or paired with
                                // displayWhenContactsOnly = true, so the callback never sees a
                                // disabled entry.
                                onClickEventHandler(activity, contactsOnly)
                            }
                        }
                    }
            ) {
                // Row that places the icon tile at the start and the text area after it, filling
                // the card's width.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            color = colorResource(id = R.color.more_item_background_color)
                        )
                ) {
                    // The navigation color is resolved here but not used for drawing.
                    if (!contactsOnly || displayWhenContactsOnly) {
                        Color(resources.getColor(navigationModel.color, null))
                    }
                    // Icon tile inset 2dp from the card edge. Only its start corners are rounded,
                    // matching the card's outer corners, while its end edge stays square against
                    // the text area.
                    Box(
                        modifier = Modifier
                            .padding(2.dp)
                            .clip(
                                RoundedCornerShape(
                                    topStart = dimensionResource(id = R.dimen.menu_item_rounded_corner_size),
                                    topEnd = 0.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = dimensionResource(id = R.dimen.menu_item_rounded_corner_size)
                                )
                            )
                            .background(colorResource(id = R.color.white))
                    ) {
                        // The icon comes from navigationModel.style used as a drawable id and is
                        // decorative, so it has no content description.
                        Image(
                            painter = painterResource(id = navigationModel.style),
                            contentDescription = null,
                            modifier = Modifier
                                .width(
                                    dimensionResource(
                                        id = R.dimen.more_menu_item_icon_size_width
                                    )
                                )
                                .height(
                                    dimensionResource(
                                        id = R.dimen.more_menu_item_icon_size_height
                                    )
                                )
                                .padding(
                                    dimensionResource(
                                        id = R.dimen.more_menu_item_icon_padding
                                    )
                                )
                                .background(colorResource(id = R.color.white))
                        )
                    }
                    // Text area takes the remaining width and centres its content vertically
                    // against the icon tile.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterVertically),
                        contentAlignment = Alignment.CenterStart
                    ) {

                        // Column stacking the title above the optional description, with 16dp side
                        // padding.
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = dimensionResource(
                                        id = R.dimen.standard_16dp
                                    ),
                                    end = dimensionResource(
                                        id = R.dimen.standard_16dp
                                    )
                                )
                        ) {
                            // One colour is computed once and shared by the title and the
                            // description, so both switch to disabledColor together.
                            val textColor =
                                if (contactsOnly && !displayWhenContactsOnly) {
                                    disabledColor
                                } else {
                                    // Resolved with a null theme, so theme attributes do not
                                    // affect this colour resource.
                                    Color(
                                        resources.getColor(
                                            R.color.more_index_text,
                                            null
                                        )
                                    )
                                }
                            // Title text is the string resource navigationModel.size, set in
                            // SemiBold to stand apart from the Normal-weight description.
                            Text(
                                color = textColor,
                                fontSize = t_2.i(resources, R.dimen.menu_item_title_text_size),
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = fontFamily,
                                text = stringResource(id = navigationModel.size),
                            )
                            // Read through LocalContext's resources rather than the resources
                            // parameter; the description appears only when this boolean resource
                            // is true.
                            if (LocalContext.current.resources.getBoolean(moreIndexModel.displayDescription)) {
                                // Extra end padding keeps long descriptions from running under the
                                // arrow, which is layered in the same Box.
                                Text(
                                    modifier = Modifier
                                        .padding(end = dimensionResource(id = R.dimen.standard_16dp)),
                                    color = textColor,
                                    fontSize = t_2.i(resources, R.dimen.menu_item_description_text_size),
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = fontFamily,
                                    text = placeholderHelper.getPlaceHolderText(moreIndexModel.descriptionId)
                                )
                            }

                        }
                        // Box stacks its children rather than lining them up, so this spacer does
                        // not move the arrow, which is positioned by its own alignment.
                        Spacer(
                            modifier = Modifier
                                .padding(16.dp)
                        )
                        // Arrow pinned to the centre-end of the text area, drawn over the column.
                        Image(
                            painter = painterResource(R.drawable.asset_arrow_forward),
                            contentDescription = null,
                            Modifier
                                .align(Alignment.CenterEnd)
                                .padding(
                                    start = dimensionResource(
                                        id = R.dimen.standard_16dp
                                    ),
                                    end = dimensionResource(
                                        id = R.dimen.standard_16dp
                                    )
                                ),
                            colorFilter = ColorFilter.tint(
                                if (contactsOnly && !displayWhenContactsOnly) {
                                    // Matches the text colour, so a disabled entry reads as greyed
                                    // out from the title through to the arrow.
                                    disabledColor
                                } else {
                                    // Enabled arrow tint comes from its own colour resource,
                                    // separate from the text colour.
                                    Color(
                                        resources.getColor(
                                            R.color.asset_arrow_forward,
                                            null
                                        )
                                    )
                                }
                            )
                        )
                    }
                }
            }
        }

    }

    /**
     * Heading drawn in place of a card. It uses 16dp above the column plus 13dp above and below
     * the text and 16dp at the sides, and takes its colour from the caller.
     */
    @Composable
    fun ShowGroupTitle(
        groupTitle: String,
        resources: Resources,
        fontFamily: FontFamily,
        textColor: Color
    ) {
        Column(
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = R.dimen.standard_16dp),
                )
        ) {
            // Text size comes from the group-title dimension resource, distinct from the item
            // title and description sizes.
            Text(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.standard_16dp),
                        top = dimensionResource(id = R.dimen.standard_13dp),
                        end = dimensionResource(id = R.dimen.standard_16dp),
                        bottom = dimensionResource(id = R.dimen.standard_13dp)
                    ),
                color = textColor,
                fontSize = t_2.i(resources, R.dimen.menu_item_group_title_text_size),
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontFamily,
                text = groupTitle,
            )
        }
    }

}
