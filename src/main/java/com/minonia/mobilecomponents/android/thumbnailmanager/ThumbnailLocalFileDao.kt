/*
 * Declares thumbnail storage operations keyed by recipe id and thumbnail identifier. Path lookup
 * and save also take a resolution.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

import com.minonia.mobilecomponents.android.ixvavio.repo.Path

interface ThumbnailLocalFileDao {
    fun getThumbnailPath(recipeId: String?, tnIdentifier: String?, tnResolution: String?): String?
    fun getLocalPath(recipeId: String?, tnIdentifier: String?): Path?
    fun deleteThumbnail(recipeId: String?, tnIdentifier: String?)
    fun saveThumbnail(recipeId: String?, tnIdentifier: String?, tnResolution: String?, tnPath: Long)
}
