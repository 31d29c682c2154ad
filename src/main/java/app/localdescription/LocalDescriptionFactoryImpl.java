/*
 * Builds and runs MediaStore queries for pictures, movies, songs, albums, playlists, artists and
 * genres against two sources: the system external content URI and a second "phone" URI from the
 * storage handler or the query helper. queryAssets and queryCursor pick a per-type builder that
 * fills a fresh QueryParams, then pass it to openCursors or queryLocal. Those query one or both
 * URIs and then join the results on a column, hand them to a sort-aware wrapper, or concatenate
 * them. sortField and sortType parse the finished sort order back into a column and a direction
 * for the merge and join steps. mapCursor turns a row into a FolderItem, and checkPendingState and
 * isPending test rows against session ids, timestamps and the pending-item cache.
 */
package app.localdescription;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.appcompat.widget.g0_2;

import assetquery.AssetQueryRepository;

import app.folderitems.FolderItem;
import app.localscan.MediaColumns;
import app.localscan.MediaCursorMapper;
import app.localscan.UriSetCache;
import app.media.LatestItemsContainer;
import app.media.query.MediaQueryHelper;
import app.media.query.MediaStoreHelper;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.assetscanner.exception.AssetException;
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader;
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;
import com.minonia.mobilecomponents.android.assetscanner.model.SearchQueryDto;
import com.minonia.mobilecomponents.android.assetscanner.util.SortedCursorWrapper;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each query call fills its own QueryParams, so no query state lives on the instance; the two
 * public query entry points are also synchronized on it.
 */
public final class LocalDescriptionFactoryImpl implements AssetQueryRepository {
    /**
     * Used only for the artist and genre id lookups, not for the context passed into the query
     * methods.
     */
    private final Context appContext;

    /**
     * Supplies the phone-side URIs for artist albums, genre members and playlist members, decides
     * whether a DTO is a song query, and closes the lookup cursors.
     */
    private final MediaQueryHelper mediaProvider;

    private final Logger logger;

    private final StorageHandler storage;

    /**
     * Consulted by checkPendingState and isPending through isItemCached, with a FolderItem whose
     * URI is parsed from the row's data path.
     */
    private final UriSetCache pendingDb;

    /**
     * Reads the data path string of the current cursor row for the pending checks; a null path
     * means the cache is not consulted.
     */
    private final MediaStoreHelper uriResolver;

    private final MediaCursorMapper itemMapper;

    public LocalDescriptionFactoryImpl(Context appContext, UriSetCache pendingDb, MediaQueryHelper mediaProvider, Logger logger, StorageHandler storage, MediaStoreHelper uriResolver, MediaCursorMapper itemMapper) {
        this.appContext = appContext;
        this.pendingDb = pendingDb;
        this.mediaProvider = mediaProvider;
        this.logger = logger;
        this.storage = storage;
        this.uriResolver = uriResolver;
        this.itemMapper = itemMapper;
    }

    /**
     * Chooses the mapper from the DTO type, so the cursor must already be positioned on a row. Any
     * other type, including PICTURE_ITEM, yields null.
     */
    private FolderItem buildItem(Cursor cursor, ListQueryDto metadataDto) {
        if (metadataDto.getTypeOfItem().equals("PICTURE")) {
            return itemMapper.mapImage(cursor);
        } else if (metadataDto.getTypeOfItem().equals("MOVIE")) {
            return itemMapper.mapVideo(cursor);
        }
        return null;
    }

    /**
     * Backs queryCursor by turning filled QueryParams into one Cursor, choosing a single query, a
     * join or a two-source merge from which fields are set.
     */
    private Cursor queryLocal(final Context context, final QueryParams params) throws AssetException {
        try {
            final ContentResolver resolver = context.getContentResolver();
            // With only one URI present there is nothing to merge, so that single source is
            // queried directly; queryAssets and queryCursor return before this point when both are
            // null.
            if (params.phoneUri == null) {
                return resolver.query(params.externalUri, params.projection, params.selection, params.selectionArgs, params.sortOrder);
            }
            if (params.externalUri == null) {
                return resolver.query(params.phoneUri, params.projection, params.selection, params.selectionArgs, params.sortOrder);
            }

            Cursor cursor1;
            // Only artistQuery and genreQuery set joinColumn, so only those two types are joined
            // row by row instead of merged by sort order.
            if (params.joinColumn != null) {
                return joinCursors(resolver, params);
            }

            cursor1 = resolver.query(params.phoneUri, params.projection, params.selection, params.selectionArgs, params.sortOrder);
            final Cursor cursor2 = resolver.query(params.externalUri, params.projection, params.selection, params.selectionArgs, params.sortOrder);
            logger.d("LocalDescriptionFactoryImpl", "cursorA: %s, phoneUri: %s, cursorB: %s, externalUri: %s", cursor1, params.phoneUri, cursor2, params.externalUri);
            // MergeCursor tolerates null entries, so a failed query on one side still gives the
            // other side's rows.
            if (cursor1 == null || cursor2 == null) {
                return new MergeCursor(new Cursor[]{cursor1, cursor2});
            }

            // Both sides have rows, so they are interleaved. For a sort order of "upper(title)
            // desc", the wrapper gets field "title", type FIELD_TYPE_STRING and descending true.
            if (cursor1.getCount() != 0 && cursor2.getCount() != 0) {
                return new SortedCursorWrapper(this.logger, cursor1, cursor2, sortField(params), sortingColumnType(params), "desc".equalsIgnoreCase(sortType(params)));
            }
            // With one side empty, plain concatenation already keeps the other side's provider
            // order, so no interleaving is needed.
            logger.d("LocalDescriptionFactoryImpl", "mergedCursor, cursorA.count: %d, cursorB.count: %d", new Object[]{cursor1.getCount(), cursor2.getCount()});
            return new MergeCursor(new Cursor[]{cursor1, cursor2});

        } catch (RuntimeException anException) {
            logger.d("LocalDescriptionFactoryImpl", anException.getMessage(), anException);
            throw new AssetException("err_generic", anException.getMessage());
        }
    }

