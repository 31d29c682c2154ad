/*
 * Turns UI query DTOs into data-layer request parameters: a file-detail request, a folder-listing
 * request with a search query string, an aggregate search request, and a playlist-definition
 * request. Each public mapper reads type, paging, sort and filter values from the DTO and copies
 * them onto a new parameter object. toFolderDetailParameters first picks a base filter by item
 * type, then adds path, paging and sort, and finally prepends the user's search text, joined with
 * the configured AND operator. Paging across the mappers goes through divideRoundUp with a page
 * size from the injected resolver; the class keeps no mutable state between calls.
 */
package query2;

import android.text.TextUtils;

import apiconfig.ApiConfiguration;
import app.slideshow.PageSizeResolver;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.PathListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SongGroupsQueryDto;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.query.SearchQueryItem;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import java.util.ArrayList;

/**
 * Stateless apart from its four injected collaborators, so one instance can map any number of
 * queries.
 */
public final class QueryMapper implements DataSource2 {

    private final Logger logger;

    /**
     * Percent-encodes names, titles and paths before they are placed into query strings; some
     * values are encoded twice with different flags.
     */
    private final DataConverter encoder;

    /**
     * Supplies the field names and the OR/AND operator strings used when the user's free-text
     * search is turned into a clause.
     */
    private final ApiConfiguration api;

    /**
     * Gives the page size for each query; that value is the divisor in divideRoundUp and must not
     * be zero.
     */
    private final PageSizeResolver counter;

    public QueryMapper(ApiConfiguration api, Logger logger, DataConverter encoder, PageSizeResolver counter) {
        this.api = api;
        this.logger = logger;
        this.encoder = encoder;
        this.counter = counter;
    }

    /**
     * Builds a detail request for exactly one item: share uid and server are copied, and the
     * item's file path becomes the only entry in the branch list.
     */
    @Override
    public final FileDetailQueryParameters toFileDetailParameters(final ItemQueryDto query) {
        final FileDetailQueryParameters dvParameters = new FileDetailQueryParameters();
        final ArrayList<Path> branches = new ArrayList<>();

        dvParameters.setShareUid(query.getShareUid());
        dvParameters.setServer(query.getServer());

        // branch of item
        String _path = query.getPath().getFilePath();
        branches.add(new Path(_path));
        dvParameters.setListOfBranches(branches);
        return dvParameters;
    }

    private String buildSongGroupsQuery(ListQueryDto query, String type) {
        final StringBuilder query2 = new StringBuilder();
        if (query instanceof SongGroupsQueryDto) {
            ArrayList<String> songGroupNames =
                    ((SongGroupsQueryDto) query).getSongGroupNames();
            for (int k = 0; k < songGroupNames.size(); k++) {
                String name = songGroupNames.get(k);
                // TextUtils.isEmpty treats null as empty, so null names also take the
                // missing-field branch.
                if (TextUtils.isEmpty(name)) {
                    query2.append("(-");
                    query2.append(type);
                    query2.append(":%5B* TO *%5D");
                    query2.append(" AND ");
                    query2.append("contentType:audio/*");
                    query2.append(")");
                } else {
                    query2.append("(");
                    query2.append(type);
                    query2.append(":%22");
                    // The name goes through encodeUrl twice, first with flag true, then with flag
                    // false.
                    query2.append(encoder.encodeUrl(encoder.encodeUrl(name, true), false));
                    query2.append("%22");
                    query2.append(" AND ");
                    query2.append("contentType:audio/*");
                    query2.append(")");
                }
                // The separator goes after every clause except the last, so two names give exactly
                // one " OR ".
                if (k != songGroupNames.size() - 1) {
                    query2.append(" OR ");
                }
            }
        }

        // For albums limited to one artist, the OR list is wrapped in parentheses first, so the
        // artist condition applies to the whole list and not just its last clause.
        if ("album".equals(type) && !TextUtils.isEmpty(query.getArtistName())) {
            if (query2.length() > 0) {
                query2.insert(0, "(").append(")");
            }
            query2.append(" AND artist:%22");
            query2.append(encoder.encodeUrl(query.getArtistName(), false));
            query2.append("%22");
        }

        return query2.toString();
    }

