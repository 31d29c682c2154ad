/*
 * Queries the local client-sync store for images to print and turns the results into SelveTroItem
 * or PictureDescriptionItem objects. Both query methods build the same matcher tree: height above
 * zero, width above zero, and an extension equal to any requested one. They pass that tree to the
 * ClientSyncManager created once in init, with a Sorter from toSortField and a Limit built from
 * the query. queryPrintItems calls queryFileItems directly. queryPrintItemsByFilter adds a
 * separate IS_PRINT_FOLDER_ITEM match and maps the returned source through FileNodeMapper, and
 * both methods end in toFolderItems. getPictureDescriptions looks items up by content token and
 * builds a per-user file URI for each one.
 */
package com.minonia.android.features.printservice.sdk

import android.annotation.SuppressLint
import android.content.Context
import auth2.AuthSession
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.cloud.sdk.SortBy
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.Comparator
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.NumericFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.ixvavio.repo.ContentType
import app.cloud.items.CloudItem
import app.clientsync.mapper.FileNodeMapper
import app.cloud2.SelveTroItem
import app.cloud2.PrintItemQuery
import clock.TextComparator
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.Collections

class PrintsDao(private val log: Logger, context: Context, file: VaultUris.VaultPathUris, mTextUtils: TextComparator, private val mAuthenticationManager: AuthSession, private val mConverter: ClockProvider, clientSyncManagerFactory: ClientSyncManagerFactory, private val clientSyncUtil: FileNodeMapper) {
    /**
     * Created once from the factory's default configuration in init and shared by every query
     * method below.
     */
    private val clientSyncManager: ClientSyncManager

    init {
        WeakReference<Context>(context)
        clientSyncManager = clientSyncManagerFactory.createDefault()
    }

    /**
     * Width, height, orientation and date added are passed on as named attributes on each
     * SelveTroItem.
     */
    private fun toFolderItems(list: List<CloudItem>): ArrayList<SelveTroItem> {
        val arrayList = ArrayList<SelveTroItem>()
        // Items that are not ClientSyncFolderItem are skipped without error, so the result can be
        // shorter than the input, and an empty input gives an empty list.
        for (cloudItem in list) {
            if (cloudItem is ClientSyncFolderItem) {
                val clientSyncFolderItem = cloudItem as ClientSyncFolderItem
                val adds = ArrayList<Attribute>()
                val attribute = Attribute()
                attribute.setName("width")
                attribute.setValue(clientSyncFolderItem.width)
                adds.add(attribute)
                val attribute1 = Attribute()
                attribute1.setName("height")
                attribute1.setValue(clientSyncFolderItem.height)
                adds.add(attribute1)
                val attribute2 = Attribute()
                attribute2.setName("orientation")
                attribute2.setValue(clientSyncFolderItem.mediaOrientation)
                adds.add(attribute2)
                val attribute3 = Attribute()
                attribute3.setName("date_added")
                attribute3.setValue(clientSyncFolderItem.dateAdded)
                adds.add(attribute3)
                // The checksum is used twice, as the second argument and, cast to String, as the
                // seventh. The attributes are attached in the order width, height, orientation,
                // date_added.
                arrayList.add(SelveTroItem(cloudItem.contentToken, cloudItem.checksum, cloudItem.name, cloudItem.size, cloudItem.dateCreated, cloudItem.dateTaken, cloudItem.checksum as String, adds))
            }
        }
        return arrayList
    }

    /**
     * Maps the query's sort option to the stored field to sort on. Any SortBy other than the three
     * listed falls back to VERSION_CREATED, the same field used for DATE_UPLOADED.
     */
    private fun toSortField(sortBy: SortBy): ItemField {
        val sortField: ItemField
        when (sortBy) {
            SortBy.DATE_TAKEN -> sortField = ItemField.TIMELINE_DATE_COPY
            SortBy.DATE_UPLOADED -> sortField = ItemField.VERSION_CREATED
            SortBy.DATE_ADDED -> sortField = ItemField.PRINT_FOLDER_DATE
            else -> sortField = ItemField.VERSION_CREATED
        }
        return sortField
    }

    /**
     * The lint suppression covers the lowercasing of query extensions, which uses the root locale.
     */
    @SuppressLint("DefaultLocale")
    fun queryPrintItems(printItemQuery: PrintItemQuery): ArrayList<SelveTroItem> {
        // The query's limit and start index are passed to Limit in that order for paging.
        val limit = Limit(printItemQuery.limit, printItemQuery.startIndex)
        val arrayList = ArrayList<Matcher>()
        // Items whose height or width is not greater than zero are excluded, so entries without
        // recorded dimensions never reach the caller.
        arrayList.add(NumericFieldMatcher(ItemField.HEIGHT, 0, Comparator.GREATER_THAN))
        arrayList.add(NumericFieldMatcher(ItemField.WIDTH, 0, Comparator.GREATER_THAN))
        val arrayList2 = ArrayList<Matcher>(printItemQuery.fileExtension.size)
        for (str in printItemQuery.fileExtension) {
            // Each requested extension is lowercased with the root locale before the EQUALS match,
            // so "JPG" and "jpg" produce the same matcher.
            arrayList2.add(StringFieldMatcher(ItemField.EXTENSION, str.lowercase(java.util.Locale.ROOT), StringComparator.EQUALS))
        }
        // The extension matchers are OR-ed together, so an item passes if it has any one of the
        // requested extensions.
        arrayList.add(StringFieldMatcher().or(arrayList2))
        // All conditions are AND-ed: positive height, positive width and one of the extensions.
        val matcher = StringFieldMatcher().and(arrayList)
        // The same id set, Sorter shape and Limit are also used by queryPrintItemsByFilter, so
        // both methods page and sort the same way.
        val items = clientSyncManager.queryFileItems(setOf(32L), limit, setOf(Sorter(toSortField(printItemQuery.sortBy), printItemQuery.isAscending, true)), matcher)
        log.d("PrintsDAO", "FolderItems size " + items.size)
        return toFolderItems(items)
    }