    /**
     * Sets selection and selectionArgs for picture and movie queries. A SearchQueryDto matches the
     * given column by substring; otherwise a non-empty collection name is read as a month and year
     * and matched against datetaken.
     */
    private void applySearchFilter(final ListQueryDto metadataDto, final QueryParams queryParams, final String columnName) {
        // A search DTO always sets a LIKE filter. Its query name is wrapped in % on both sides, so
        // "cat" becomes "%cat%" and matches any value containing it.
        if (metadataDto instanceof SearchQueryDto) {
            queryParams.selection = columnName + " LIKE ? ";
            queryParams.selectionArgs = new String[]{"%" + ((SearchQueryDto)metadataDto).getQueryName() + "%"};
        } else {
            String yearMonth;
            // A null or empty collection name leaves selection and selectionArgs untouched, so the
            // query is unfiltered.
            if (metadataDto.getCollectionName() != null && !metadataDto.getCollectionName().isEmpty()) {
                final String date = metadataDto.getCollectionName();

                if(!TextUtils.isEmpty(date)) {
                    // The name must have the form "Mon, year". For "Mar, <year>", splitDate[0] is
                    // "Mar" and the trimmed year follows, giving "03, <year>".
                    String[] splitDate = date.split(",");
                    String year = splitDate[1].trim();
                    switch (splitDate[0]) {
                        case "Jan":
                            yearMonth = "01, " + year;
                            break;
                        case "Feb":
                            yearMonth = "02, " + year;
                            break;
                        case "Mar":
                            yearMonth = "03, " + year;
                            break;
                        case "Apr":
                            yearMonth = "04, " + year;
                            break;
                        case "May":
                            yearMonth = "05, " + year;
                            break;
                        case "Jun":
                            yearMonth = "06, " + year;
                            break;
                        case "Jul":
                            yearMonth = "07, " + year;
                            break;
                        case "Aug":
                            yearMonth = "08, " + year;
                            break;
                        case "Sep":
                            yearMonth = "09, " + year;
                            break;
                        case "Oct":
                            yearMonth = "10, " + year;
                            break;
                        case "Nov":
                            yearMonth = "11, " + year;
                            break;
                        case "Dec":
                            yearMonth = "12, " + year;
                            break;
                        // An unknown month name gives an empty argument. The strftime result
                        // always has the form "MM, YYYY", so this matches no rows.
                        default:
                            yearMonth = "";
                            break;
                    }
                } else {
                    yearMonth = "";
                }
                // The leading characters of datetaken, which MediaStore stores in milliseconds,
                // are passed to SQLite as Unix seconds, converted to local time and formatted as
                // "MM, YYYY" to compare with yearMonth.
                queryParams.selection = "strftime(\"%m, %Y\",datetime( " +
                        "substr" +
                        "(" +
                        "datetaken, 0, 11)" +
                        ", 'unixepoch', 'localtime')) = ?";
                queryParams.selectionArgs = new String[]{yearMonth};
            }
        }
    }

    /**
     * Tells the sorted wrapper how to compare the sort column. The date and _id columns compare as
     * longs; everything else, including a null field, compares as strings.
     */
    private SortedCursorWrapper.SortingColumnType sortingColumnType(final QueryParams params) {
        SortedCursorWrapper.SortingColumnType sortingColumnType = SortedCursorWrapper.SortingColumnType.FIELD_TYPE_STRING;
        final String sortField = sortField(params);
        if ("album".equalsIgnoreCase(sortField) || "artist".equalsIgnoreCase(sortField) || "name".equalsIgnoreCase(sortField) || "name".equalsIgnoreCase(sortField) || "title".equalsIgnoreCase(sortField)) {
            sortingColumnType = SortedCursorWrapper.SortingColumnType.FIELD_TYPE_STRING;
        }
        else if ("date_modified".equalsIgnoreCase(sortField) || "date_added".equalsIgnoreCase(sortField) || "datetaken".equalsIgnoreCase(sortField) || "_id".equalsIgnoreCase(sortField)) {
            sortingColumnType = SortedCursorWrapper.SortingColumnType.FIELD_TYPE_LONG;
        }
        return sortingColumnType;
    }

    // The sort order is either "upper(column) type" or "column type"
    private String sortField(final QueryParams params) {
        // The parsed field is logged and can be null; sortingColumnType then falls back to string
        // comparison.
        String sortField = null;
        if (params.sortOrder != null && !params.sortOrder.trim().isEmpty()) {
            // 40 is '('. For "upper(datetaken) desc" the text between '(' and ')' is trimmed to
            // "datetaken"; a ')' before the '(' leaves the field null.
            final int from = params.sortOrder.indexOf(40);
            if (-1 != from) {
                final int to = params.sortOrder.indexOf(41);
                if (to > from) {
                    sortField = params.sortOrder.substring(from + 1, to).trim();
                }
            }
            else {
                // 32 is a space. For "_id desc" the field is "_id", while a bare "album" with no
                // space yields null.
                final int spaceIndex = params.sortOrder.indexOf(32);
                if (-1 != spaceIndex) {
                    sortField = params.sortOrder.substring(0, spaceIndex);
                }
            }
        }
        logger.d("LocalDescriptionFactoryImpl", "sortField: %s", sortField);
        return sortField;
    }

