/*
 * Wraps one folder item for display, pairing it with a thumbnail model built at construction and
 * exposing the thumbnail as observable state that Compose can read. The model holds a
 * back-reference to this wrapper, and thumbnail loading is started and cancelled only through the
 * two delegating methods.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.ClockProvider
import kotlinx.coroutines.flow.MutableStateFlow

@AutoFactory(allowSubclasses = true)
class CloudFolderItem(
    @Provided cloudFolderItemModelFactory: CloudFolderItemModelFactory,
    val item: FolderItemState,
    @Provided val provider: FolderItemRenderer,
    @Provided clockProvider: ClockProvider
) {

    var position: Int = 0

    /**
     * Built once per wrapper from item.folderItem; the apply block hands the model a reference
     * back to this instance before anything else can use it.
     */
    private val viewModel: CloudFolderItemModel =
        cloudFolderItemModelFactory.create(item.folderItem).apply {
            this.viewModel = this@CloudFolderItem
        }

    val thumbnailFlow: MutableStateFlow<Bitmap?> = MutableStateFlow(null)

    @Composable
    fun thumbnailImageBitmap(): ImageBitmap? = thumbnailFlow.collectAsState().value?.asImageBitmap()

    fun startLoading() {
        viewModel.loadImage()
    }

    fun stopLoading() {
        viewModel.cancelThumbnailLoad()
    }
}
