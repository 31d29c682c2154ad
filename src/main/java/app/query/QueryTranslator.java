/*
 * Turns search strings, folder requests, path lists and list-query settings into trees of Matcher
 * objects and runs them against a client-sync manager, returning folder nodes, file lists, grouped
 * item sources or permissions. Query strings are scanned for "field:value" tokens by private
 * helpers; each helper appends at most one OR-group matcher to a shared list, and the caller then
 * ANDs that list together with repository, date-range, media-type and local-exclusion filters.
 * Paths go through encoder.translate and are split into a parent and a name, with an empty parent
 * replaced by "/", before any lookup. getFolder builds a parentPath query and hands it to
 * queryFolder, which calls searchFolder with a match-all permission matcher. One manager, created
 * in the constructor, is shared by every query method.
 */
package app.query;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ClientSyncService;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.UserRequest;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange;
import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.ThreadHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.query.SearchQueryItem;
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
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import apiconfig.SncConfigManager;
import app.cloud.items.ItemCursor;
import app.clientsync.mapper.FileNodeMapper;
import app.logout.ServiceStopper;
import clock.TextComparator;
import app.clientsync.nodes.FileNodeList;
import app.clientsync.nodes.FolderNode;
import search.GroupItemSource;
import javax.inject.Provider;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps no mutable state of its own: every field is assigned once in the constructor, so
 * concurrent use depends only on the collaborators.
 */
public final class QueryTranslator {
    protected final Logger logger;
    protected final DataConverter encoder;
    protected final Provider<Calendar> calendarProvider;
    protected final TextComparator queryConfig;
    protected final ClientSyncManager clientSyncManager;
    /**
     * Despite its name, this mapper also turns cursors into folder items, FileNodes and
     * FileNodeLists, and it builds paging limits and sort criteria for searchFolder and search.
     */
    protected final FileNodeMapper sortResolver;
    protected final ClientSyncVaultCache vaultCache;
    protected final ThreadHelper threadHelper;
    protected final SncConfigManager settings;

    public QueryTranslator(Logger logger, DataConverter encoder, Provider<Calendar> calendarProvider, TextComparator queryConfig, ClientSyncManagerFactory clientSyncManagerFactory, ClientSyncVaultCache vaultCache, FileNodeMapper sortResolver, ThreadHelper threadHelper, SncConfigManager settings) {
        this.logger = logger;
        this.encoder = encoder;
        this.calendarProvider = calendarProvider;
        this.queryConfig = queryConfig;
        // Only the manager returned by createDefault is kept; the factory itself is not stored.
        this.clientSyncManager = clientSyncManagerFactory.createDefault();
        this.sortResolver = sortResolver;
        this.vaultCache = vaultCache;
        this.threadHelper = threadHelper;
        this.settings = settings;
    }

    /**
     * Looks up one item by exact repository, parent path and name, and returns the first mapped
     * result or null when nothing matches. For the repository names "PRIVATE_REPO" and
     * "SECURE_REPO", a second matcher requires the private-folder or secure-folder flag to equal
     * "true". For any other repository that second matcher is MATCH_ALL.
     */
    private FileNode findFileNode(String repositoryName, String parentPath, String name) {
        StringFieldMatcher repositoryFieldMatcher = new StringFieldMatcher(ItemField.REPOSITORY, repositoryName);
        StringFieldMatcher repositoryNameMatcher = new StringFieldMatcher(ItemField.PARENT_PATH, parentPath);
        StringFieldMatcher filenameMatcher = new StringFieldMatcher(ItemField.NAME, name);
        Matcher isPrivateMatcher = Matcher.MATCH_ALL;
        String privateRepoName = "PRIVATE_REPO";
        String secureRepoName = "SECURE_REPO";
        boolean isPrivate = TextUtils.equals(privateRepoName, repositoryName);
        boolean isSecure = TextUtils.equals(secureRepoName, repositoryName);
        if (isPrivate) {
            isPrivateMatcher = new StringFieldMatcher(ItemField.IS_PRIVATE_FOLDER, String.valueOf(true));
        } else if (isSecure) {
            isPrivateMatcher = new StringFieldMatcher(ItemField.IS_SECURE_FOLDER, String.valueOf(true));
        }
        List<Matcher> matchers = new ArrayList<>(3);
        matchers.add(repositoryFieldMatcher);
        matchers.add(repositoryNameMatcher);
        matchers.add(filenameMatcher);

        // The no-argument StringFieldMatcher serves only as a combinator; and() joins the three
        // equality matchers so all must hold.
        Matcher repoAndParentAndNameMatcher = new StringFieldMatcher().and(matchers);

        // Passes no type ids, no sorters and no limit, so every match is fetched. The
        // private/secure matcher goes in the separate matcher slot rather than into the AND above.
        ItemCursor result = clientSyncManager.queryFolderItemSource(Collections.<Long>emptySet(),
                Collections.<Sorter>emptySet(), repoAndParentAndNameMatcher, isPrivateMatcher, Limit.Companion.getUNLIMITED());

        // When several rows match, only the first is used, and with no sorter its position depends
        // on the manager's default order.
        List<ClientSyncFolderItem> folderItems = sortResolver.getFolderItems(result);
        FileNode fileNode = null;
        if (!folderItems.isEmpty()) {
            fileNode = sortResolver.toFileNode(folderItems.get(0));
        }

        return fileNode;
    }

