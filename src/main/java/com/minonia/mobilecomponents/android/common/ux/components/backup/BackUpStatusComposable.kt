/*
 * Builds Compose UI for a backup status display: a circular profile picture with a status badge,
 * and a title and subtitle with an optional spinner, all read from values held by an
 * ObservableState. Clicking the profile or the description passes the given BaseItem to that
 * state's bind, if an item was supplied. The children of a BaseItem are drawn by
 * ChildViewCapabilities, which both the description view and the bare status view use. ImageView
 * shows vector icons in place of drawable resources under IDE preview.
 */
package com.minonia.mobilecomponents.android.common.ux.components.backup

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import listitems.BaseItem
import com.minonia.pcloud.android.syncdrive.R
import app.icons.CheckCircleIcon
import app.icons.PersonIcon
import app.ui.state.ObservableState

/**
 * Draws the profile image inside a colored ring and places the badge over its top-end corner; the
 * ring color and the badge drawable both come from state values read during composition.
 */
@Composable
fun BackUpProfileView(
    viewableCapability: BaseItem?,
    backUpStatusViewModel: ObservableState
) {
    // Holds a color resource id used for the profile border
    val selectedIndex = remember { backUpStatusViewModel.selectedIndex }
    // Holds a drawable resource id used for the status badge
    val count = remember { backUpStatusViewModel.count }
    // Box stacks its children in order, so the badge, drawn second, sits on top of the profile
    // image.
    Box(
        modifier = Modifier
            .clickable {
                // A null item makes the click do nothing; otherwise bind receives the same item
                // this view was given.
                viewableCapability?.let { backUpStatusViewModel.bind(it) }
            }

    ) {
        // Padding comes before the border in the chain, so the 2.dp ring is drawn 3.dp inside the
        // image's outer bounds.
        ImageView(
            resourceId = R.drawable.common_ux_asset_profile,
            previewImage = PersonIcon.person,
            contentDescription = stringResource(
                id = R.string.common_ux_settings
            ),
            modifier =
            Modifier
                .padding(3.dp)
                .border(
                    2.dp,
                    color = colorResource(id = selectedIndex.value),
                    shape = CircleShape
                )
        )
        // The badge's drawable id comes from count.value and is fixed at 18 by 18 dp; in preview
        // the check-circle vector is shown instead.
        ImageView(
            resourceId = count.value,
            previewImage = CheckCircleIcon.checkCircle,
            contentDescription = stringResource(
                id = R.string.common_ux_settings
            ),
            modifier = Modifier
                .align(
                    Alignment.TopEnd
                )
                .width(
                    18.0.dp
                )
                .height(
                    18.0.dp
                ),
        )
    }
}

@Composable
fun BackUpStatusDescriptionView(
    viewableCapability: BaseItem?,
    backUpStatusViewModel: ObservableState,
    titleTextStyle: TextStyle = LocalTextStyle.current,
    subTitleTextStyle: TextStyle = LocalTextStyle.current
) {
    // These remember calls have no keys, so the holders taken from the first ObservableState stay
    // in use at this call site even if a different state object is passed later.
    val visible = remember { backUpStatusViewModel.visible }
    val title = remember { backUpStatusViewModel.text }
    val subTitle = remember { backUpStatusViewModel.label }

    Column(
        modifier = Modifier
            .clickable {
                viewableCapability?.let { backUpStatusViewModel.bind(it) }
            }
    ) {
        Row(
            horizontalArrangement = Arrangement.Center
        ) {
            // Title and subtitle each wrap to at most two lines, end with an ellipsis beyond that,
            // and have 14.dp side padding.
            Text(
                text = title.value,
                style = titleTextStyle,
                modifier = Modifier.padding(horizontal = 14.0.dp),
                textAlign = TextAlign.Left,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            if (visible.value) {
                // The progress indicator is sized to match the title's font size
                val size = titleTextStyle.fontSize.value.dp
                // For example, a title style of 16.sp gives a 16.dp by 16.dp spinner with a 2.dp
                // stroke, centered vertically beside the title.
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .width(size)
                        .height(size),
                    color = colorResource(id = R.color.commonux_backup_status_progress),
                    strokeWidth = 2.0.dp
                )
            }
        }
        Text(
            text = subTitle.value,
            style = subTitleTextStyle,
            modifier = Modifier.padding(horizontal = 14.0.dp),
            textAlign = TextAlign.Left,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
    // This call sits outside the Column, so the item's children are emitted as siblings after the
    // column in whatever layout hosts this view, not inside it.
    ChildViewCapabilities(viewableCapability = viewableCapability)
}

/**
 * Renders only the children of the given item, not the item itself, in a row centered on both
 * axes; a null capability gives an empty row.
 */
@Composable
fun BackUpStatusView(capability: BackUpStatusCapability?) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        ChildViewCapabilities(viewableCapability = capability)
    }
}

/**
 * A null item renders nothing.
 */
@Composable
fun ChildViewCapabilities(
    viewableCapability: BaseItem?
) {
    viewableCapability?.let { baseItem ->
        baseItem.children.forEach { capability ->
            val cap = capability as? BaseItem
            // Children that are not BaseItem instances are skipped without error; the rest render
            // in list order, each through its own RenderContent.
            cap?.let { capabilityV ->
                capabilityV.RenderContent()
            }
        }
    }
}

@Composable
fun ImageView(
    @DrawableRes resourceId: Int,
    previewImage: ImageVector,
    contentDescription: String?,
    modifier: Modifier
) {
    // Inspection mode (IDE preview) cannot load drawable resources, so the vector is shown instead
    if (LocalInspectionMode.current) {
        Image(
            imageVector = previewImage,
            contentDescription = contentDescription,
            modifier = modifier
        )
    } else {
        // Outside preview, resourceId must name a drawable that painterResource can load.
        Image(
            painter = painterResource(id = resourceId),
            contentDescription = contentDescription,
            modifier = modifier
        )
    }
}
