/*
 * Builds an in-memory playlist from a server definition model by copying its plain fields and
 * converting the media type, dates and attribute maps through the utility and clock provider. It
 * then fills the items by querying the client sync store for items whose name matches the last
 * segment of a repository path, with the matchers joined by or. A failed query is logged and
 * leaves the items empty, so building the playlist does not fail. The no-argument constructor
 * leaves every field at its default.
 */
package com.minonia.mobilecomponents.android.playlist.models

import android.net.Uri
import app.cloud.items.CloudItem
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashSet

class Playlist {
    var name: String? = null
    var validPathCount: Int = 0
    var mediaTypeMask: Long = 0
    var uid: String? = null
    var creationDate: Date? = null
    var lastModifiedDate: Date? = null
    var items: List<CloudItem>? = null
    var systemAttributes: Map<String, String>? = null
    var clientAttributes: Map<String, String>? = null

    constructor()

    constructor(log: Logger,
                item: PlaylistDefinitionModel,
                clientSyncManagerFactory: ClientSyncManagerFactory,
                timeConverter: ClockProvider,
                playlistUtil: PlaylistUtil) : this() {
        this.name = item.name
        this.validPathCount = item.validPathCount
        val mediaTypeStr = item.type
        this.mediaTypeMask = playlistUtil.getMediaTypeMask(mediaTypeStr)
        this.uid = item.uid
        Uri.parse(item.uri)
        this.creationDate = timeConverter.toDate(item.creationDate)
        this.lastModifiedDate = timeConverter.toDate(item.lastModifiedDate)
        // When there are no repository paths, the items become an empty list rather than null.
        if (item.repositoryPaths == null) {
            this.items = emptyList()
        } else {
            // item types to query for
            val types = HashSet<Long>()
            types.add(32L)
            types.add(64L)
            types.add(16L)
            val folderItems = ArrayList<CloudItem>()
            val clientSyncManager = clientSyncManagerFactory.createDefault()
            val nameMatchers = ArrayList<StringFieldMatcher>()
            val repositoryPaths = item.repositoryPaths
            if (repositoryPaths != null) {
                for (repositoryPath in repositoryPaths) {
                    // A null path is skipped and adds no matcher.
                    val path = repositoryPath.path ?: continue
                    // For example, "repo:/music/a.mp3" splits into "repo" and "/music/a.mp3". That
                    // second part splits into "", "music" and "a.mp3", so "a.mp3" becomes a name
                    // to match. Only the part after the first ':' is used.
                    val pathParts = path.split(":").toTypedArray()
                    if (pathParts.size >= 2) {
                        // match on the last segment of the path after the ':' prefix
                        val segments = pathParts[1].split("/").toTypedArray()
                        // A path with nothing after the ':' and no '/' in it gives a single
                        // segment, so it adds no matcher.
                        if (segments.size >= 2) {
                            nameMatchers.add(StringFieldMatcher(ItemField.NAME, segments[segments.size - 1]))
                        }
                    }
                }
            }
            // The name matchers are combined with or, so an item that matches any one of the names
            // is found.
            val searchFor: Matcher = StringFieldMatcher().or(nameMatchers)
            try {
                // Limit.UNLIMITED asks for every matching item of the listed types instead of one
                // page of them.
                folderItems.addAll(clientSyncManager.queryFileItems(
                        types,
                        Limit.UNLIMITED,
                        Collections.emptySet(),
                        searchFor
                ))
            } catch (e: Exception) {
                // Any exception is caught here, not only I/O ones. Because addAll never ran, the
                // playlist is still built with an empty item list.
                log.e("a", "FolderItem not available : " + e.message, e)
            }
            this.items = folderItems
        }
        // The system and client attributes are converted in the same way, so both maps come from
        // the same utility.
        this.systemAttributes = playlistUtil.toAttributeMap(item.systemAttribute)
        this.clientAttributes = playlistUtil.toAttributeMap(item.clientAttribute)
    }
}