    // Media type codes: 32 = images, 64 = videos, 16 = music
    private void addMediaTypeFilters(String query, Set<Long> mediaTypes) {
        int index = 0;
        while (index != -1) {
            index = query.indexOf("contentType:", index);
            if (-1 != index) {
                int endIndex = index + 11 + 1;
                int startIndex = query.indexOf('*', endIndex);
                String mediaType = query.substring(endIndex, startIndex + 1);
                mediaType = stripQuotes(removeEscapes(URLDecoder.decode(mediaType)).trim());
                if (mediaType.startsWith("image/*")) {
                    mediaTypes.add(32L);
                } else if (mediaType.startsWith("video/*")) {
                    mediaTypes.add(64L);
                } else if (mediaType.startsWith("audio/*")) {
                    mediaTypes.add(16L);
                }
                // Stepping one past the match makes the next indexOf find the following token
                // instead of the same one; the loop ends when indexOf returns -1.
                index++;
            }
        }
    }

    /**
     * For each "field:" occurrence, takes the value as one of three runs: a quoted run up to its
     * closing quote, a run up to and including the next space, or the rest of the string. It then
     * decodes and cleans the value and adds an equality matcher. All values for the field are ORed
     * into a single matcher, and nothing is appended when the field is absent. rawString turns the
     * value into "1" or "0". singlePhaseDecode adds a decodeUrl pass before URLDecoder and
     * tolerates a failure in the second pass.
     */
    private void addFieldMatchers(String query, ItemField field, List<Matcher> matchers, boolean rawString, boolean singlePhaseDecode) {
        List<Matcher> stuff = new ArrayList<>();
        int index = 0;
        StringFieldMatcher temp = new StringFieldMatcher();
        while (index != -1) {
            String fieldAndSeparator = field.getFieldName() + ":";
            index = query.indexOf(fieldAndSeparator, index);
            if (-1 != index) {
                int startPos = index + field.getFieldName().length() + 1;
                int endPos = startPos + 1;
                String filename;
                // A value counts as quoted only when the character right after the colon is '"';
                // the closing quote is searched from the next character on.
                int nextQ = query.startsWith("\"", startPos) ? query.indexOf('\"', endPos) : -1;
                if (-1 != nextQ) {
                    // There is a next Q
                    filename = query.substring(startPos, nextQ + 1);
                    // Inside quoted values, "^2Q" becomes a literal double quote before decoding.
                    filename = filename.replace("^2Q", "\"");
                } else {
                    int space = query.indexOf(' ', endPos);
                    if (-1 != space) {
                        // The trailing space is kept here and removed by trim() below.
                        filename = query.substring(startPos, space + 1);
                    } else {
                        filename = query.substring(startPos);
                    }
                }
                if (!TextUtils.isEmpty(filename)) {
                    String filenameDecoded;
                    if (singlePhaseDecode) {
                        filename = encoder.decodeUrl(filename);
                        // Re-escaping '+' as "%2B" stops the URLDecoder pass below from turning a
                        // literal plus sign, produced by the first decode, into a space.
                        filename = filename.replace("+", "%2B");
                    }

                    try {
                        filenameDecoded = URLDecoder.decode(filename);
                    } catch (IllegalArgumentException e) {
                        logger.e("m", "Failed to decode %s", e, new Object[] {filename});
                        // In single-phase mode a malformed escape falls back to the once-decoded
                        // text. Otherwise the IllegalArgumentException reaches the caller.
                        if (singlePhaseDecode) {
                            logger.d("m", "Ignoring exception in second decoding phase");
                            filenameDecoded = filename;
                        } else {
                            throw e;
                        }
                    }

                    filename = removeEscapes(filenameDecoded).trim();
                    filename = stripQuotes(filename);
                }
                // Boolean.parseBoolean accepts only "true", ignoring case, so "file:true" yields
                // "1" and any other value, including an empty one, yields "0".
                if (rawString) {
                    if (Boolean.parseBoolean(filename)) {
                        filename = "1";
                    } else {
                        filename = "0";
                    }
                }

                stuff.add(new StringFieldMatcher(field, filename));
                index++;
            }
        }
        if (!stuff.isEmpty()) {
            matchers.add(temp.or(stuff));
        }
    }

