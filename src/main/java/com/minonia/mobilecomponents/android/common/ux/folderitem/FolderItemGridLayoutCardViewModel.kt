/*
 * Turns a list of cloud items into composable lambdas, each wrapping a FolderItemView with its own
 * view model from the factory.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import androidx.compose.runtime.Composable
import app.cloud.items.CloudItem

/**
 * ViewModel that generates the composable views of the folder items shown in a grid layout card
 */
class FolderItemGridLayoutCardViewModel(
    private val folderItemViewModelFactory: FolderItemFactory
) {

    /**
     * Copied into each created view model's position when prepareViews runs; FolderItemView uses
     * it as the card size, so 120 gives 120.dp cards.
     */
    var gridSpan: Int = 0

    /**
     * Unlike gridSpan, this is read each time a built view composes, so setting it after
     * prepareViews still takes effect.
     */
    var onItemSelected: (CloudItem) -> Unit = {}

    fun prepareViews(items: List<CloudItem>): List<@Composable () -> Unit> {
        return mutableListOf<@Composable () -> Unit>().apply {
            items?.forEach {
                val viewModel = folderItemViewModelFactory.create(FolderItemState(it))
                viewModel.position = gridSpan

                add {
                    FolderItemView(
                        folderItemViewModel = viewModel,
                        onItemClick = onItemSelected
                    )
                }
            }
        }
    }

}