    /**
     * Gives the sort direction from params.sortOrder. queryLocal and joinCursors only check it
     * against "desc", ignoring case, so anything else counts as ascending.
     */
    private String sortType(final QueryParams params) {
        String sortType = null;
        if (params.sortOrder != null && !params.sortOrder.trim().isEmpty()) {
            // 41 is ')'. For "upper(title) asc" the direction is the trimmed text after it, "asc";
            // for "_id desc" the space branch gives "desc"; a sort order with neither character
            // gives null.
            final int from = params.sortOrder.indexOf(41);
            if (-1 != from) {
                sortType = params.sortOrder.substring(from + 1).trim();
            }
            else {
                final int spaceIndex = params.sortOrder.indexOf(32);
                if (-1 != spaceIndex) {
                    sortType = params.sortOrder.substring(spaceIndex + 1).trim();
                }
            }
        }
        logger.d("LocalDescriptionFactoryImpl", "sortType: %s", sortType);
        return sortType;
    }

    /**
     * Maps the DTO's sort field name to a MediaStore column. "name" maps to title; the creation
     * and date names all map to datetaken. An unrecognised field gives "", which applySorting
     * leaves unchanged.
     */
    private String sortColumn(final ListQueryDto metadataDto) {
        String sortColumn = "";
        if ("name".equals(metadataDto.getSorting().getField())) {
            sortColumn = "title";
        }
        else if (("versionCreated".equals(metadataDto.getSorting().getField()) || "captureDate".equals(metadataDto.getSorting().getField())) || "date_added".equals(metadataDto.getSorting().getField()) || "date_modified".equals(metadataDto.getSorting().getField())) {
            sortColumn = "datetaken";
        }
        else if ("_id".equals(metadataDto.getSorting().getField())) {
            sortColumn = "_id";
        }
        return sortColumn;
    }

    /**
     * Accepts both picture type strings, so mapCursor sends PICTURE_ITEM rows into buildItem too.
     */
    private boolean isPictureType(final ListQueryDto metadataDto) {
        return "PICTURE".equals(metadataDto.getTypeOfItem()) || "PICTURE_ITEM".equals(metadataDto.getTypeOfItem());
    }