    /**
     * For each "field:[...]" range, reads only the first space-separated token inside the brackets
     * as a day/month/year start date. For years from 1970 on it matches values from that local
     * midnight up to, but not including, one calendar month later. Earlier years match only values
     * below 0, which are instants before the epoch. All ranges found for the field are ORed into a
     * single matcher.
     */
    private void addDateMatchers(String query, List<Matcher> matchers, ItemField timelineDateCopy) {
        List<Matcher> stuff = new ArrayList<>();
        int index = 0;
        NumericFieldMatcher temp2 = new NumericFieldMatcher();
        StringFieldMatcher temp = new StringFieldMatcher();
        while (index != -1) {
            String startDateMarker = timelineDateCopy.getFieldName() + ":[";
            index = query.indexOf(startDateMarker, index);
            if (-1 != index) {
                // The range text is everything between "[" and the next ']', then URL-decoded.
                String field = query.substring(index + startDateMarker.length(), query.indexOf(']', index + startDateMarker.length()));
                field = URLDecoder.decode(field);
                // Moving past the marker and the range text makes the next search start after this
                // range, which ends the loop once no further marker exists.
                index += startDateMarker.length() + field.length();
                logger.d("m", "range = %s", field);
                String date = field.split(" ")[0];
                // Removes backslash escapes, e.g. "01\/03\/2017" becomes "01/03/2017", so the
                // split on '/' yields day 01, month 03 and year 2017.
                date = date.replaceAll("\\\\", "");
                logger.d("m", "from = %s", date);
                String[] dateparts = date.split("/");
                String year = dateparts[2];
                String month = dateparts[1];
                String day = dateparts[0];
                Matcher currentMatcher = null;
                if (1970 <= Integer.parseInt(year)) {
                    // The deprecated Date constructor takes years since 1900 and zero-based
                    // months. For 01/03/2017 this gives 1 March 2017, 00:00 local time.
                    Date minDate = new Date(Integer.parseInt(year) - 1900, Integer.parseInt(month) - 1, Integer.parseInt(day));
                    Calendar calendar = calendarProvider.get();
                    calendar.setTime(minDate);
                    // Calendar.add clamps to the month's last day, so 31 January becomes the end
                    // of February. For 01/03/2017 the exclusive upper bound is 1 April 2017.
                    calendar.add(Calendar.MONTH, 1);
                    Date maxDate = calendar.getTime();

                    List<Matcher> matchersForDate = new ArrayList<>(2);
                    matchersForDate.add(new NumericFieldMatcher(timelineDateCopy, minDate.getTime(), Comparator.GREATER_THAN_OR_EQUAL));
                    matchersForDate.add(new NumericFieldMatcher(timelineDateCopy, maxDate.getTime(), Comparator.LESS_THAN));
                    currentMatcher = temp2.and( matchersForDate);
                } else {
                    currentMatcher = new NumericFieldMatcher(timelineDateCopy, 0L, Comparator.LESS_THAN);
                }
                stuff.add(currentMatcher);
            }
        }
        if (!stuff.isEmpty()) {
            matchers.add(temp.or(stuff));
        }
    }

    /**
     * ORs one repository-equality matcher per name in the request. A null request or an empty
     * repository list adds nothing.
     */
    private void addRepoMatchers(ClientSyncService userRequest, List<Matcher> matchers) {
        if (userRequest != null) {
            List<String> involvedRepositories = userRequest.getRepositories();
            List<Matcher> repoMatchers = new ArrayList<>(involvedRepositories.size());
            for(String repositoryName : involvedRepositories) {
                StringFieldMatcher fieldMatcher = new StringFieldMatcher(ItemField.REPOSITORY, repositoryName);
                repoMatchers.add(fieldMatcher);
            }
            if (!repoMatchers.isEmpty()) {
                matchers.add(new StringFieldMatcher().or(repoMatchers));
            }
        }
    }

    /**
     * Removes exactly one pair of surrounding double quotes, and only when both the first and the
     * last characters are quotes; anything else is returned unchanged.
     */
    private String stripQuotes(String string) {
        String result = string;
        if (string.startsWith("\"") && string.endsWith("\"")) {
            result = string.substring(1, string.length() - 1);
        }
        return result;
    }

