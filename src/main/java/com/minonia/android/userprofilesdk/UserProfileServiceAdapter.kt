/*
 * Exposes a CloudApi as a CachedItemsSource by passing each call and its callbacks straight to it.
 * The adapter keeps no state, so results and cancellation come from the CloudApi.
 */
package com.minonia.android.userprofilesdk

import app.profile.model.UserProfileData
import app.cloud3.CachedItemsSource
import app.cloud3.CloudApi

class UserProfileServiceAdapter(private val userProfileServiceManager: CloudApi) :
    CachedItemsSource {
    override fun cancelAll() {
        userProfileServiceManager.cancelAll()
    }

    override fun listItems(
        onSuccess: ((List<UserProfileData?>?) -> Unit)?,
        onError: ((Long?) -> Unit)?
    ) {
        userProfileServiceManager.listItems(onSuccess, onError)
    }

    override fun listItemsByPaths(
        memberLcids: List<String>,
        onSuccess: ((List<UserProfileData?>?) -> Unit)?,
        onError: ((Long?) -> Unit)?
    ) {
        userProfileServiceManager.listItemsByPaths(memberLcids, onSuccess, onError)
    }

    override fun searchItems(
        query: String?,
        onSuccess: ((UserProfileData?) -> Unit)?,
        onError: ((Long?) -> Unit)?
    ) {
        // Search is routed to the paged listing with true as the first argument. Its success
        // callback gets a single profile, not a list.
        userProfileServiceManager.listItemsPaged(true, query, onSuccess, onError)
    }
}
