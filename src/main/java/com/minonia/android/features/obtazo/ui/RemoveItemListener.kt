/*
 * Callback to remove one description item from ObtaZo, given the activity making the request.
 */
package com.minonia.android.features.obtazo.ui

import android.app.Activity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

interface RemoveItemListener {
    fun removeItemFromObtaZo(activity: Activity, descriptionItem: DescriptionItem)
}
