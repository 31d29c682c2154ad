/*
 * Wraps one ClientSyncManager, made once from the factory's createDefault(), and answers each
 * question about synced items with a single query or count against it. Each method builds its
 * inputs and then calls queryFolderItemSource, queryFileItems or countItems. Those inputs are
 * field matchers (alone or joined with and()), optional Sorters, a set of Long codes and a Limit.
 * Cursors returned here can be turned into ClientSyncFolderItem models through toModels, which
 * hands them to the FileNodeMapper. Methods keep nothing between calls; the manager is the only
 * object they share.
 */
package clientsync;

import app.clientsync.mapper.FileNodeMapper;
import app.cloud.items.CloudItem;
import app.cloud.items.ItemCursor;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.clientsync.matcher.Comparator;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;
import com.minonia.mobilecomponents.android.clientsync.matcher.NumericFieldMatcher;
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator;
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ClientSyncRepository {
    /**
     * Created once in the constructor and reused by every query in this instance.
     */
    private final ClientSyncManager syncManager;
    private final Logger util;
    /**
     * Holds the FileNodeMapper; only toModels reads it.
     */
    private final FileNodeMapper reporter;

    public ClientSyncRepository(Logger logger, ClientSyncManagerFactory clientSyncManagerFactory, FileNodeMapper fileNodeMapper) {
        util = logger;
        syncManager = clientSyncManagerFactory.createDefault();
        reporter = fileNodeMapper;
    }
    
    /**
     * True when at least one item has IS_PRINT_FOLDER_ITEM equal to the string produced by
     * String.valueOf(true), queried with a no-argument Limit.
     */
    public final boolean hasActiveItems() {
        StringFieldMatcher stringFieldMatcher = new StringFieldMatcher(ItemField.IS_PRINT_FOLDER_ITEM, String.valueOf(true));
        // The cast relies on the manager returning a ClientSyncFolderItemSource; any other
        // ItemCursor would throw ClassCastException here.
        ClientSyncFolderItemSource clientSyncFolderItemSource = (ClientSyncFolderItemSource) this.syncManager.queryFolderItemSource(Collections.EMPTY_SET, Collections.EMPTY_SET, Matcher.d, stringFieldMatcher, new Limit());
        return clientSyncFolderItemSource.getCount() > 0;
    }

    /**
     * Counts items whose Long code is one of five values, the four used by countMediaItems plus
     * -1, and whose REPOSITORY is not "local".
     */
    public final int countSyncedItems() {
        HashSet hashSet = new HashSet();
        hashSet.add(32L);
        hashSet.add(64L);
        hashSet.add(4L);
        hashSet.add(16L);
        hashSet.add(-1L);
        StringFieldMatcher stringFieldMatcher = new StringFieldMatcher(ItemField.REPOSITORY, "local", StringComparator.NOT_EQUALS);
        return this.syncManager.countItems(hashSet, stringFieldMatcher);
    }
    
    /**
     * No codes, no sorters and the UNLIMITED limit; the cursor is returned as the manager gives
     * it.
     */
    public final ItemCursor getAllItems() {
        return this.syncManager.queryFolderItemSource(Collections.EMPTY_SET, Collections.EMPTY_SET, Matcher.d, Matcher.d, Limit.Companion.getUNLIMITED());
    }

    /**
     * Returns file items whose FAVORITE equals 1, sorted on VERSION_CREATED and paged by the
     * caller's Limit.
     */
    public final List<CloudItem> getChildItems(Limit limit) {
        HashSet hashSet = new HashSet();
        hashSet.add(new Sorter(ItemField.VERSION_CREATED, false, true));
        return this.syncManager.queryFileItems(Collections.EMPTY_SET, limit, hashSet, new NumericFieldMatcher(ItemField.FAVORITE, 1, Comparator.EQ));
    }

    /**
     * Counts items with FAVORITE equal to 1 among codes 32, 64, 4 and 16; unlike countSyncedItems
     * it has no REPOSITORY condition and no -1.
     */
    public final int countMediaItems() {
        HashSet hashSet = new HashSet();
        hashSet.add(32L);
        hashSet.add(64L);
        hashSet.add(4L);
        hashSet.add(16L);
        return this.syncManager.countItems(hashSet, new NumericFieldMatcher(ItemField.FAVORITE, 1, Comparator.EQ));
    }

    /**
     * All three conditions must hold: the media type filter, field "mediaType" checked against 0
     * by the two-argument NumericFieldMatcher, and REPOSITORY not "local". Results are sorted by
     * name ascending under a no-argument Limit.
     */
    public final ItemCursor getMediaItems() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(StringFieldMatcher.Companion.getMediaTypeFilter());
        arrayList.add(new NumericFieldMatcher(new ItemField("mediaType"), 0));
        arrayList.add(new StringFieldMatcher(ItemField.REPOSITORY, "local", StringComparator.NOT_EQUALS));
        // The list is joined by calling and() on a no-argument StringFieldMatcher, and the result
        // goes in as the first matcher argument.
        Matcher matcher = new StringFieldMatcher().and(arrayList);
        HashSet hashSet = new HashSet();
        hashSet.add(Sorter.Companion.getNAME_ASC());
        return this.syncManager.queryFolderItemSource(Collections.EMPTY_SET, hashSet, matcher, Matcher.d, new Limit());
    }

    /**
     * Matches on CHECKSUM, not on a name: items whose CHECKSUM equals str are returned with no
     * limit.
     */
    public final ItemCursor getItemsByName(String str) {
        if (str != null) {
            HashSet hashSet = new HashSet();
            return this.syncManager.queryFolderItemSource(hashSet, Collections.EMPTY_SET, new StringFieldMatcher(ItemField.CHECKSUM, str), Matcher.d, Limit.Companion.getUNLIMITED());
        }
        // A null argument skips the query and returns a newly constructed source.
        return new ClientSyncFolderItemSource();
    }

    /**
     * Same as getItemsByName for several values: CHECKSUM must be one of the list's entries. A
     * null list returns a new source, while an empty list is still passed to inField.
     */
    public final ItemCursor getItemsByNames(List<String> list) {
        if (list != null) {
            HashSet hashSet = new HashSet();
            return this.syncManager.queryFolderItemSource(hashSet, Collections.EMPTY_SET, StringFieldMatcher.Companion.inField(ItemField.CHECKSUM, list), Matcher.d, Limit.Companion.getUNLIMITED());
        }
        return new ClientSyncFolderItemSource();
    }

    /**
     * Joins forMediaType(32L), an EXTENSION other than "bmp" and a REPOSITORY other than "local",
     * sorted by name ascending.
     */
    public final ItemCursor getItemsWithoutThumbnails() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(StringFieldMatcher.Companion.forMediaType(32L));
        arrayList.add(new StringFieldMatcher(ItemField.EXTENSION, "bmp", StringComparator.NOT_EQUALS));
        arrayList.add(new StringFieldMatcher(ItemField.REPOSITORY, "local", StringComparator.NOT_EQUALS));
        Matcher matcher = new StringFieldMatcher().and(arrayList);
        HashSet hashSet = new HashSet();
        hashSet.add(Sorter.Companion.getNAME_ASC());
        return this.syncManager.queryFolderItemSource(Collections.EMPTY_SET, hashSet, matcher, Matcher.d, new Limit());
    }


    public final List<CloudItem> getRecentItems(Limit limit) {
        // items created within the last month
        Calendar instance = Calendar.getInstance();
        // Field 2 is Calendar.MONTH, so this steps back one calendar month in the default time
        // zone; from 31 March, Calendar clamps the day to the end of February.
        instance.add(2, -1);
        // Cutoff in epoch milliseconds: run at 15 May 10:00, it is 15 April 10:00, and only items
        // with VERSION_CREATED at or after it pass.
        long time = instance.getTime().getTime();
        Set<Long> emptySet = Collections.EMPTY_SET;
        HashSet hashSet = new HashSet();
        ArrayList arrayList = new ArrayList(4);
        ItemField itemField = ItemField.VERSION_CREATED;

        arrayList.add(new NumericFieldMatcher(itemField, time, Comparator.GREATER_THAN_OR_EQUAL));
        // Also requires a CONTENT_TOKEN not equal to the empty string.
        arrayList.add(new StringFieldMatcher(ItemField.CONTENT_TOKEN, "", StringComparator.NOT_EQUALS));
        Matcher and = new StringFieldMatcher().and(arrayList);
        // Sorts on the same field that the cutoff tests.
        hashSet.add(new Sorter(itemField,false, true));
        return this.syncManager.queryFileItems(emptySet, limit, hashSet, and);
    }

    /**
     * Applies the same two conditions as getRecentItems, but limited to codes 32, 64, 4 and 16. It
     * computes its own cutoff from the clock at this call.
     */
    public final int countRecentItems() {
        HashSet hashSet = new HashSet();
        hashSet.add(32L);
        hashSet.add(64L);
        hashSet.add(4L);
        hashSet.add(16L);
        Calendar instance = Calendar.getInstance();
        instance.add(2, -1);
        long time = instance.getTime().getTime();
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(new NumericFieldMatcher(ItemField.VERSION_CREATED, time, Comparator.GREATER_THAN_OR_EQUAL));
        arrayList.add(new StringFieldMatcher(ItemField.CONTENT_TOKEN, "", StringComparator.NOT_EQUALS));
        return this.syncManager.countItems(hashSet, new StringFieldMatcher().and(arrayList));
    }

    /**
     * Passes the caller's sorters and matcher through unchanged, restricted to codes 16, 32 and
     * 64, with no limit.
     */
    public final List<CloudItem> queryItemsByCategory(Set<Sorter> set, Matcher matcher) {
        HashSet hashSet = new HashSet();
        hashSet.add(16L);
        hashSet.add(32L);
        hashSet.add(64L);
        return this.syncManager.queryFileItems(hashSet, Limit.Companion.getUNLIMITED(), set, matcher);
    }

    /**
     * Counts items whose SAID field equals str, read from the cast cursor under a no-argument
     * Limit.
     */
    public final int countItemsByPath(String str) {
        StringFieldMatcher stringFieldMatcher = new StringFieldMatcher(ItemField.SAID, str);
        return ((ClientSyncFolderItemSource) this.syncManager.queryFolderItemSource(Collections.EMPTY_SET, Collections.EMPTY_SET, stringFieldMatcher, Matcher.d, new Limit())).getCount();
    }

    /**
     * Counts items under the single code l whose REPOSITORY is not "local".
     */
    public final int countItemsById(Long l) {
        HashSet hashSet = new HashSet();
        hashSet.add(l);
        StringFieldMatcher stringFieldMatcher = new StringFieldMatcher(ItemField.REPOSITORY, "local", StringComparator.NOT_EQUALS);
        return this.syncManager.countItems(hashSet, stringFieldMatcher);
    }

    /**
     * Plain pass-through for callers that build their own codes, sorters, matchers and limit.
     */
    public final ItemCursor queryItems(Set<Long> set, Set<Sorter> set2, Matcher matcher, Matcher matcher2, Limit limit) {
        return this.syncManager.queryFolderItemSource(set, set2, matcher, matcher2, limit);
    }

    /**
     * Converts a cursor from the queries above into models using the FileNodeMapper.
     */
    public final List<ClientSyncFolderItem> toModels(ItemCursor itemCursor) {
        return this.reporter.getFolderItems(itemCursor);
    }
}