    /**
     * Applies the same size and extension filter as queryPrintItems, but queries through
     * queryFolderItemSource with an extra matcher requiring IS_PRINT_FOLDER_ITEM to equal "true".
     * FileNodeMapper converts the returned source into items before toFolderItems runs.
     */
    @SuppressLint("DefaultLocale")
    fun queryPrintItemsByFilter(printItemQuery: PrintItemQuery): ArrayList<SelveTroItem> {
        val limit = Limit(printItemQuery.limit, printItemQuery.startIndex)
        val sortField = toSortField(printItemQuery.sortBy)
        val ascending = printItemQuery.isAscending
        val arrayList = ArrayList<Matcher>(4)
        arrayList.add(NumericFieldMatcher(ItemField.HEIGHT, 0, Comparator.GREATER_THAN))
        arrayList.add(NumericFieldMatcher(ItemField.WIDTH, 0, Comparator.GREATER_THAN))
        // This matcher is passed to queryFolderItemSource as its own argument rather than being
        // added to the AND-ed list.
        val selveTroMatcher = StringFieldMatcher(ItemField.IS_PRINT_FOLDER_ITEM, "true")
        val arrayList2 = ArrayList<Matcher>(printItemQuery.fileExtension.size)
        for (str in printItemQuery.fileExtension) {
            arrayList2.add(StringFieldMatcher(ItemField.EXTENSION, str.lowercase(java.util.Locale.ROOT), StringComparator.EQUALS))
        }
        arrayList.add(StringFieldMatcher().or(arrayList2))
        return toFolderItems(clientSyncUtil.getFolderItems(clientSyncManager.queryFolderItemSource(setOf(32L), setOf(Sorter(sortField, ascending, true)), StringFieldMatcher().and(arrayList), selveTroMatcher, limit)))
    }

    /**
     * Builds one description per stored item whose content token equals any of the given strings,
     * with an empty set and no sorting. Tokens with no match produce nothing, and duplicate tokens
     * only add repeated OR conditions.
     */
    fun getPictureDescriptions(strings: List<String>): ArrayList<PictureDescriptionItem> {
        val matchers = ArrayList<Matcher>()
        for (str in strings) {
            matchers.add(StringFieldMatcher(ItemField.CONTENT_TOKEN, str))
        }
        val docSource = this.clientSyncManager.getItemSource(Collections.emptySet(), Collections.emptySet(), StringFieldMatcher().or(matchers))
        val pictureDescriptionItems = ArrayList<PictureDescriptionItem>()
        @Suppress("UNCHECKED_CAST")
        val folderItems = clientSyncUtil.getFolderItems(docSource) as ArrayList<ClientSyncFolderItem>
        for (clientSyncFolderItem in folderItems) {
            val pictureDescriptionItem = PictureDescriptionItem()
            val size = clientSyncFolderItem.size
            val name = clientSyncFolderItem.name
            val userUid = mAuthenticationManager.userUid
            // Repository and parentPath are joined directly, with a slash only before the name.
            // For example, repository "r", parentPath "/a" and name "my pic.jpg" give "r/a/my
            // pic.jpg".
            var path = String.format("%s%s/%s", clientSyncFolderItem.repository, clientSyncFolderItem.parentPath, name)
            // URL-encode the path, leaving characters that are safe in a URI unescaped
            try {
                // URLEncoder encodes in form style and turns spaces into "+", so each "+" is
                // replaced with "%20". The percent codes for ! ' ( ) / ~ are then turned back into
                // those characters, so "r/a/my pic.jpg" becomes "r/a/my%20pic.jpg".
                path = URLEncoder.encode(path, "UTF-8").replace("+", "%20").replace("%21", "!")
                    .replace("%27", "'").replace("%28", "(").replace("%29", ")")
                    .replace("%2F", "/").replace("%7E", "~")
            } catch (e: UnsupportedEncodingException) {
                // the path is used unencoded
            }
            val uri = String.format("%s%s:%s", "dv-file://", userUid, path)

            // The name is used as both file name and title, and the size goes into the ContentType
            // and is also set directly.
            pictureDescriptionItem.setFileName(name)
            pictureDescriptionItem.setTitle(name)
            pictureDescriptionItem.contentToken = clientSyncFolderItem.contentToken
            pictureDescriptionItem.setContentType(ContentType(clientSyncFolderItem.mimeType, size))
            pictureDescriptionItem.setSize(size)
            pictureDescriptionItem.setUri(uri)
            pictureDescriptionItems.add(pictureDescriptionItem)
        }
        return pictureDescriptionItems
    }
}