    /**
     * Matches TIMELINE_DATE_COPY values between the range's start and end with both bounds
     * inclusive, unlike addDateMatchers, whose upper bound is exclusive. A null range adds
     * nothing.
     */
    protected final void addDateRangeMatcher(DateRange range, List<Matcher> matchers) {
        if (range != null) {
            long startDate = range.getStartDate();
            long endDate = range.getEndDate();
            List<Matcher> stuff = new ArrayList<>();
            ItemField field = ItemField.TIMELINE_DATE_COPY;
            NumericFieldMatcher temp = new NumericFieldMatcher();
            Matcher start = new NumericFieldMatcher(field, startDate, Comparator.GREATER_THAN_OR_EQUAL);
            Matcher end = new NumericFieldMatcher(field, endDate, Comparator.LESS_THAN_OR_EQUAL);
            stuff.add(start);
            stuff.add(end);
            matchers.add(temp.and(stuff));
        }
    }

    /**
     * Registers a ClearCacheCallback, built from this translator and the stopper, on the storage's
     * result and returns without waiting for it.
     */
    public final void runAsync(ServiceStopper stopper) {
        clientSyncManager.getStorage().onResult(new ClearCacheCallback(this, stopper));
    }

    /**
     * Each entry is read as "repository:path": the repository is the text before the first ':',
     * and the rest is translated and split into a parent (empty becomes "/") and a name. Every
     * entry becomes a pipe-joined row, and a single IN-style matcher fetches all rows in one
     * query. The source's permission summary and detail are copied into a fresh ContentPermission.
     */
    public final ContentPermission buildPermission(List<String> contentUrls) {
    	StringBuilder builder = new StringBuilder();
    	List<String> rows = new ArrayList<>();
    	
        int index = 0;
        for(String path : contentUrls) {
            index = path.indexOf(':');
            String repositoryName = path.substring(0, index);
            path = encoder.translate(path.substring(index + 1));
            String parent = Path.retrieveParentFromPath(path);
            if (parent.isEmpty()) {
                parent = "/";
            }
            String name = Path.retrieveFileNameFromPath(path);
            if (builder.length() > 0) {
                builder.append(',');
            }
            createContent(rows, repositoryName, parent, name);
        }
        // The field is a concatenation expression, so each stored row is compared as
        // "repository|parentPath|name". It must stay in the same format as the strings built by
        // createContent.
        Matcher rowMatcher = StringFieldMatcher.Companion.inField(new ItemField("(repository || '|' || parentPath || '|' || name)"), rows);
        // The cast requires getItemSource to return a ClientSyncFolderItemSource for this call.
        ClientSyncFolderItemSource folderItems = (ClientSyncFolderItemSource) clientSyncManager.getItemSource(Collections.<Long>emptySet(), Collections.<Sorter>emptySet(), rowMatcher);
        ContentPermission permission = new ContentPermission();
        permission.setPermission(folderItems.getContentPermissions(), logger);
        permission.setDetail(folderItems.getContentPermissionsDetail(), logger);
        return permission;
    }

    /**
     * Appends the row and also returns it; buildPermission uses only the list.
     */
    private static String createContent(List<String> rows, String repositoryName, String parentPath, String name) {
        String content = repositoryName + '|' + parentPath + '|' + name;
        rows.add(content);
        return content;
    }

    /**
     * Splits the translated path the same way as buildPermission and delegates to findFileNode; it
     * returns null when no exact match exists.
     */
    public final FileNode findNodeByPath(String repositoryName, Path path) {
        String pathString = encoder.translate(path.getPath());
        String parent = Path.retrieveParentFromPath(pathString);
        if (parent.isEmpty()) {
            parent = "/";
        }
        String name = Path.retrieveFileNameFromPath(pathString);
        return findFileNode(repositoryName, parent, name);
    }