    /**
     * Only the double-quote character is replaced, and callers encode the result afterwards;
     * callers must check that the artist name is non-null first.
     */
    private String getEscapedArtistName(ListQueryDto query) {
        // Replace double quotes in the artist name before it gets encoded
        return query.getArtistName().replace("\"", "^2Q");
    }

    /**
     * Builds a folder listing whose main content is a search query string chosen by item type. The
     * page index is rounded up from the start item, and a path branch is added for path queries.
     * For a SearchQueryDto with a query name, the user's search clause is then placed in front of
     * the type filter.
     */
    @Override
    public final FolderDetailQueryParameters toFolderDetailParameters(final ListQueryDto query) {
        final int count = counter.resolvePageSize(query);
        final FolderDetailQueryParameters dvParameters = new FolderDetailQueryParameters();
        dvParameters.setRepoName(query.getRepoName());
        final String listOfFileTypes = query.getTypeOfItem();
        dvParameters.setTypeOfItem(listOfFileTypes);
        // With a page size of 20, start item 45 gives page 3 and start item 40 gives page 2.
        final int page = divideRoundUp(query.getStartItem(), count);
        logger.d("QueryMapper", "[toSearchQuery()] typeOfItem=%s", query.getTypeOfItem());
        // Encoded once with flag true; branches that use it in a clause may encode it a second
        // time with flag false.
        String strippedCollection = encoder.encodeUrl(query.getCollectionName(), true);
        // Stays null when the item type matches none of the branches below.
        SearchQueryItem searchQueryItem = null;
        if ("DOCUMENT".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem("file:true");
        } else if ("DOCUMENT_FAVORITES".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem("file:true AND favorite:true");
        } else if ("ALL".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem("file:true");
        } else if ("RECENT".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem("file:true");
        } else if ("MOVIE".equals(query.getTypeOfItem())) {
            // The two filter flags choose between said:null, said:notnull, or no said condition;
            // when both or neither flag is set, all videos are matched.
            if (query.isVideosFilter() && !query.isSavedStoriesFilter()) {
                searchQueryItem = new SearchQueryItem("contentType:video/* AND said:null");
            } else if (!query.isVideosFilter() && query.isSavedStoriesFilter()) {
                searchQueryItem = new SearchQueryItem("contentType:video/* AND said:notnull");
            } else {
                searchQueryItem = new SearchQueryItem("contentType:video/*");
            }
        } else if ("VIDEO_FAVORITES".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem("contentType:video/* AND favorite:true");
        } else if ("PICTURE".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem("contentType:image/*");
        } else if ("PICTURE_FAVORITES".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem("contentType:image/* AND favorite:true");
        } else if ("PICTURE_ITEM".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem("contentType:image/*");
        } else if ("GALLERY".equals(query.getTypeOfItem())) {
            if (query.isVideosFilter() && !query.isSavedStoriesFilter()) {
                // Without inner parentheses, the said condition binds only to the video term, so
                // images are matched regardless of the flags.
                searchQueryItem = new SearchQueryItem("(contentType:image/* OR contentType:video/* AND said:null)");
            } else if (!query.isVideosFilter() && query.isSavedStoriesFilter()) {
                searchQueryItem = new SearchQueryItem(
                        "(contentType:image/* OR contentType:video/* AND said:notnull)");
            } else {
                searchQueryItem = new SearchQueryItem("(contentType:image/* OR contentType:video/*)");
            }
        } else if ("GALLERY_FAVORITES".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem(
                    "(contentType:image/* OR contentType:video/*) AND favorite:true");
        } else if ("GALLERY_PRINT_FOLDER".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem("contentType:image/*");
        } else if ("PICTURE_SCREENSHOTS_ALBUM".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem("contentType:image/*");
        } else if ("GALLERY_SCAN_PATH_ALBUMS".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem("(contentType:image/* OR contentType:video/*)");
        } else if ("SCAN_PATH_ALBUMS_LIST".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem("(contentType:image/* OR contentType:video/*)");
        } else if ("GALLERY_FAMILY_SHARE".equals(query.getTypeOfItem())) {
            logger.d("QueryMapper", " query.getFilterQuery() %s", query.getFilterQuery());
            // This type takes its filter verbatim from the DTO; no encoding is applied here.
            searchQueryItem = new SearchQueryItem(query.getFilterQuery());
        } else if ("SONG".equals(query.getTypeOfItem())) {
            // Null and empty mean different things here: null lists all audio, while an empty
            // title selects songs that have no title field.
            if (null == query.getTitle()) {
                searchQueryItem = new SearchQueryItem("contentType:audio/*");
            } else if (TextUtils.isEmpty(query.getTitle())) {
                searchQueryItem = new SearchQueryItem("(-title:%5B* TO *%5D AND contentType:audio/*)");
            } else {
                strippedCollection = encoder.encodeUrl(query.getTitle(), false);
                String queryEntities = "(" + "title" + ":%22"+
                        strippedCollection +"%22 AND ";
                queryEntities += "contentType:audio/*)";
                searchQueryItem = new SearchQueryItem(queryEntities);
            }
        } else if ("SONG_FAVORITES".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem("contentType:audio/* AND favorite:true");
        } else if ("SONG_WITH_SPECIFIC_ALBUM".equals(query.getTypeOfItem())) {
            // A SongGroupsQueryDto takes precedence over SearchQueryDto; a plain search DTO lists
            // all audio and relies on the search clause added later.
            if (query instanceof SongGroupsQueryDto) {
                searchQueryItem = new SearchQueryItem(buildSongGroupsQuery(query, "album"));
            } else if (query instanceof SearchQueryDto) {
                searchQueryItem = new SearchQueryItem("(contentType:audio/*)");
            } else {
                // A null artist means "no artist constraint", while an empty artist means "artist
                // must be missing"; these cases are handled separately.
                if (query.getArtistName() == null) {
                    if (TextUtils.isEmpty(strippedCollection)) {
                        searchQueryItem = new SearchQueryItem(
                                "(-album:%5B* TO *%5D AND contentType:audio/*)");
                    } else {                        
                        searchQueryItem = new SearchQueryItem("(" +
                                "album" + ":%22"+
                                encoder.encodeUrl(strippedCollection, false) +"%22 AND "+
                                "contentType:audio/*)");
                    }
                } else {
                    // Four cases by whether album and artist are empty. An empty value becomes a
                    // missing-field condition, and a non-empty value becomes an exact phrase
                    // match. Both non-empty gives album:"X" AND artist:"Y" AND audio.
                    if (TextUtils.isEmpty(strippedCollection) && TextUtils.isEmpty(query.getArtistName())) {
                        searchQueryItem = new SearchQueryItem(
                                "(-album:%5B* TO *%5D AND -artist:%5B* TO *%5D AND contentType:audio/*)");
                    } else if (TextUtils.isEmpty(strippedCollection)
                            && !TextUtils.isEmpty(query.getArtistName())) {
                        String artistName = getEscapedArtistName(query);
                        artistName = encoder.encodeUrl(artistName, false);
                        searchQueryItem = new SearchQueryItem("(" +
                                "-album:%5B* TO *%5D AND " +
                                "artist:%22" + artistName +"%22" + " AND " +
                                "contentType:audio/*)");
                    } else if (!TextUtils.isEmpty(strippedCollection)
                            && TextUtils.isEmpty(query.getArtistName())) {
                        strippedCollection = encoder.encodeUrl(strippedCollection, false);
                        searchQueryItem = new SearchQueryItem("(" +
                                "album" + ":%22"+
                                strippedCollection +"%22" + " AND "+
                                "-artist:%5B* TO *%5D AND " +
                                "contentType:audio/*)");
                    } else {
                        String artistName = getEscapedArtistName(query);
                        artistName = encoder.encodeUrl(artistName, false);
                        strippedCollection = encoder.encodeUrl(strippedCollection, false);
                        searchQueryItem = new SearchQueryItem(
                                "(" + "album" + ":%22" +
                                        strippedCollection + "%22" + " AND "+
                                        "artist" + ":%22" + artistName + "%22" + " AND " +
                                        "contentType:audio/*)");
                    }
                }
            }
        } else if ("ALBUMS".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem(buildSongGroupsQuery(query, "album"));
        } else if ("ARTISTS".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem(buildSongGroupsQuery(query, "artist"));
        } else if ("GENRES".equals(query.getTypeOfItem())) {
            searchQueryItem = new SearchQueryItem(buildSongGroupsQuery(query, "genre"));
        } else if ("SONG_WITH_SPECIFIC_GENRE".equals(query.getTypeOfItem())) {
            if (query instanceof SongGroupsQueryDto) {
                searchQueryItem = new SearchQueryItem(buildSongGroupsQuery(query, "genre"));
            } else if (query instanceof SearchQueryDto) {
                searchQueryItem = new SearchQueryItem("(contentType:audio/*)");
            } else {
                if (TextUtils.isEmpty(query.getGenreName())) {
                    searchQueryItem = new SearchQueryItem(
                            "(-genre:%5B* TO *%5D AND contentType:audio/*)");
                } else {
                    String genreName = encoder.encodeUrl(query.getGenreName(), false);
                    searchQueryItem = new SearchQueryItem("(" +
                            "genre" + ":%22"+
                            genreName +"%22"+
                            " AND " +
                            "contentType:audio/*)");
                }
            }
        } else if ("SONG_WITH_SPECIFIC_ARTIST".equals(query.getTypeOfItem())) {
            if (query instanceof SongGroupsQueryDto) {
                searchQueryItem = new SearchQueryItem(buildSongGroupsQuery(query, "artist"));
            } else {
                // The collection name is tried first; the escaped artist name is used only when
                // the collection name is empty and an artist is set.
                String artistName = strippedCollection;
                if (TextUtils.isEmpty(artistName) && query.getArtistName() != null) {
                    artistName = getEscapedArtistName(query);
                }
                if (TextUtils.isEmpty(artistName)) {
                    searchQueryItem = new SearchQueryItem(
                            "(-artist:%5B* TO *%5D AND contentType:audio/*)");
                } else {
                    artistName = encoder.encodeUrl(artistName, false);
                    searchQueryItem = new SearchQueryItem("(" +
                            "artist" + ":%22"+
                            artistName +"%22"+
                            " AND " +
                            "contentType:audio/*)");
                }
            }
        }
        // Setting the query now lets the search-text step below read it and rewrite it in place.
        dvParameters.setSearchQuery(searchQueryItem);
        logger.d("QueryMapper", "[searchQuery] %s", dvParameters.getSearchQuery().getQuery());
        dvParameters.setSort(query.getSorting());
        dvParameters.setSelectedDateRangeSelection(query.getSelectedDateRange());

        // Only path queries restrict the listing to one branch, and the path is encoded with flag
        // false.
        if (query instanceof PathListQueryDto) {
            PathListQueryDto pathQuery = (PathListQueryDto) query;

            ArrayList<Path> branches = new ArrayList<>();
            branches.add(new Path(encoder.encodeUrl(pathQuery.getPath(), false)));
            dvParameters.setListOfBranches(branches);
        }

        dvParameters.setCount(count);
        dvParameters.setPage(page);
        dvParameters.setScanPathSource(query.getScanPathAlbumSource());
        // This step needs a SearchQueryDto with a non-null query name; otherwise the type filter
        // stays unchanged.
        if (query instanceof SearchQueryDto) {
            SearchQueryDto dto = (SearchQueryDto)query;
            if (null != dto.getQueryName()) {
                logger.d("QueryMapper", "[buildSearchStringFromFields] %s", dto.getQueryName());
                String queryString = dto.getQueryName().trim();
                // Trailing '*' characters are removed before encoding, so the single wildcard
                // appended later is not doubled. For example, "cat**" becomes "cat", which then
                // matches as "cat*".
                StringBuilder builderNe = new StringBuilder(queryString);
                // Strip trailing wildcards before encoding
                while (0 < builderNe.length()
                        && '*' == builderNe.charAt(builderNe.length() - 1)) {
                    builderNe.deleteCharAt(builderNe.length() - 1);
                }
                queryString = encoder.encodeUrl(builderNe.toString(), true);

                String fields[];
                String searchString = "";
                // Most types search name fields; song lists add the title field. Album and genre
                // listings instead get a fixed prefix-or-phrase clause on their own field and skip
                // the field loop.
                switch (dto.getTypeOfItem()) {
                    case "DOCUMENT":
                    case "DOCUMENT_FAVORITES":
                    case "GALLERY":
                    case "GALLERY_FAVORITES":
                    case "PICTURE_FAVORITES":
                    case "VIDEO_FAVORITES":
                        fields = new String[] {api.getNameParam(), api.getNameParam()};
                        break;
                    case "MOVIE":
                    case "PICTURE":
                        fields = new String[] {api.getNameParam(), api.getNameParam()};
                        break;
                    case "MOVIES_WITH_SPECIFIC_COLLECTION":
                    case "PICTURES_WITH_SPECIFIC_ALBUM":
                    case "GALLERY_PRINT_FOLDER":
                    case "GALLERY_WITH_SPECIFIC_ALBUM":
                        fields = new String[] {api.getNameParam(), api.getNameParam()};
                        break;
                    case "SONG":
                    case "SONG_WITH_SPECIFIC_PLAYLIST":
                        fields = new String[] {api.getNameParam(), api.getNameParam(),
                                api.getTitleParam()};
                        break;
                    case "SONG_WITH_SPECIFIC_ARTIST":
                        fields = new String[] {api.getNameParam(), api.getNameParam(),
                                api.getTitleParam()};
                        break;
                    case "SONG_WITH_SPECIFIC_ALBUM":
                        searchString = "(album:" +
                                queryString + "*" + api.getOrOperator() +
                                "album:%22" +
                                queryString +"%22)";
                        fields = null;
                        break;
                    case "SONG_WITH_SPECIFIC_GENRE":
                        searchString = "(genre:" +
                                queryString + "*" + api.getOrOperator() +
                                "genre:%22" +
                                queryString +"%22)";
                        fields = null;
                        break;
                    default:
                        fields = new String[] {api.getTitleParam(), api.getNameParam(),
                                api.getNameParam()};
                        break;
                }

                // The loop emits each field as field:text*, except the second name field, which
                // gets an exact phrase match instead. For {name, name, title} the result is
                // "(name:q* OR name:%22q%22 OR title:q*)", using the configured OR operator. For
                // {title, name, name} it is "(title:q* OR name:q* OR name:%22q%22)".
                if (null != fields) {
                    int start           = 0;
                    int end             = fields.length;
                    int index           = 0;
                    int substringIndex  = 0;
                    StringBuilder builder = new StringBuilder();
                    if (1 < fields.length) {
                        builder.append("(");
                    }

                    String match = queryString + "*";
                    // The first name field gets a wildcard match, the second one an exact phrase match
                    for (int i = start; i < end; i++) {
                        String field = fields[i];
                        // index counts the fields handled so far, so the OR operator is placed
                        // between fields but not after the last one.
                        index++;
                        // substringIndex is 0 before any name field, 1 after the first name field,
                        // and 2 once the phrase match has been emitted; from then on, fields fall
                        // back to wildcard matches.
                        if (1 == substringIndex) {
                            if (field.equals(api.getNameParam())) {
                                String substring = "%22"+
                                        queryString +"%22";
                                builder.append(field);
                                builder.append(":");
                                builder.append(substring);
                                substringIndex++;
                            }
                        } else {
                            if (0 == substringIndex) {
                                if (field.equals(api.getNameParam())) {
                                    substringIndex++;
                                }
                            }

                            builder.append(field);
                            builder.append(":");
                            builder.append(match);
                        }
                        if (index < end) {
                            builder.append(api.getOrOperator());
                        }
                    }
                    if (1 < fields.length) {
                        builder.append(")");
                    }
                    searchString = builder.toString();
                }

                // The search clause goes first, joined to the type filter with the configured AND
                // operator, so results must match both.
                StringBuilder builder = new StringBuilder();
                builder.append(searchString);
                builder.append(api.getAndOperator());
                builder.append(dvParameters.getSearchQuery().getQuery());
                dvParameters.getSearchQuery().setQuery(builder.toString());
            }
        }

        logger.d("QueryMapper", "[searchQuery] %s", dvParameters.getSearchQuery().getQuery());
        return dvParameters;
    }

