/*
 * Draws Compose decorations over folder item thumbnails: a lower-left video glyph with a
 * minutes:seconds duration, a top-right tinted icon overlay, a lower-left label of extension and
 * name, and a painter chosen by a numeric view type. The video and default-icon methods cast the
 * item to ClientSyncFolderItem and emit nothing for any other CloudItem. Each method is a
 * standalone composable that reads only its argument and resources.
 */
package com.minonia.android.features.uxrefreshia.decorators

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.minonia.android.util.ClockProvider
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemRenderer
import com.minonia.pcloud.android.syncdrive.R
import ui.theme.Dimens
import app.cloud.items.CloudItem
import theme.TextStyles

class FileItemDecoratorComposable constructor(
    private val converter: ClockProvider
) : FolderItemRenderer {

    @Composable
    override fun renderVideoIcon(folderItem: CloudItem) {
        // The smart cast exposes duration; any other CloudItem leaves this composable empty.
        if (folderItem is ClientSyncFolderItem) {
            // fillMaxSize with BottomStart pins the row to the lower-left corner of whatever space
            // the caller provides.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
                Row(
                    modifier = Modifier.padding(8.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_asset_thumbnail_video),
                        contentDescription = null,
                        modifier = Modifier.size(dimensionResource(id = R.dimen.video_icon_size)),
                        tint = Color.White
                    )
                    // The spacer separates the glyph from the duration text by the theme's
                    // smallest spacing.
                    Spacer(modifier = Modifier.size(Dimens.SpacingXxs))
                    // Duration is in milliseconds, shown as minutes:seconds
                    val seconds = (folderItem.duration ?: 0L) / 1000L
                    // Minutes are never wrapped into hours, so 3,700,000 ms gives 3700 s, which
                    // renders as 61:40.
                    val remainder = seconds % 60L
                    Text(
                        "${seconds / 60L}${if (10L > remainder) ":0" else ":"}$remainder",
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }

    @Composable
    override fun renderImageIcon(folderItem: CloudItem) {}

    @Composable
    override fun renderOverlay() {
        // Padding is applied before fillMaxSize, so the TopEnd icon sits 8dp in from the top and
        // right edges.
        Box(
            modifier = Modifier.padding(8.dp).fillMaxSize(),
            contentAlignment = Alignment.TopEnd
        ) {
            Icon(
                painter = painterResource(id = R.drawable.asset_favourite_icon),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(id = R.dimen.favorite_icon_size)),
                tint = colorResource(id = R.color.favorite_icon_color_tint)

            )
        }
    }

    @Composable
    override fun renderDefaultIcon(recentFolderItem: CloudItem) {
        // As with the video icon, only ClientSyncFolderItem gets a label; other items render
        // nothing.
        if (recentFolderItem is ClientSyncFolderItem) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
                Column(modifier = Modifier.wrapContentSize()) {
                    Text(
                        text = (recentFolderItem.extension?.uppercase()) ?: "",
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        color = Color.White,
                        fontSize = dimensionResource(id = R.dimen.file_type_title_text_size).value.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = TextStyles.fontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // Only the name line has bottom padding, keeping the two lines stacked
                    // together while the pair clears the bottom edge by 8dp.
                    Text(
                        text = recentFolderItem.name,
                        modifier = Modifier.padding(
                            start = 8.dp, end = 8.dp, bottom = 8.dp
                        ),
                        color = Color.White,
                        fontSize = dimensionResource(id = R.dimen.file_name_title_text_size).value.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                }
            }
        }
    }

    @Composable
    override fun createPainter(viewType: Long): Painter {
        // View types 16 and 32 pick drawable resources; any other value falls back to a flat
        // ColorPainter from the background color resource, so every input still yields a painter.
        return when (viewType) {
            16L -> painterResource(id = R.drawable.ic_asset_placeholder_song)
            32L -> painterResource(id = R.drawable.ic_asset_placeholder_photo)
            else -> ColorPainter(colorResource(id = R.color.file_item_background_color))
        }
    }

}