    /**
     * Supports exactly one branch and throws UnsupportedOperationException for any other count,
     * including zero. A trailing '/' is stripped unless the path is the root. The result is a
     * FolderNode shell named after the last segment, whose children come from a parentPath query
     * on the full path. Children are split into folders and files, and the newest child time and
     * the response total are copied onto the shell.
     */
    final FolderNode getFolder(ClientSyncService userRequest, FolderDetailQueryParameters requestParameters) {
        logger.d("m", "getFolderInternal: %s, %s", new Object[] {userRequest.getRepository(), requestParameters});
        FolderNode result = null;

        if (1 == requestParameters.getListOfBranches().size()) {
            Path branch = requestParameters.getListOfBranches().get(0);
            String pathString = encoder.translate(branch.getPath());
            String root = "/";
            if (!root.equals(pathString)) {
                if (pathString.endsWith(root)) {
                    pathString = pathString.substring(0, pathString.length() - 1);
                }
            }
            String parent = Path.retrieveParentFromPath(pathString);
            if (parent.isEmpty()) {
                parent = root;
            }
            String fn = Path.retrieveFileNameFromPath(pathString);
            result = new FolderNode();
            result.setParentPath(new Path(parent));
            result.setName(fn);
            result.setFolders(new ArrayList<>());
            result.setFiles(new ArrayList<>());

            // The path is URL-encoded here and again inside the query item below. This matches the
            // two decode passes it meets later: searchFolder decodes the whole query once, and
            // addFieldMatchers decodes the parentPath value once more.
            pathString = encoder.encodeUrl(pathString, false);
            FolderDetailQueryParameters parameters = new FolderDetailQueryParameters();
            // A sort field containing "type" is rewritten, e.g. "type" becomes "file", before the
            // sort is copied into the new parameters.
            if (requestParameters.getSort().getField().contains("type")) {
                requestParameters.getSort().setField(requestParameters.getSort().getField().replace("type", "file"));
            }
            parameters.setSort(requestParameters.getSort());
            parameters.setPage(requestParameters.getPage());
            parameters.setCount(requestParameters.getCount());
            SearchQueryItem queryItem = new SearchQueryItem("parentPath:\"" + encoder.encodeUrl(pathString, false) + "\"");
            parameters.setSearchQuery(queryItem);

            FileNodeList response = queryFolder(userRequest, parameters);
            List<FileNode> items = response.getItems();

            Date lastModified = null;
            for (FileNode item : items) {
                Date fileNodeLastModified = item.getLastModified();
                // A still-null date is replaced by the next child's value even when that value is
                // also null. After that, only a later non-null date replaces it.
                if (lastModified == null || (fileNodeLastModified != null && lastModified.before(fileNodeLastModified))) {
                    lastModified = fileNodeLastModified;
                }

                if (item instanceof FolderNode) {
                    result.getFolders().add((FolderNode) item);
                } else {
                    result.getFiles().add(item);
                }
            }
            result.setLastModified(lastModified);
            result.setTotalCount(response.getTotalCount());
        } else {
            String msg =  "Only one path supported";
            throw new UnsupportedOperationException(msg);
        }
        return result;
    }

    /**
     * Builds a "contentType" query from the first one or two entries of mediaTypeIdSet, so the
     * list needs at least one entry and entries past the second are ignored. The text only feeds
     * addMediaTypeFilters. Results are restricted to the DTO's date range and repositories and
     * exclude "local" unless local media is included. They are grouped by field2 and sorted by
     * name, descending and case-insensitive. SearchResultCallback runs to completion before the
     * source is returned.
     */
    public final GroupItemSource queryMedia(ListQueryDto listQuery, String field2, ArrayList<String> mediaTypeIdSet, boolean folders) {
        String mediaType = "contentType";
        String query;
        int mediaTypeIdSize = mediaTypeIdSet.size();
        String stuff = "(%s:%s)";
        // Result is (contentType:type)
        if (1 == mediaTypeIdSize) {
            query = String.format(stuff, mediaType, mediaTypeIdSet.get(0));
        } else {
            // Result is (contentType:type OR (contentType:type)
            query = String.format("(%s:%s OR (%s:%s)", mediaType, mediaTypeIdSet.get(0),
                    mediaType, mediaTypeIdSet.get(1));
        }
        ItemField groupingField = new ItemField(field2);
        Set<Long> mediaTypeCodes = new LinkedHashSet<>();
        List<Matcher> matchers = new ArrayList<>();

        addMediaTypeFilters(query, mediaTypeCodes);
        addDateRangeMatcher(listQuery.getSelectedDateRange(), matchers);

        List<String> _res = listQuery.getRepoNameList();
        if(!_res.isEmpty()){
            // Wraps the names in a UserRequest so that addRepoMatchers can be reused.
            UserRequest temp = new UserRequest();
            temp.setRepositories(_res);
            addRepoMatchers(temp, matchers);
        }

        if(!listQuery.isLocalMediaIncluded()) {
            matchers.add(new StringFieldMatcher(ItemField.REPOSITORY, "local", StringComparator.NOT_EQUALS));
        }

        Matcher userQueryMatcher = new StringFieldMatcher().and( matchers);

        Set<Sorter> sorters = new LinkedHashSet<>();
        ItemField sortField = ItemField.NAME;
        // False sorts names in descending order.
        boolean isAscending = false;
        boolean isCaseInsensitive = true;
        Sorter sorter = new Sorter(sortField, isAscending, isCaseInsensitive);
        sorters.add(sorter);

        Matcher mediaTypeMatcher = buildMediaTypeMatcher(mediaTypeCodes, folders);

        List<Matcher> finalMatchers = new ArrayList<Matcher>();
        finalMatchers.add(userQueryMatcher);
        finalMatchers.add(mediaTypeMatcher);
        Matcher finalMatcher = new StringFieldMatcher().and(finalMatchers);

        // The collected codes go both to queryGroups as type ids and to buildMediaTypeMatcher.
        GroupItemSource itemSource = clientSyncManager.queryGroups(mediaTypeCodes, groupingField.getFieldName(), sorters, finalMatcher);
        threadHelper.runSynchronously(new SearchResultCallback(itemSource));
        return itemSource;
    }