    /**
     * Integer division rounded up, for example (45, 20) gives 3 and (0, 20) gives 0; a zero count
     * throws ArithmeticException.
     */
    final int divideRoundUp(int startItem, int count) {
        int page = startItem / count;

        // Round up when startItem is not a multiple of count
        if (startItem % count != 0) {
            page++;
        }
        return page;
    }

    /**
     * Builds an aggregate search request for album, artist or genre listings. An optional artist
     * narrows the results, and getFieldForType names the field to group by. Paging uses the same
     * rounded-up start index as the folder listing.
     */
    @Override
    public final SearchQueryParameters toSearchQueryParameters(final ListQueryDto query) {
        final int count = counter.resolvePageSize(query);

        final SearchQueryParameters dvParameters = new SearchQueryParameters();
        final int start = divideRoundUp(query.getStartItem(), count);
        String searchString;
        // A null artist applies no artist condition; an artist that is empty after trimming
        // selects items with no artist field.
        if (null != query.getArtistName()) {
            String artistName = query.getArtistName().trim();
            if (!TextUtils.isEmpty(artistName)) {
                searchString = "(" + "artist" + ":%22"+
                        encoder.encodeUrl(artistName, false)+
                        "%22" + " AND " +
                        getAudioContentFilter(query.getTypeOfItem())+ ")";
            } else {
                searchString = "(-" + "artist" + ":%5B* TO *%5D" + " AND " +
                        getAudioContentFilter(query.getTypeOfItem())+ ")";
            }
        } else {
            // For types other than ALBUMS, ARTISTS or GENRES this sets the query to null.
            searchString = getAudioContentFilter(query.getTypeOfItem());
        }

        dvParameters.setQuery(searchString);
        final String typeOfItem = query.getTypeOfItem();
        query.getSummaryField();
        dvParameters.setField(getFieldForType(typeOfItem));
        dvParameters.setSort(query.getSorting());
        dvParameters.setCount(count);
        dvParameters.setStart(start);
        return dvParameters;
    }

