package com.minonia.android.features.uxrefreshia.lorsavex.models

import app.cloud.items.CloudItem

/**
 * RecentFavoriteData is a data class that represents the result of a recent or favorite item query.
 *
 * @property count: The number of items in the result.
 * @property folderItems: A list of folder items.
 */
data class RecentFavoriteData(
    val count: Int, val folderItems: List<CloudItem>
)