    public final String getSmartAlbumId(String repositoryName, String parent, String filename){
        FileNode folder = findFileNode(repositoryName, parent, filename);
        return folder != null ? folder.getmSmartAlbumIdentifier(): null;
    }

    /**
     * Adds a SAID-field restriction only when the codes are exactly {64}, i.e. videos alone. The
     * folders flag picks a copy() of that matcher instead of the matcher itself. Any other set,
     * including an empty one, yields MATCH_ALL.
     */
    final Matcher buildMediaTypeMatcher(Set<Long> mediaTypeCodes, Boolean folders) {
        Matcher mediaTypeMatcher = Matcher.MATCH_ALL;
        if(1 == mediaTypeCodes.size() && mediaTypeCodes.contains(64L)) {
            ItemField field = ItemField.SAID;
            if (folders) {
                mediaTypeMatcher = StringFieldMatcher.Companion.fieldMatcher(field).copy();
            } else {
                mediaTypeMatcher = StringFieldMatcher.Companion.fieldMatcher(field);
            }
        }
        return mediaTypeMatcher;
    }

    /**
     * Decodes the search query once and turns it into one user matcher, either the fixed
     * smart-album shape or a parsed AND of field filters. It then pages and sorts through
     * sortResolver and queries the manager with the caller's permission matcher in the separate
     * matcher slot.
     */
    public final FileNodeList searchFolder(ClientSyncService request, FolderDetailQueryParameters parameters, Matcher permissionsPrivilegesMatcher) {
        Matcher userQueryMatcher = null;
        Set<Long> mediaTypeCodes = new HashSet<>();

        String _q = URLDecoder.decode(parameters.getSearchQuery().getQuery());
        StringFieldMatcher temp = new StringFieldMatcher();

        final String smartAlbumBrowsingQuery = "contentType:image/* OR contentType:video/* AND said:notnull";
        // This is an exact string comparison, so any difference in spacing or order falls through
        // to the general parsing branch.
        if (smartAlbumBrowsingQuery.equals(_q)) {
            // we need to select: [(contentType:image/*) OR(contentType:video/* AND said:notnull)]

            List<Matcher> videoMatchersList = new ArrayList<>(2);
            List<Matcher> mediaTypeAndSaidMatchersList = new ArrayList<>(2);
            videoMatchersList.add(StringFieldMatcher.Companion.forMediaType(64L));
            videoMatchersList.add(StringFieldMatcher.Companion.fieldAnd(ItemField.SAID).copy());
            Matcher mediaTypeAndSaidMatcher = temp.and(videoMatchersList);

            mediaTypeAndSaidMatchersList.add(StringFieldMatcher.Companion.forMediaType(32L));
            mediaTypeAndSaidMatchersList.add(mediaTypeAndSaidMatcher);

            userQueryMatcher = temp.or(mediaTypeAndSaidMatchersList);
        } else {
            // Every helper below appends at most one matcher, already ORed over that field's
            // occurrences, and the whole list is ANDed at the end. Repeated values of one field
            // therefore widen the result, while different fields narrow it.
            List<Matcher> stuff = new ArrayList<>();

            addMediaTypeFilters(_q, mediaTypeCodes);

            addDateMatchers(_q, stuff, ItemField.TIMELINE_DATE_COPY);
            addDateMatchers(_q, stuff, ItemField.VERSION_CREATED);
            addFieldMatchers(_q, ItemField.GENRE, stuff, false, false);
            addFieldMatchers(_q, ItemField.ALBUM, stuff, false, true);
            addFieldMatchers(_q, ItemField.ARTIST, stuff, false, false);
            addFieldMatchers(_q, ItemField.TITLE, stuff, false, false);
            addFieldMatchers(_q, ItemField.PARENT_PATH, stuff, false, false);
            addFieldMatchers(_q, ItemField.FILE, stuff, true, false);
            addFieldMatchers(_q, ItemField.FAVORITE, stuff, true, false);

            // SAID is parsed inline and only its first occurrence counts. The values "NULL" and
            // "NOTNULL", in any case, add a matcher; any other value adds nothing.
            ItemField field = ItemField.SAID;
            int index = _q.indexOf(field.getFieldName() + ":");
            if (-1 != index) {
                int startPos = index + field.getFieldName().length() + 1;
                int endPos = startPos + 1;
                String filename;
                int nextQ = _q.startsWith("\"", startPos) ? _q.indexOf('\"', endPos) : -1;
                if (-1 != nextQ) {
                    // There is a next Q
                    filename = _q.substring(startPos, nextQ + 1);
                } else {
                    int nextSpace = _q.indexOf(' ', endPos);
                    if (-1 != nextSpace) {
                        // There is a next space
                        filename = _q.substring(startPos, nextSpace + 1);
                        filename = filename.replace("^2Q", "\"");
                    } else {
                        filename = _q.substring(startPos);
                    }
                }
                if (!TextUtils.isEmpty(filename)) {
                    try {
                        filename = URLDecoder.decode(filename);
                    } catch (IllegalArgumentException e) {
                        logger.e("m", "processQueryEmptyElement(): IllegalArgumentException", e, new Object[0]);
                        throw e;
                    }
                    filename = removeEscapes(filename);
                    filename = filename.trim();
                    filename = stripQuotes(filename);
                }
                // Example: "said:notnull " is decoded, trimmed to "notnull", and takes the NOTNULL
                // branch below.
                if ("NULL".equalsIgnoreCase(filename)) {
                    stuff.add(StringFieldMatcher.Companion.fieldOr(field));
                }
                if ("NOTNULL".equalsIgnoreCase(filename)) {
                    stuff.add(StringFieldMatcher.Companion.fieldAnd(field).copy());
                }
            }
            // The request's single repository and its repository list are appended as separate
            // matchers and ANDed, so a request carrying both must satisfy both.
            if (request != null && request.getRepository() != null) {
                Matcher repoMatcher = new StringFieldMatcher(ItemField.REPOSITORY, request.getRepository());
                stuff.add(repoMatcher);
            }
            addRepoMatchers(request, stuff);

            // Media type code 4 = files
            if (_q.startsWith("file:true")) {
                mediaTypeCodes.add(4L);
            }
            // The explicit date range is applied on top of any date ranges parsed from the query
            // text.
            addDateRangeMatcher(parameters.getSelectedDateRange(), stuff);

            // The media-type codes collected above, including 4 for file queries, become one type
            // matcher within the AND.
            stuff.add(temp.ofTypes(mediaTypeCodes));
            String sourcePath = parameters.getScanPathSource();
            if (sourcePath != null) {
                Matcher sourcePathMatcher = new StringFieldMatcher(ItemField.SOURCE_PATH, sourcePath);
                stuff.add(sourcePathMatcher);
            }
            if(!parameters.isLocalMediaIncluded()) {
                stuff.add(new StringFieldMatcher(ItemField.REPOSITORY, "local", StringComparator.NOT_EQUALS));
            }
            userQueryMatcher = temp.and(stuff);
        }

        // Page and count become a Limit, and the sort criteria come from the same parameters. Both
        // apply only to this final query.
        Limit paging = sortResolver.createPagination(parameters.getPage(), parameters.getCount());
        Set<Sorter> sorters = sortResolver.getSortCriteria(parameters);
        
        ItemCursor result = clientSyncManager.queryFolderItemSource(Collections.<Long>emptySet(),
            sorters, userQueryMatcher, permissionsPrivilegesMatcher, paging);
        
        return sortResolver.toFolderItem(result);
    }
    