    /**
     * A specific collection or playlist is addressed by its UID, taken from the collection name,
     * and always starts at 1. Other types are listed by kind, with the start index rounded up from
     * the start item.
     */
    @Override
    public final PlaylistDefinitionParameters toPlaylistDefinitionParameters(ListQueryDto query) {
        final int count = counter.resolvePageSize(query);
        final PlaylistDefinitionParameters dvParameters = new PlaylistDefinitionParameters();
        if ("MOVIES_WITH_SPECIFIC_COLLECTION".equals(query.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_PLAYLIST".equals(query.getTypeOfItem())
                || "PICTURES_WITH_SPECIFIC_ALBUM".equals(query.getTypeOfItem())
                || "PICTURE_ITEM_FROM_PLAYLIST".equals(query.getTypeOfItem())
                || "GALLERY_WITH_SPECIFIC_ALBUM".equals(query.getTypeOfItem())) {
            dvParameters.setSpecificPlaylistUID(query.getCollectionName());
            dvParameters.setCount(count);
            dvParameters.setStart(1);
        } else {
            // The same rounding as the folder listing: a page size of 20 and start item 21 give
            // start 2.
            final int start = divideRoundUp(query.getStartItem(), count);

            dvParameters.setCount(count);
            dvParameters.setStart(start);
            final String typeOfItem = query.getTypeOfItem();
            query.getSummaryField();
            dvParameters.setType(getFieldForType(typeOfItem));
        }

        dvParameters.setSort(query.getSorting());
        return dvParameters;
    }

    /**
     * Maps aggregate list types to the field or kind name the data layer expects; any other type,
     * including null, yields an empty string.
     */
    final String getFieldForType(final String typeOfItem) {
        if ("ALBUMS".equals(typeOfItem)) {
            return "album";
        } else if ("ARTISTS".equals(typeOfItem)) {
            return "artist";
        } else if ("GENRES".equals(typeOfItem)) {
            return "genre";
        } else if ("PLAYLISTS".equals(typeOfItem)) {
            return "music";
        } else if ("COLLECTIONS".equals(typeOfItem)) {
            return "video";
        } else if ("PICTURE_ALBUMS".equals(typeOfItem)) {
            return "image";
        } else if ("GALLERY_ALBUMS".equals(typeOfItem)) {
            return "image-video";
        } else {
            return "";
        }
    }

    /**
     * Returns the audio filter only for the three song-group list types, and null for every other
     * type.
     */
    public final String getAudioContentFilter(final String typeOfItem) {
        final String searchString;
        if ("ALBUMS".equals(typeOfItem)
                || "ARTISTS".equals(typeOfItem)
                || "GENRES".equals(typeOfItem)) {
            searchString = "contentType:audio/*";
        } else {
            searchString = null;
        }
        return searchString;
    }

}
