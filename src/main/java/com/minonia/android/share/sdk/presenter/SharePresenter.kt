/*
 * Base presenter contract whose default count and last-item methods forward to getShareModel,
 * which must return non-null when they are called.
 */
package com.minonia.android.share.sdk.presenter

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.share.sdk.model.ShareModel

/**
 * Base Presenter Interface for Share Link and Share Files
 *
 */
interface SharePresenter {
    fun getShareModel(): ShareModel?
    fun getNumberOfItems(): Int {
        return getShareModel()!!.getNumberOfItems()
    }

    fun getLastDescriptionItem(): DescriptionItem? {
        return getShareModel()!!.getLastDescriptionItem()
    }
}