    private String removeEscapes(String instr) {
        // Removes all '\' characters, e.g. input: 2017\/08\/24 output: 2017/08/24
        String value = instr.replaceAll("\\\\", "");
        return value;
    }

    /**
     * Passes the limit straight to the vault cache as its new state.
     */
    public final void updateCacheLimit(final Integer limit) {
        vaultCache.setVaultState(limit);
    }
    
    public final List<ClientSyncFolderItem> getItems(ItemCursor cursor) {
        return sortResolver.getFolderItems(cursor);
    }

    public final Repositories getRepositories(boolean includeAll) {
        return clientSyncManager.getRepositories(includeAll);
    }

    /**
     * Applies no permission restriction, because MATCH_ALL fills the permission matcher slot.
     */
    public final FileNodeList queryFolder(ClientSyncService userRequest, FolderDetailQueryParameters folderDetailQueryParameters) {
        return searchFolder(userRequest, folderDetailQueryParameters, Matcher.MATCH_ALL);
    }

    /**
     * Parses a clause string such as "(name = ? AND repository = ?) OR (name = ?)". It splits on "
     * OR " and then on " AND ", takes the field name before each " = ?", and drops the first
     * character of each OR group's first item. Parameters are used in order: the example maps name
     * to params[0], repository to params[1] and name to params[2]. Groups are ANDed internally and
     * ORed together, with no sorting or limit.
     */
    public final FileNodeList queryWithParams(String queryString, List<String> queryParams) {
        ArrayList matcherList = null;
        String[] searchQueryList = queryString.split(" OR ");
        int startIndex = 0;
        matcherList = new ArrayList(searchQueryList.length);
        StringFieldMatcher tempStringFieldMatcher = new StringFieldMatcher();
        for (int i = 0; i < searchQueryList.length ; i++) {
            String[] searchQueryListWithAnd = searchQueryList[i].split(" AND ");
            List<Matcher> andSearch = new ArrayList<>(searchQueryListWithAnd.length);
            for (int j = 0; j < searchQueryListWithAnd.length; j++) {
                String item = searchQueryListWithAnd[j];
                int paramIndex = item.indexOf(" = ?");
                int fieldStartIndex = j == 0 ? 1 : 0;
                if (paramIndex != -1) {
                    String field = item.substring(fieldStartIndex, paramIndex);
                    String param = queryParams.get(startIndex);
                    andSearch.add(new StringFieldMatcher(new ItemField(field), param));
                }
                // The parameter index advances for every AND item, even one without " = ?", so
                // params must line up with all items and not only with the placeholders.
                startIndex++;
            }
            matcherList.add(tempStringFieldMatcher.and(andSearch));
        }
        Matcher userQueryMatcher = tempStringFieldMatcher.or(matcherList);
        ItemCursor itemCursor = clientSyncManager.getItemSource(Collections.<Long>emptySet(),
                Collections.<Sorter>emptySet(), userQueryMatcher);

        FileNodeList searchResults = sortResolver.toFolderItem(itemCursor);
        return searchResults;
    }

