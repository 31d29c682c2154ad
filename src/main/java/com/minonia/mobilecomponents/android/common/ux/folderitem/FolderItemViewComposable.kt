/*
 * Draws one folder item tile: a card sized from the view model whose clickable box stacks the
 * thumbnail image and its decorations. Each composable here casts the wrapped item to
 * ClientSyncFolderItem, so other item types fail with ClassCastException. The thumbnail shows the
 * fetched bitmap only for some data class types and otherwise uses the renderer's painter. It asks
 * the view model to start loading on every composition, and a dispose effect stops loading when
 * the tile leaves.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cloud.items.CloudItem
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.pcloud.android.syncdrive.R

/**
 * This component draws the basic view of the folder item
 * It draws the cloud folder item thumbnail
 */

@Composable
fun FolderItemThumbnailView(
    folderItemViewModel: CloudFolderItem
) {
    val folderItem = folderItemViewModel.item.folderItem as ClientSyncFolderItem
    // Built on every composition, whether or not the bitmap ends up being drawn.
    val fallbackPainter = folderItemViewModel.provider.createPainter(folderItem.dataClassType)

    // Null until a bitmap arrives. For example, type 64 with no bitmap yet draws fallbackPainter,
    // and type 4 draws it even once a bitmap exists.
    val thumbnailBitmap: ImageBitmap? = folderItemViewModel.thumbnailImageBitmap()
    // Only data class types 64, 16 and 32 show the fetched thumbnail
    val thumbnailPainter =
        if (thumbnailBitmap != null && (folderItem.dataClassType == 64L
                || folderItem.dataClassType == 16L
                || folderItem.dataClassType == 32L)
        ) {
            androidx.compose.ui.graphics.painter.BitmapPainter(thumbnailBitmap)
        } else {
            fallbackPainter
        }

    // Called during composition, so it runs on every recomposition, not once; stopLoading in
    // FolderItemView's dispose effect is its counterpart.
    folderItemViewModel.startLoading()
    Image(
        painter = thumbnailPainter,
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .clip(
                RoundedCornerShape(
                    dimensionResource(R.dimen.commonux_folder_item_rounded_corner_size)
                )
            )
            .testTag(
                stringResource(R.string.recent_folder_item_image_label)
            ),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun FolderThumbnailDecorate(folderItemViewModel: CloudFolderItem) {
    val folderItem = folderItemViewModel.item.folderItem as ClientSyncFolderItem
    with(folderItemViewModel.provider) {

        // The overlay is emitted before the type icon, so the icon draws above it in the enclosing
        // Box.
        if (folderItem.favorite) {
            renderOverlay()
        }

        // Types 64 and 16 get their own icons, while -1 and 4 share the default icon. Any other
        // type, 32 included, draws no icon.
        when (folderItem.dataClassType) {
            64L -> renderImageIcon(folderItem)
            16L -> renderVideoIcon(folderItem)
            -1L,
            4L -> renderDefaultIcon(folderItem)
        }
    }
}

@Composable
fun FolderItemView(
    folderItemViewModel: CloudFolderItem,
    onItemClick: (CloudItem) -> Unit
) {
    val folderItem = folderItemViewModel.item.folderItem as ClientSyncFolderItem

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        
        Card(
            shape = RoundedCornerShape(
                dimensionResource(R.dimen.commonux_folder_item_rounded_corner_size)
            ),
            backgroundColor = colorResource(
                R.color.commonux_folder_item_background_color
            ),
            elevation = 0.dp,
            modifier = Modifier
                .size(folderItemViewModel.position.dp)
                .padding(dimensionResource(R.dimen.commonux_card_padding))
                .testTag(
                    stringResource(R.string.recent_folder_item_card_label)
                )
        ) {
            // A click hands the cast item to onItemClick. The remembered interaction source keeps
            // ripple state across recompositions.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        enabled = true,
                        onClick = {
                            onItemClick.invoke(folderItem)
                        }
                    )
                    .testTag(
                        stringResource(R.string.recent_folder_item_label)
                    )
            ) {
                FolderItemThumbnailView(folderItemViewModel)
                FolderThumbnailDecorate(folderItemViewModel)
            }
        }
    }

    // Keyed on Unit, so it is set up once per entry into the composition. stopLoading runs only
    // when the tile leaves the composition, not on recomposition.
    DisposableEffect(Unit) {
        onDispose {
            folderItemViewModel.stopLoading()
        }
    }
}
