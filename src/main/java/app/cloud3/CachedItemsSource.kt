/*
 * Contract for asynchronous lookups of user profile data, where each call reports its outcome
 * through an onSuccess callback or a nullable Long error value through onError, plus a cancelAll
 * entry point.
 */
package app.cloud3

import app.profile.model.UserProfileData

interface CachedItemsSource {

    fun listItems(
            onSuccess: Function1<List<UserProfileData?>?, Unit>?, onError: Function1<Long?, Unit>?)

    /**
     * Unlike listItems, this takes an explicit list of paths, which may not contain nulls here.
     */
    fun listItemsByPaths(
            paths: List<String>,
            onSuccess: Function1<List<UserProfileData?>?, Unit>?,
            onError: Function1<Long?, Unit>?)

    fun searchItems(
            query: String?,
            onSuccess: Function1<UserProfileData?, Unit>?,
            onError: Function1<Long?, Unit>?)

    fun cancelAll()
}