    /**
     * Parses genre, album, artist and file tokens plus media types from the query, then groups
     * results by the requested field. A null sort adds no sorter. "name" sorts case-insensitively
     * in the requested direction, any other sort field throws, and a non-empty query type throws
     * after the sorter has been built. Like queryMedia, it completes SearchResultCallback before
     * returning the source.
     */
    public final GroupItemSource search(SearchQueryParameters searchParams) {
        logger.d("m", "summary: %s, %s", new Object[] {"null", searchParams});

        String query = searchParams.getQuery();
        StringFieldMatcher temp = new StringFieldMatcher();
        List<Matcher> stuff = new ArrayList<>();

        addFieldMatchers(query, ItemField.GENRE, stuff, false, false);
        addFieldMatchers(query, ItemField.ALBUM, stuff, false, true);
        addFieldMatchers(query, ItemField.ARTIST, stuff, false, false);
        addFieldMatchers(query, ItemField.FILE, stuff, true, false);

        Set<Long> mediaTypeCodes = new HashSet<>();
        addMediaTypeFilters(query, mediaTypeCodes);

        Set<Sorter> sorters = new LinkedHashSet<>();
        ItemField f1 = new ItemField(searchParams.getField());
        // Grouping by either date field only affects which sorter branch is taken below.
        boolean groupingByDate = f1.equals(ItemField.TIMELINE_DATE_COPY) || f1.equals(ItemField.VERSION_CREATED);
        if (searchParams.getSort() != null) {
            if ("name".equals(searchParams.getSort().getField())) {
                boolean ascending = sortResolver.isAscending(searchParams.getSort().getSortType());
                if(groupingByDate && ascending) {
                    Sorter sorter = new Sorter(ItemField.NAME, true, true);
                    sorters.add(sorter);
                } else {
                    Sorter sorter = new Sorter(ItemField.NAME, ascending, true);
                    sorters.add(sorter);
                }
                if(!TextUtils.isEmpty(searchParams.getSort().getQueryType())) {
                    throw new UnsupportedOperationException("Unsupported query type: " + searchParams.getSort().getQueryType());
                }
            } else {
                throw new UnsupportedOperationException("Unsupported sort field: " + searchParams.getSort().getField());
            }
        }

        Matcher userQueryMatcher = temp.and(stuff);
        Matcher mediaTypeMatcher = buildMediaTypeMatcher(mediaTypeCodes, false);

        List<Matcher> finalMatchers = new ArrayList<Matcher>();
        finalMatchers.add(userQueryMatcher);
        finalMatchers.add(mediaTypeMatcher);
        Matcher finalMatcher = new StringFieldMatcher().and(finalMatchers);

        GroupItemSource itemSource = clientSyncManager.queryGroups(mediaTypeCodes, f1.getFieldName(), sorters, finalMatcher);
        threadHelper.runSynchronously(new SearchResultCallback(itemSource));
        return itemSource;
    }

}
