/*
 * Forwards the trash-item request's outcome to LibraryScreenViewModel, turning a successful
 * response's total into the trash count.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen

import com.minonia.mobilecomponents.android.ixvavio.model.trash.TrashCanResponse
import trashcan.TrashCanListener

/**
 * Callback for getting number of trashed items.
 */
class TrashCanCallback(
    private val viewModel: LibraryScreenViewModel
) : TrashCanListener {

    /**
     * A null response is ignored, so the count stays unchanged.
     */
    override fun onSuccess(response: TrashCanResponse?) {
        response?.let {
            viewModel.updateTrashCount(it.totalCount)
        }
    }

    override fun onStart() {
        //do nothing
    }

    /**
     * Only logs the failure; the trash count keeps whatever value it had.
     */
    override fun onFailure() {
        viewModel.log.e(LibraryScreenViewModel.TAG, "Failed to get trash items")
    }

    override fun onFinish() {
        //do nothing
    }
}