    /**
     * Lists all albums, or only the albums of one artist. In the artist case the external URI is
     * built from the artist id found by name, and the phone URI comes from the query helper.
     */
    private void albumQuery(final ListQueryDto metadataDto, final QueryParams params) {
        params.projection = new String[] { "album", "album_art", "numsongs", "numsongs", "_id" };
        if ("ALBUM_WITH_SPECIFIC_ARTIST".equals(metadataDto.getTypeOfItem())) {
            Uri artistsUri = null;
            final String artistName = metadataDto.getArtistName();
            // Lists every artist on external storage to find the id whose name matches the DTO's
            // artist name.
            final Cursor cursor = appContext.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, new String[] { "artist", "_id" }, null, null, null);
            if (cursor != null) {
                String artistId = null;
                try {
                    // Find the id of the artist with the given name
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // The match is exact and case-sensitive, and the first matching row wins;
                        // the genre lookup in audioQuery ignores case instead.
                        if (artistName.equals(cursor.getString(cursor.getColumnIndexOrThrow("artist")))) {
                            artistId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                            break;
                        }
                        cursor.moveToNext();
                    }
                } finally {
                    // Closed in finally, so the lookup cursor is released even when
                    // getColumnIndexOrThrow throws.
                    mediaProvider.closeCursor(cursor);
                }
                if (artistId != null) {
                    // Builds the per-artist albums URI by appending "/<artistId>/albums" to the
                    // artists content URI.
                    artistsUri = Uri.parse(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI + "/" + artistId + "/albums");
                }
            }
            // Stays null when no artist matched or the lookup cursor was null. Only the phone URI
            // is then queried, and if that is also null the query methods return null.
            params.externalUri = artistsUri;
            params.phoneUri = mediaProvider.getArtistAlbumsUri(appContext, metadataDto.getArtistName());
        }
        else {
            params.externalUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
            params.phoneUri = storage.getPhoneContentUri(MediaStore.Audio.Albums.class);
        }
        // Album queries clear any selection; the list is sorted by album through applySorting.
        params.selection = null;
        params.selectionArgs = null;
        params.sortOrder = "album";
        applySorting(metadataDto, params);
    }

    /**
     * Setting joinColumn sends artist queries through joinCursors, which combines rows from the
     * two sources by artist name.
     */
    private void artistQuery(final ListQueryDto metadataDto, final QueryParams params) {
        params.externalUri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
        params.phoneUri = storage.getPhoneContentUri(MediaStore.Audio.Artists.class);
        params.projection = new String[] { "artist", "number_of_tracks", "_id" };
        params.selectionArgs = null;
        params.selection = null;
        params.sortOrder = "artist";
        params.joinColumn = "artist";
        applySorting(metadataDto, params);
    }

    /**
     * Genres are joined on name like artists; the projection lists _id first, and joinCursors
     * builds rows in projection order.
     */
    private void genreQuery(final ListQueryDto metadataDto, final QueryParams params) {
        params.externalUri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
        params.phoneUri = storage.getPhoneContentUri(MediaStore.Audio.Genres.class);
        params.projection = new String[] { "_id", "name" };
        params.selectionArgs = null;
        params.selection = null;
        params.sortOrder = "name";
        params.joinColumn = "name";
        applySorting(metadataDto, params);
    }

    /**
     * Backs queryAssets. It mirrors queryLocal but returns a LatestItemsContainer whose cursor
     * array and URI array are kept index-aligned, so each cursor stays paired with the URI it came
     * from.
     */
    private LatestItemsContainer openCursors(final Context context, final QueryParams params) throws AssetException {
        try {
            Cursor cursor2;
            final ContentResolver resolver = context.getContentResolver();
            if (params.phoneUri == null) {
                cursor2 = resolver.query(params.externalUri, params.projection, params.selection, params.selectionArgs, params.sortOrder);
                return new LatestItemsContainer(this.logger, new Cursor[] { cursor2 }, new Uri[] { params.externalUri} );
            }
            if (params.externalUri == null) {
                cursor2 = resolver.query(params.phoneUri, params.projection, params.selection, params.selectionArgs, params.sortOrder);
                return new LatestItemsContainer(this.logger, new Cursor[] { cursor2 }, new Uri[] { params.phoneUri} );
            }

            Cursor cursor1;
            if (params.joinColumn != null) {
                // The joined result is one MatrixCursor, paired with a Uri parsed from the join
                // column name.
                return new LatestItemsContainer(this.logger, new Cursor[] { this.joinCursors(resolver, params) } , new Uri [] { Uri.parse(params.joinColumn) });
            }
            cursor1 = resolver.query(params.phoneUri, params.projection, params.selection, params.selectionArgs, params.sortOrder);
            cursor2 = resolver.query(params.externalUri, params.projection, params.selection, params.selectionArgs, params.sortOrder);
            this.logger.d("LocalDescriptionFactoryImpl", "cursorA: %s, phoneUri: %s, cursorB: %s, externalUri: %s", cursor1, params.phoneUri, cursor2, params.externalUri);
            // A null side is dropped and the other cursor is returned alone; null from both
            // queries makes this method return null.
            if (cursor1 == null || cursor2 == null) {
                if (cursor2 != null) {
                    return new LatestItemsContainer(this.logger, new Cursor[] { cursor2 }, new Uri [] { params.externalUri });
                }
                if(cursor1 != null) {
                    return new LatestItemsContainer(this.logger, new Cursor[] { cursor1 }, new Uri [] { params.phoneUri });
                }
                return null;
            }
            // Both sides have rows, so both are kept, phone first, each beside its own URI.
            if (cursor1.getCount() != 0 && cursor2.getCount() != 0) {
                return new LatestItemsContainer(this.logger, new Cursor[] { cursor1, cursor2 }, new Uri [] {params.phoneUri, params.externalUri });
            } else {
                this.logger.d("LocalDescriptionFactoryImpl", "mergedCursor, cursorA.count: %d, cursorB.count: %d", new Object[]{cursor1.getCount(), cursor2.getCount()});
                // The empty cursor is closed here because it is not handed to the container, so
                // nothing else would close it.
                if(cursor1.getCount() == 0) {
                    cursor1.close();
                    return new LatestItemsContainer(this.logger, new Cursor[] { cursor2 },new Uri [] { params.externalUri });
                } else {
                    cursor2.close();
                    return new LatestItemsContainer(this.logger, new Cursor[] { cursor1 },new Uri [] { params.phoneUri });
                }
            }
        }
        catch (RuntimeException anException) {
            logger.d("LocalDescriptionFactoryImpl", anException.getMessage(), anException);
            throw new AssetException("err_generic", anException.getMessage());
        }
    }

    /**
     * Fills video query parameters for the DTO's density. SLIM and FULL differ only in projection;
     * both use the title search filter and the mapped sort column. Any other density, including
     * null, leaves both URIs null, so the query methods return null.
     */
    private void videoQuery(final ListQueryDto metadataDto, final QueryParams params) {
        if (ListQueryDto.QueryDensity.SLIM_QUERY == metadataDto.getQueryDensity()) {
            params.externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            params.phoneUri = storage.getPhoneContentUri(MediaStore.Video.Media.class);
            params.projection = MediaColumns.videoSlimProjection();
            applySearchFilter(metadataDto, params, "title");
            params.sortOrder = sortColumn(metadataDto);
            applySorting(metadataDto, params);
        }
        else if (ListQueryDto.QueryDensity.FULL_QUERY == metadataDto.getQueryDensity()) {
            params.externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            params.phoneUri = storage.getPhoneContentUri(MediaStore.Video.Media.class);
            params.projection = MediaColumns.videoFullProjection();
            applySearchFilter(metadataDto, params, "title");
            params.sortOrder = sortColumn(metadataDto);
            applySorting(metadataDto, params);
        }
        else if (ListQueryDto.QueryDensity.ID_QUERY == metadataDto.getQueryDensity()) {
            params.externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            params.phoneUri = storage.getPhoneContentUri(MediaStore.Video.Media.class);
            params.projection = MediaColumns.videoIdProjection();
            // ID queries skip the search filter and applySorting, so the sort order is built here
            // from "_id" and "desc" alone, whatever the DTO requests.
            params.sortOrder = "_id";
            params.sortOrder = g0_2.a(new StringBuilder(), params.sortOrder, " ", "desc");
        }
    }

    /**
     * Same shape as videoQuery, but with picture projections and a search column that depends on
     * the storage mode.
     */
    private void imageQuery(final ListQueryDto metadataDto, final QueryParams params) {
        if (ListQueryDto.QueryDensity.SLIM_QUERY == metadataDto.getQueryDensity()) {
            params.externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            params.phoneUri = storage.getPhoneContentUri(MediaStore.Images.Media.class);
            params.projection = MediaColumns.imageSlimProjection();
            // The search filter uses the DATA path column below API 29 or under legacy external
            // storage. Otherwise it uses RELATIVE_PATH, which holds the folder path under scoped
            // storage.
            applySearchFilter(metadataDto, params, (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Environment.isExternalStorageLegacy()) ? MediaStore.MediaColumns.DATA : MediaStore.MediaColumns.RELATIVE_PATH);
            params.sortOrder = sortColumn(metadataDto);
            applySorting(metadataDto, params);
        }
        else if (ListQueryDto.QueryDensity.FULL_QUERY == metadataDto.getQueryDensity()) {
            params.externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            params.phoneUri = storage.getPhoneContentUri(MediaStore.Images.Media.class);
            params.projection = MediaColumns.imageFullProjection();
            applySearchFilter(metadataDto, params, (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Environment.isExternalStorageLegacy()) ? MediaStore.MediaColumns.DATA : MediaStore.MediaColumns.RELATIVE_PATH);
            params.sortOrder = sortColumn(metadataDto);
            applySorting(metadataDto, params);
        }
        else if (ListQueryDto.QueryDensity.ID_QUERY == metadataDto.getQueryDensity()) {
            params.externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            params.phoneUri = storage.getPhoneContentUri(MediaStore.Images.Media.class);
            params.projection = MediaColumns.imageIdProjection();
            params.sortOrder = "_id";
            params.sortOrder = g0_2.a(new StringBuilder(), params.sortOrder, " ", "desc");
        }
    }

    /**
     * Playlists are sorted by name and, with no joinColumn, are merged rather than joined when
     * both URIs exist.
     */
    private void playlistQuery(final ListQueryDto metadataDto, final QueryParams params) {
        params.externalUri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
        params.phoneUri = storage.getPhoneContentUri(MediaStore.Audio.Playlists.class);
        params.projection = new String[] { "name", "date_added", "_id" };
        params.selectionArgs = null;
        params.selection = null;
        params.sortOrder = "name";
        applySorting(metadataDto, params);
    }

    /**
     * Fills song query parameters. SLIM always lists all songs. FULL can narrow to the members of
     * one genre or playlist. ID_QUERY only fetches ids in descending order.
     */
    private void audioQuery(final ListQueryDto metadataDto, final QueryParams params) {
        if (ListQueryDto.QueryDensity.SLIM_QUERY == metadataDto.getQueryDensity()) {
            params.externalUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            params.phoneUri = storage.getPhoneContentUri(MediaStore.Audio.Media.class);
            params.projection = MediaColumns.audioSlimProjection();
            applySelection(metadataDto, params);
            // Songs use their own sort mapping: versionCreated sorts by date_added, _id by _id,
            // and any other field, including "name", by title.
            final String sortField = metadataDto.getSorting().getField();
            if ("versionCreated".equals(sortField)) {
                params.sortOrder = "date_added";
            }
            else if ("_id".equals(sortField)) {
                params.sortOrder = "_id";
            }
            else {
                params.sortOrder = "title";
            }
            applySorting(metadataDto, params);
        }
        else if (ListQueryDto.QueryDensity.FULL_QUERY == metadataDto.getQueryDensity()) {
            if ("SONG_WITH_SPECIFIC_GENRE".equals(metadataDto.getTypeOfItem())) {
                Uri genresUri = null;
                final String genreName = metadataDto.getGenreName();
                // Lists every genre to find the id whose name matches the DTO's genre name.
                final Cursor cursor = appContext.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, new String[] { "_id", "name" }, null, null, null);
                if (cursor != null) {
                    String genreId = null;
                    try {
                        // Find the id of the genre with the given name
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            // Genre names compare ignoring case, and the first match wins.
                            // genresUri stays null when nothing matches, leaving only the phone
                            // members URI.
                            if (genreName.equalsIgnoreCase(cursor.getString(cursor.getColumnIndexOrThrow("name")))) {
                                genreId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                                break;
                            }
                            cursor.moveToNext();
                        }
                    } finally {
                        mediaProvider.closeCursor(cursor);
                    }
                    if (genreId != null) {
                        // Builds the members URI of the matched genre by appending
                        // "/<genreId>/members" to the genres content URI.
                        genresUri = Uri.parse(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI + "/" + genreId + "/members");
                    }
                }
                params.externalUri = genresUri;
                params.phoneUri = mediaProvider.getGenreMembersUri(appContext, metadataDto.getGenreName());
            }
            else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(metadataDto.getTypeOfItem())) {
                // The collection name is used directly as the playlist id in the members URI, so
                // it must hold that id rather than a display name.
                params.externalUri = Uri.parse(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI + "/" + metadataDto.getCollectionName() + "/members");
                params.phoneUri = mediaProvider.getPlaylistMembersUri(metadataDto.getCollectionName());
            }
            else {
                params.externalUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                params.phoneUri = storage.getPhoneContentUri(MediaStore.Audio.Media.class);
            }
            params.projection = MediaColumns.audioFullProjection();
            applySelection(metadataDto, params);
            final String sortField = metadataDto.getSorting().getField();
            if ("versionCreated".equals(sortField)) {
                params.sortOrder = "date_added";
            }
            else if ("_id".equals(sortField)) {
                params.sortOrder = "_id";
            }
            else {
                params.sortOrder = "title";
            }
            applySorting(metadataDto, params);
        }
        else if (ListQueryDto.QueryDensity.ID_QUERY == metadataDto.getQueryDensity()) {
            params.externalUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            params.phoneUri = storage.getPhoneContentUri(MediaStore.Audio.Media.class);
            params.projection = MediaColumns.audioIdProjection();
            params.sortOrder = "_id";
            params.sortOrder = g0_2.a(new StringBuilder(), params.sortOrder, " ", "desc");
        }
    }

    /**
     * Full outer join of the external and phone results on joinColumn. Rows on only one side are
     * kept, and a row on both sides appears once, taken from the external cursor.
     */
    private Cursor joinCursors(final ContentResolver resolver, final QueryParams params) {
        // Each side is sorted by the join column alone, without upper() or a direction, because
        // CursorJoiner needs both inputs in the same ascending order.
        final Cursor cursor1 = resolver.query(params.externalUri, params.projection, params.selection, params.selectionArgs, params.joinColumn);
        final Cursor cursor2 = resolver.query(params.phoneUri, params.projection, params.selection, params.selectionArgs, params.joinColumn);
        // If one query fails there is nothing to join, and the other cursor is returned unchanged,
        // in join-column order.
        if (cursor1 == null) {
            return cursor2;
        }
        if (cursor2 == null) {
            return cursor1;
        }
        // CursorJoiner expects both cursors sorted ascending on the join column. Both queries
        // therefore sort by the join column alone so that matches are found.
        final CursorJoiner joiner = new CursorJoiner(cursor1, new String[] { params.joinColumn }, cursor2, new String[] { params.joinColumn });
        // The column names come from the external cursor, and each row is filled in projection
        // order. The projection must therefore list its columns in the order the external cursor
        // reports them.
        final MatrixCursor mergedCursor = new MatrixCursor(cursor1.getColumnNames());
        final int capacity = params.projection.length;
        final String[] values = new String[capacity];
        final List<Object[]> rows = new ArrayList<>();
        for (final CursorJoiner.Result joinerResult : joiner) {
            switch (joinerResult) {
                // For a match on both sides the external row is kept and the phone row is dropped.
                case BOTH: {
                    for (int indexC = 0; indexC < capacity; ++indexC) {
                        values[indexC] = cursor1.getString(cursor1.getColumnIndexOrThrow(params.projection[indexC]));
                    }
                    break;
                }
                case LEFT: {
                    for (int indexC = 0; indexC < capacity; ++indexC) {
                        values[indexC] = cursor1.getString(cursor1.getColumnIndexOrThrow(params.projection[indexC]));
                    }
                    break;
                }
                case RIGHT: {
                    for (int indexC = 0; indexC < capacity; ++indexC) {
                        values[indexC] = cursor2.getString(cursor2.getColumnIndexOrThrow(params.projection[indexC]));
                    }
                    break;
                }
            }
            // values is one buffer reused for every row, so each row is stored as a copy; without
            // clone all stored rows would end up as the last row.
            rows.add(values.clone());
        }
        // The joiner walks both sources ascending; a descending sort gets the rows reversed.
        if ("desc".equalsIgnoreCase(sortType(params))) {
            Collections.reverse(rows);
        }
        for (final Object[] row : rows) {
            mergedCursor.addRow(row);
        }
        // Both source cursors are closed once their values are copied; the returned MatrixCursor
        // holds everything the caller needs.
        cursor1.close();
        cursor2.close();
        return mergedCursor;
    }

    /**
     * Adds the direction to the column already in params.sortOrder. The result has the
     * "upper(column) direction" or "column direction" form that sortField and sortType parse back.
     */
    private void applySorting(final ListQueryDto metadataDto, final QueryParams params) {
        // The DTO's sort type can carry extra comma-separated parts; only the first is used, so
        // "desc,extra" gives "desc".
        final String[] sortingParams = metadataDto.getSorting().getSortType().split(",");
        final String sortingMode = sortingParams[0];
        // An empty or null sort order, such as the "" from sortColumn for an unknown field, is
        // left as it is, so no direction is appended.
        if (params.sortOrder != null && !params.sortOrder.isEmpty()) {
            // Only an _id sort field keeps the bare column. Any other field is wrapped in upper(),
            // which the '(' branch of sortField unwraps.
            if ("_id".equals(metadataDto.getSorting().getField())) {
                params.sortOrder = g0_2.a(new StringBuilder(), params.sortOrder, " ", sortingMode);
            } else {
                params.sortOrder = g0_2.a(new StringBuilder("upper("), params.sortOrder, ") ", sortingMode);
            }
        }
    }

    /**
     * Sets song filters. Search DTOs with a query name match substrings in title, or also in album
     * or artist for the album and artist song types; plain SONG searches title only.
     */
    private void applySelection(final ListQueryDto metadataDto, final QueryParams params) {
        // A SearchQueryDto with a null query name is not searched; it falls through to the
        // collection-name branch below.
        if (metadataDto instanceof SearchQueryDto && ((SearchQueryDto)metadataDto).getQueryName() != null) {
            if ("SONG".equals(metadataDto.getTypeOfItem())) {
                params.selection = "title LIKE ? ";
                params.selectionArgs = new String[] { "%" + ((SearchQueryDto)metadataDto).getQueryName() + "%" };
            }
            else if ("SONG_WITH_SPECIFIC_ALBUM".equals(metadataDto.getTypeOfItem())) {
                params.selection = "title LIKE ? OR album LIKE ? ";
                params.selectionArgs = new String[] { "%" + ((SearchQueryDto)metadataDto).getQueryName() + "%", "%" + ((SearchQueryDto)metadataDto).getQueryName() + "%" };
            }
            else if ("SONG_WITH_SPECIFIC_ARTIST".equals(metadataDto.getTypeOfItem())) {
                params.selection = "title LIKE ? OR artist LIKE ? ";
                params.selectionArgs = new String[] { "%" + ((SearchQueryDto)metadataDto).getQueryName() + "%", "%" + ((SearchQueryDto)metadataDto).getQueryName() + "%" };
            }
        }
        else {
            // The collection name is passed as a LIKE pattern without wildcards, so it must match
            // the whole album or artist value; SQLite's LIKE ignores ASCII case.
            final String collectionName = metadataDto.getCollectionName();
            if (collectionName != null && !collectionName.isEmpty()) {
                if ("SONG_WITH_SPECIFIC_ALBUM".equals(metadataDto.getTypeOfItem())) {
                    params.selectionArgs = new String[] { collectionName };
                    params.selection = "album LIKE ?";
                }
                else if ("SONG_WITH_SPECIFIC_ARTIST".equals(metadataDto.getTypeOfItem())) {
                    params.selection = "artist LIKE ?";
                    params.selectionArgs = new String[] { collectionName };
                }
            }
        }
    }

    /**
     * Builds parameters for the DTO's type and opens cursors into a LatestItemsContainer, which
     * keeps each cursor paired with its source URI.
     */
    @Override
    public synchronized LatestItemsContainer queryAssets(Context context, ListQueryDto queryDto) throws AssetException{
        final QueryParams params = new QueryParams();
        // The order of checks decides which builder wins. MOVIE is tested first, then the helper's
        // song check, then pictures, then the collection types.
        if ("MOVIE".equals(queryDto.getTypeOfItem())) {
            videoQuery(queryDto, params);
        }
        else if (mediaProvider.isSongQuery(queryDto)) {
            audioQuery(queryDto, params);
        }
        else if (MediaColumns.isPictureType(queryDto)) {
            imageQuery(queryDto, params);
        }
        else if ("ALBUMS".equals(queryDto.getTypeOfItem()) || "ALBUM_WITH_SPECIFIC_ARTIST".equals(queryDto.getTypeOfItem())) {
            albumQuery(queryDto, params);
        }
        else if ("PLAYLISTS".equals(queryDto.getTypeOfItem())) {
            playlistQuery(queryDto, params);
        }
        else if ("ARTISTS".equals(queryDto.getTypeOfItem())) {
            artistQuery(queryDto, params);
        }
        else {
            // Any type outside the listed ones is rejected with an AssetException before any query
            // runs.
            if (!"GENRES".equals(queryDto.getTypeOfItem())) {
                throw new AssetException("wrong type of file in " + LocalDescriptionFactoryImpl.class.getCanonicalName());
            }
            genreQuery(queryDto, params);
        }
        // A null return means the builder produced no URI at all, for example an unmatched genre
        // or artist whose helper URI is also null, or an unhandled density.
        if (params.phoneUri == null && params.externalUri == null) {
            return null;
        }
        return openCursors(context, params);
    }

    /**
     * Same type dispatch and null rule as queryAssets, but returns a single Cursor from
     * queryLocal, with the two sources merged, interleaved or joined.
     */
    @Override
    public synchronized Cursor queryCursor(Context context, ListQueryDto queryDto) throws AssetException {
        final QueryParams params = new QueryParams();
        if ("MOVIE".equals(queryDto.getTypeOfItem())) {
            videoQuery(queryDto, params);
        }
        else if (mediaProvider.isSongQuery(queryDto)) {
            audioQuery(queryDto, params);
        }
        else if (MediaColumns.isPictureType(queryDto)) {
            imageQuery(queryDto, params);
        }
        else if ("ALBUMS".equals(queryDto.getTypeOfItem()) || "ALBUM_WITH_SPECIFIC_ARTIST".equals(queryDto.getTypeOfItem())) {
            albumQuery(queryDto, params);
        }
        else if ("PLAYLISTS".equals(queryDto.getTypeOfItem())) {
            playlistQuery(queryDto, params);
        }
        else if ("ARTISTS".equals(queryDto.getTypeOfItem())) {
            artistQuery(queryDto, params);
        }
        else {
            if (!"GENRES".equals(queryDto.getTypeOfItem())) {
                throw new AssetException("wrong type of file in " + LocalDescriptionFactoryImpl.class.getCanonicalName());
            }
            genreQuery(queryDto, params);
        }
        if (params.phoneUri == null && params.externalUri == null) {
            return null;
        }
        return queryLocal(context, params);
    }

    /**
     * Maps the current row to a FolderItem for movie, picture and song DTOs. Other types return
     * null, and any exception from a mapper is logged and also turns into null.
     */
    @Override
    public FolderItem mapCursor(Cursor cursor, ListQueryDto metadataDto) {
        try {
            // The mappers may throw these checked exceptions without declaring them
            if (false) {
                throw (NoSuchMethodException) null;
            }
            if (false) {
                throw (NoSuchFieldException) null;
            }
            if (false) {
                throw (IllegalAccessException) null;
            }
            if (false) {
                throw (InvocationTargetException) null;
            }
            if (false) {
                throw (IOException) null;
            }
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Movies and both picture types go through buildItem, which chooses by the exact type
            // string; songs are recognised by the query helper.
            if (this.isMovieType(metadataDto) || this.isPictureType(metadataDto)) {
                return buildItem(cursor, metadataDto);
            } else if(mediaProvider.isSongQuery(metadataDto)) {
                return itemMapper.mapAudio(cursor);
            }
        }
        catch (SecurityException anException) {
            logger.e("LocalDescriptionFactoryImpl", anException.getMessage(), anException);
        }
        catch (IllegalArgumentException anException2) {
            logger.e("LocalDescriptionFactoryImpl", anException2.getMessage(), anException2);
        }
        catch (NoSuchMethodException anException3) {
            logger.e("LocalDescriptionFactoryImpl", anException3.getMessage(), anException3);
        }
        catch (NoSuchFieldException anException4) {
            logger.e("LocalDescriptionFactoryImpl", anException4.getMessage(), anException4);
        }
        catch (IllegalAccessException anException5) {
            logger.e("LocalDescriptionFactoryImpl", anException5.getMessage(), anException5);
        }
        catch (InvocationTargetException anException6) {
            logger.e("LocalDescriptionFactoryImpl", anException6.getMessage(), anException6);
        }
        catch (IOException anException7) {
            logger.e("LocalDescriptionFactoryImpl", anException7.getMessage(), anException7);
        }
        catch (ClassNotFoundException anException8) {
            logger.e("LocalDescriptionFactoryImpl", anException8.getMessage(), anException8);
        }
        catch (Exception anException9) {
            // Catches everything the earlier handlers do not, so mapCursor never throws for an
            // Exception; an Error is not caught.
            logger.e("LocalDescriptionFactoryImpl", "unknow exception: %s", anException9, new Object[] { });
        }
        return null;
    }

    /**
     * Classifies the current row for the latest-media loader. The checks run from cheapest to most
     * costly: session id list, id threshold, date_added age, then the pending-cache lookup. The
     * first hit decides, and a row passing all of them stays UNKNOWN.
     */
    public final LatestMediaLoader.ItemPendingState checkPendingState(Cursor cursor, List<Long> sessionOldestIds, long lastSessionOldestId, long appLiveSessionTimestamp) {
        LatestMediaLoader.ItemPendingState result = LatestMediaLoader.ItemPendingState.UNKNOWN;
        final int idColumnIndex = cursor.getColumnIndex("_id");
        // A cursor without an _id column cannot be classified and always yields UNKNOWN.
        if(idColumnIndex >= 0) {
            final long id = cursor.getLong(idColumnIndex);
            // A listed id wins over the numeric threshold. Id 7 with 7 in the list gives
            // CONTAINED_IN_LAST_ID_ARRAY even if lastSessionOldestId is 10.
            if(sessionOldestIds.contains(id)) {
                result = LatestMediaLoader.ItemPendingState.CONTAINED_IN_LAST_ID_ARRAY;
            } else {
                // Ids are compared as numbers. With lastSessionOldestId 10, id 10 or 5 gives
                // OLDER_THAN_LAST_SESSION_OLDEST, and id 11 goes on to the date check.
                if(id <= lastSessionOldestId) {
                    logger.d("LocalDescriptionFactoryImpl", "meet last sessions oldest id, return true");
                    result = LatestMediaLoader.ItemPendingState.OLDER_THAN_LAST_SESSION_OLDEST;
                } else {
                    final int dateAddedIndex = cursor.getColumnIndex("date_added");
                    if(dateAddedIndex >= 0) {
                        // date_added is in seconds, convert it to milliseconds
                        final long dateAdded = cursor.getLong(dateAddedIndex) * 1000;
                        // appLiveSessionTimestamp is in milliseconds. date_added 50 becomes 50000,
                        // which is older than a timestamp of 60000; with no date_added column this
                        // check is skipped.
                        if(dateAdded < appLiveSessionTimestamp) {
                            logger.d("LocalDescriptionFactoryImpl", "dateAdded: %d, appLiveSessionTimestamp: %d", dateAdded, appLiveSessionTimestamp);
                            result = LatestMediaLoader.ItemPendingState.OLDER_THAN_APP_LIVE_SESSION;
                        }
                    }
                    // The cache lookup runs only when no earlier check classified the row; a null
                    // data path skips it and leaves UNKNOWN.
                    if(result == LatestMediaLoader.ItemPendingState.UNKNOWN) {
                        FolderItem folderItem = new FolderItem();
                        final String dataPath = uriResolver.getDataPath(cursor);
                        if(dataPath != null) {
                            folderItem.setUri(Uri.parse(dataPath));
                            boolean isPending = pendingDb.isItemCached(folderItem);
                            if(isPending) {
                                result = LatestMediaLoader.ItemPendingState.ALREAY_IN_PENDING_DB;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Checks only the pending cache, by data path, without the id and date checks of
     * checkPendingState; a row with no data path counts as not pending.
     */
    public final boolean isPending(Cursor cursor) {
        final FolderItem folderItem = new FolderItem();
        final String cursorUri = uriResolver.getDataPath(cursor);
        if (cursorUri != null) {
            folderItem.setUri(Uri.parse(cursorUri));
            return pendingDb.isItemCached(folderItem);
        }
        return false;
    }

    private boolean isMovieType(ListQueryDto metadataDto) {
        return "MOVIE".equals(metadataDto.getTypeOfItem());
    }

    /**
     * Mutable bag of ContentResolver.query arguments shared by one builder and one opener per
     * call. Which URIs are null and whether joinColumn is set decide the path queryLocal and
     * openCursors take.
     */
    private static final class QueryParams {
        /**
         * Set to a MediaStore external content URI, or to a per-artist or per-genre URI that is
         * null when the name lookup failed.
         */
        private Uri externalUri;
        /**
         * Comes from the storage handler or the query helper; null means only the external source
         * is queried.
         */
        private Uri phoneUri;
        /**
         * Non-null only for artist and genre queries; it is both the join key and the sort order
         * of each side of the join.
         */
        private String joinColumn;
        private String[] projection;
        private String[] selectionArgs;
        private String selection;
        private String sortOrder;
    }
}
