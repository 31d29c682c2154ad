/*
 * Builds the folder list, folder detail and search queries behind SearchQueryFactory on top of one
 * QueryTranslator. Two methods assemble matchers, sort criteria and a page limit themselves, run
 * them against the client sync manager or the vault cache, and convert the resulting cursor into a
 * FileNodeList through the translator's sortResolver. The remaining methods forward directly to
 * the translator's queryFolder, searchFolder and search.
 */
package app.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ClientSyncService;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter;

import app.features.SearchQueryFactory;
import app.cloud.items.ItemCursor;
import app.clientsync.nodes.FileNodeList;
import search.GroupItemSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SyncItemQueryHandler implements SearchQueryFactory {
    private final QueryTranslator cache;

    public SyncItemQueryHandler(QueryTranslator cache) {
        this.cache = cache;
    }

    @Override
    public FileNodeList createFolderListQuery(FolderDetailQueryParameters request) {
        QueryTranslator translator = cache;

        // Matches items whose FILE field is "1"
        StringFieldMatcher matcherField = new StringFieldMatcher(ItemField.FILE, "1");

        ArrayList matcherFields = new ArrayList<>(2);
        matcherFields.add(matcherField);
        // Combines the FILE matcher through and() over a list holding only that matcher, which
        // yields the Matcher type the query call takes.
        Matcher matcher = matcherField.and(matcherFields);

        // The Sorters and the Limit are derived from the request's sort settings and from its page
        // and count.
        Set<Sorter> set = translator.sortResolver.getSortCriteria(request);

        Limit limit = translator.sortResolver.createPagination(request.getPage(), request.getCount());
        StringFieldMatcher matcherField1;
        // The second matcher requires a flag field to equal the string "true":
        // IS_SECURE_FOLDER_ITEM when enhanced search is enabled, otherwise IS_PRIVATE_FOLDER.
        if(translator.settings.isEnhancedSearchEnabled()) {
            matcherField1 = new StringFieldMatcher(ItemField.IS_SECURE_FOLDER_ITEM, String.valueOf(true));
        } else {
            matcherField1 = new StringFieldMatcher(ItemField.IS_PRIVATE_FOLDER, String.valueOf(true));
        }

        // Passes an empty set first, then the sorters, the FILE matcher, the folder-flag matcher
        // and the limit.
        ItemCursor c = translator.clientSyncManager.queryFolderItemSource(Collections.emptySet(), set, matcher, matcherField1, limit);
        FileNodeList folderItem = translator.sortResolver.toFolderItem(c);

        return folderItem;
    }

    @Override
    public FileNodeList createMatchedFolderListQuery(FolderDetailQueryParameters parameters, Matcher matcher) {
        QueryTranslator translator = cache;
        Set<Sorter> set = translator.sortResolver.getSortCriteria(parameters);
        Limit limit = translator.sortResolver.createPagination(parameters.getPage(), parameters.getCount());

        // Restricts results to items whose type is one of the two codes 64 and 32, combined
        // through and() before being passed as the first matcher.
        HashSet<Long> set1 = new HashSet<>();
        set1.add(64L);
        set1.add(32L);
        StringFieldMatcher fieldMatcher = new StringFieldMatcher();
        Matcher typeMatcher = fieldMatcher.ofTypes(set1);
        ArrayList list = new ArrayList<>();
        list.add(typeMatcher);
        Matcher and = fieldMatcher.and(list);
        // Queries the vault cache rather than the client sync manager, with the type matcher first
        // and the caller's matcher third.
        ItemCursor c = translator.vaultCache.getDistinctSourceItems(and, set, matcher, limit);
        FileNodeList folderItem = translator.sortResolver.toFolderItem(c);

        return folderItem;
    }

    @Override
    public FileNodeList createFolderDetailQuery(FolderDetailQueryParameters folderRequest) {
        // Behaves like createFolderQuery: both pass no ClientSyncService, while
        // createFolderQueryFor forwards the caller's.
        return cache.queryFolder(null, folderRequest);
    }

    @Override
    public GroupItemSource createSearchQuery(SearchQueryParameters searchParams) {
        return cache.search(searchParams);
    }

    @Override
    public FileNodeList createMatchedFolderQuery(FolderDetailQueryParameters request, Matcher matcher) {
        return cache.searchFolder(null, request, matcher);
    }


    @Override
    public FileNodeList createFolderQuery(FolderDetailQueryParameters folderRequest) {
        return cache.queryFolder(null, folderRequest);
    }

    @Override
    public FileNodeList createFolderQueryFor(ClientSyncService dvUserRequest, FolderDetailQueryParameters folderRequest) {
        return cache.queryFolder(dvUserRequest, folderRequest);
    }
}
