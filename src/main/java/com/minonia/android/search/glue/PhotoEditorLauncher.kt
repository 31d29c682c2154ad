/*
 * Connects search results to the app's image editor. A feature flag gates editing, editImage
 * starts the editor for one item under a request code the caller picks, and onEditResult hands the
 * returned activity result back to the same helper.
 */
package com.minonia.android.search.glue

import android.app.Activity
import android.content.Intent
import apiconfig.FeatureChecker
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.ui.util.ImageEditLauncher

class PhotoEditorLauncher(private val imageEditorHelper: ImageEditLauncher,
                          private val featureManagerProvider: javax.inject.Provider<FeatureChecker>) {
    fun isImageEditorEnabled() = featureManagerProvider.get().isAllFilesEditPhotoEnabled

    fun editImage(activity: Activity, descriptionItem: DescriptionItem, requestCode: Int) {
        // No extra editor options are passed, because the map is empty.
        imageEditorHelper.editItemWithRequestCode(activity, descriptionItem, mapOf(), requestCode)
    }

    fun onEditResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // A null result Intent is dropped, so the helper sees only results that carry data.
        data?.let { imageEditorHelper.handleActivityResult(activity, requestCode, resultCode, it) }
    }
}
