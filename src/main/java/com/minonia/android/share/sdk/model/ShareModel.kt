package com.minonia.android.share.sdk.model

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

/**
 * Base Model Interface for Share Link and Share Files
 *
 */
interface ShareModel {
    fun getNumberOfItems(): Int
    /**
     * Returns null when the model holds no items.
     */
    fun getLastDescriptionItem(): DescriptionItem?
}
