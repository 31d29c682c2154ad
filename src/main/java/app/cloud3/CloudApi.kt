/*
 * Contract for cloud item operations: listing, paged listing, moving and renaming, with list calls
 * using success and Long error callbacks and mutations using Callback2.
 */
package app.cloud3

import app.profile.model.UserProfileData

interface CloudApi {

    /**
     * The success list here holds non-null items, while listItemsByPaths allows null entries and
     * null paths.
     */
    fun listItems(
            onSuccess: Function1<List<UserProfileData>?, Unit>?, onError: Function1<Long?, Unit>?)

    fun listItemsByPaths(
            paths: List<String?>,
            onSuccess: Function1<List<UserProfileData?>?, Unit>?,
            onError: Function1<Long?, Unit>?)

    fun listItemsPaged(
            reset: Boolean,
            path: String?,
            onResult: Function1<UserProfileData?, Unit>?,
            onError: Function1<Long?, Unit>?)

    /**
     * Takes the source parent folder id as well as the destination folder id.
     */
    fun moveItem(fileId: String?, sourceParentFolderId: String?, destinationFolderId: String?, callback: Callback2?)

    fun renameItem(newName: String?, path: String?, callback: Callback2?)

    fun cancelAll()
}
