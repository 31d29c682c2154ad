/*
 * Serves read-only cursors over several sync tables as a content provider; insert, update and
 * delete throw. onCreate does nothing, and the first getType or query runs ensureInitialized,
 * which injects the fields and registers paths under the authority VaultUris derives. query maps
 * the URI to a code, builds a SyncHelper query for the matching table or join, merges the caller's
 * selection into a fixed condition and sets the notification URI on the cursor. Most paths read
 * databaseHelper's database; privateFile and obtaZoFile read others.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.clientsync.VaultDatabase;
import com.minonia.android.common.injection.InjectableContentProvider;
import com.minonia.android.util.Logger;
import clientsync.cursor.ThumbnailCursor;
import dagger.android.AndroidInjection;
import app.ixvavio.PathBuilder;
import app.feature.id.FeatureMatcher;
import javax.inject.Provider;
import app.elvotix.ElvoTixDatabase;
import app.sync6.SyncHelper;
import app.factory.provider.ObtaZoDatabase;

public class VaultProvider extends InjectableContentProvider
{
  /**
   * Default columns for the api path when no projection is given; they are unqualified because
   * that query reads the file table alone.
   */
  public static final String[] FILE_PROJECTION = { "_id", "checksum", "contentToken", "name", "extension", "size", "width", "height", "versionCreated", "timelineDate", "orientation" };

  /**
   * Default for the fileSelveTro join: file columns under alias a plus the print-folder date from
   * alias b.
   */
  public static final String[] PRINT_FOLDER_PROJECTION = { "a._id", "a.checksum", "a.contentToken", "a.name", "a.extension", "a.size", "a.width", "a.height", "a.versionCreated", "a.timelineDate", "a.orientation", "b.print_folder_date" };

  /**
   * Default for the screenshots paths: only file columns from alias a, so screenshots b filters
   * rows without adding columns.
   */
  public static final String[] SCREENSHOT_PROJECTION = { "a._id", "a.checksum", "a.contentToken", "a.name", "a.extension", "a.size", "a.width", "a.height", "a.versionCreated", "a.timelineDate", "a.orientation" };

  /**
   * Default for the scanpathalbums paths: file columns from alias a plus the source path from
   * alias b.
   */
  public static final String[] SCAN_PATH_PROJECTION = { "a._id", "a.checksum", "a.contentToken", "a.name", "a.extension", "a.size", "a.width", "a.height", "a.versionCreated", "a.timelineDate", "a.orientation", "b.source_path" };

  /**
   * These package-private fields stay null until AndroidInjection fills them in ensureInitialized;
   * getType and query depend on that having run.
   */
  Provider<VaultDatabase> secondaryDatabaseProvider;
  Provider<ElvoTixDatabase> primaryDatabaseProvider;
  Provider<FeatureMatcher> featureFlagsProvider;
  Provider<ObtaZoDatabase> userDetailsDatabaseProvider;
  Logger logger;
  VaultUris vaultUris;
  VaultUris.ObtaZoFileTable obtaZoFileTable;
  VaultUris.RepositoryClientAttributesTable repositoryClientAttributesTable;
  VaultUris.ScreenshotsTable screenshotsTable;
  VaultUris.FileSelveTroTable fileSelveTroTable;
  VaultUris.ScanPathAlbumsTable scanPathAlbumsTable;
  Provider<SyncHelper> queryBuilderProvider;
  VaultDatabaseHelper databaseHelper;
  PathBuilder cursorWrapperConfig;
  ContentResolver contentResolver;
  UriMatcher uriMatcher;
  private boolean initialized = false;

  /**
   * Writes are not supported; only queries and type lookups are served.
   */
  @Override
  public final int delete(Uri uri, String selection, String[] selectionArgs) { throw new UnsupportedOperationException(); }

  @Override
  public final Uri insert(Uri uri, ContentValues values) { throw new UnsupportedOperationException(); }

  /**
   * Returns true without touching injected fields, which are still empty; setup waits for the
   * first query or getType.
   */
  @Override
  public final boolean onCreate() { return true; }

  @Override
  public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { throw new UnsupportedOperationException(); }

  // Injection and URI registration happen lazily on first use.
  public final synchronized void ensureInitialized()
  {
    // The synchronized check-and-set makes concurrent first calls run setup once. Injection must
    // come first because addUris uses the injected uriMatcher, vaultUris and logger; the flag is
    // set last, so if either step throws, the next call tries again.
    if (!this.initialized) {
      AndroidInjection.inject(this);
      addUris(this.vaultUris.getAuthority());
      this.initialized = true;
    }
  }

  /**
   * Maps each path under the authority to the code getType and query switch on. A star matches one
   * further segment of any text, so repository/42 yields 2 and repository yields 1; unregistered
   * paths give -1 and reach the default branch.
   */
  private void addUris(String authority)
  {
    this.uriMatcher.addURI(authority, "repository", 1);
    this.uriMatcher.addURI(authority, "repository/*", 2);
    this.uriMatcher.addURI(authority, "file", 3);
    this.uriMatcher.addURI(authority, "file/*", 4);
    this.uriMatcher.addURI(authority, "api", 5);
    this.uriMatcher.addURI(authority, "privateFile", 6);
    this.uriMatcher.addURI(authority, "obtaZoFile", 10);
    this.uriMatcher.addURI(authority, "fileSelveTro", 7);
    this.uriMatcher.addURI(authority, "screenshots", 8);
    this.uriMatcher.addURI(authority, "screenshots/*", 9);
    // scanpathalbums takes 14 and its item form 13; query and getType handle both codes alike.
    this.uriMatcher.addURI(authority, "scanpathalbums", 14);

    this.uriMatcher.addURI(authority, "scanpathalbums/*", 13);

    this.uriMatcher.addURI(authority, "repositoryClientAttributes", 11);
    this.uriMatcher.addURI(authority, "repositoryClientAttributes/*", 12);
    this.logger.d("VaultProvider", " uri: %s ", new Object[] { authority });
  }

  @Override
  public final String getType(Uri uri)
  {
    // getType needs the matcher, so it initializes first. Codes 6, 10, 11 and 12 have no case here
    // and throw like an unknown URI.
    ensureInitialized();
    switch (this.uriMatcher.match(uri)) {
    case 1:
      return "vnd.android.cursor.dir/vnd.vaultsyncadapter.repository";
    case 2:
      return "vnd.android.cursor.item/vnd.vaultsyncadapter.repository";
    case 3:
    case 5:
    case 7:
    case 8:
    case 9:
    case 13:
    case 14:
      return "vnd.android.cursor.dir/vnd.vaultsyncadapter.file";
    case 4:
      return "vnd.android.cursor.item/vnd.vaultsyncadapter.file";
    default:
      throw new UnsupportedOperationException("Unknown uri: " + uri);
    }
  }

  @Override
  public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    // Null means no limit; it is set only when the sort order carries one.
    String limit = null;

    // A "LIMIT" suffix in the sort order is split off and passed separately.
    if ((sortOrder != null) && (sortOrder.indexOf("LIMIT") > -1)) {
      // The split is case-sensitive and takes the first occurrence: "timelineDate DESC LIMIT 50"
      // gives limit " 50", leading space kept, and sortOrder "timelineDate DESC"; "limit 50" in
      // lower case stays in the sort order.
      int position = sortOrder.indexOf("LIMIT");
      limit = sortOrder.substring(position + "LIMIT".length());
      sortOrder = sortOrder.substring(0, position).trim();
    }

    ensureInitialized();

    SQLiteDatabase db = this.databaseHelper.getReadableDatabase();

    // The selection is appended to this builder, so the plain-table branches pass null as query's
    // own selection argument.
    SyncHelper queryBuilder = this.queryBuilderProvider.get();

    Cursor result = null;

    switch (this.uriMatcher.match(uri))
    {
    case 1:
      // With arguments the selection is appended with its placeholders bound; without them it goes
      // in as plain text, even when null.
      if ((selectionArgs != null) && (selectionArgs.length > 0)) {
        queryBuilder.setTables("repository");
        queryBuilder.appendWhereArgs(selection, selectionArgs);
      } else {
        queryBuilder.setTables("repository");
        queryBuilder.appendWhere(selection);
      }

      result = queryBuilder.query(db, projection, null, sortOrder, limit);

      result.setNotificationUri(this.contentResolver, uri);
      break;

    case 2:
      // The last segment is the row id, so repository/42 adds _id=? bound to "42" before the
      // caller's selection.
      queryBuilder.appendWhereArgs("_id=?", uri.getLastPathSegment());

      if ((selectionArgs != null) && (selectionArgs.length > 0)) {
        queryBuilder.setTables("repository");
        queryBuilder.appendWhereArgs(selection, selectionArgs);
      } else {
        queryBuilder.setTables("repository");
        queryBuilder.appendWhere(selection);
      }

      result = queryBuilder.query(db, projection, null, sortOrder, limit);

      result.setNotificationUri(this.contentResolver, uri);

      break;

    case 4:
      // file/7 first restricts to _id 7, then shares the plain file query below.
      queryBuilder.appendWhereArgs("_id=?", uri.getLastPathSegment());
      // falls through to the file query

    case 3:
      if ((selectionArgs != null) && (selectionArgs.length > 0)) {
        queryBuilder.setTables("file");
        queryBuilder.appendWhereArgs(selection, selectionArgs);
      } else {
        queryBuilder.setTables("file");
        queryBuilder.appendWhere(selection);
      }

      result = queryBuilder.query(db, projection, null, sortOrder, limit);

      result.setNotificationUri(this.contentResolver, uri);

      break;

    case 5:
      // The caller's selection is parenthesized so an OR inside it cannot bypass the checksum
      // filter: "name=? OR size>0" becomes "checksum NOT NULL AND (name=? OR size>0)".
      if ((selection == null) || (selection.isEmpty())) {
        selection = "checksum NOT NULL ";
      } else {
        selection = "checksum NOT NULL AND (" + selection + ")";
      }
      if ((selectionArgs != null) && (selectionArgs.length > 0)) {
        queryBuilder.setTables("file");
        queryBuilder.appendWhereArgs(selection, selectionArgs);
      } else {
        queryBuilder.setTables("file");
        queryBuilder.appendWhere(selection);
      }

      // With no projection, FILE_PROJECTION is used and "contentToken" fills the argument slot the
      // other call leaves null.
      if ((projection == null) || (projection.length == 0)) {
        result = queryBuilder.query(db, FILE_PROJECTION, "contentToken", sortOrder, limit);
      }
      else {
        result = queryBuilder.query(db, projection, null, sortOrder, limit);
      }
      // Both branches wrap the raw cursor in a ThumbnailCursor configured by cursorWrapperConfig;
      // the notification URI is set on the wrapper.
      result = new ThumbnailCursor(result, this.cursorWrapperConfig);
      result.setNotificationUri(this.contentResolver, uri);
      break;

    case 6:
      // A feature match selects the VaultDatabase, otherwise the ElvoTixDatabase; the db read
      // before the switch is not used on this path.
      SQLiteDatabase database = this.featureFlagsProvider.get().matches(androidx.compose.foundation.text.b_2.d()) ? (this.secondaryDatabaseProvider
        .get()).getReadableDatabase() : this.primaryDatabaseProvider.get().getReadableDatabase();

      queryBuilder = this.queryBuilderProvider.get();
      if ((selectionArgs != null) && (selectionArgs.length > 0)) {
        queryBuilder.setTables("file");
        queryBuilder.appendWhereArgs(selection, selectionArgs);
      } else {
        queryBuilder.setTables("file");
        queryBuilder.appendWhere(selection);
      }
      result = queryBuilder.query(database, projection, null, sortOrder, limit);

      result.setNotificationUri(this.contentResolver, uri);

      break;

    case 10:
      // obtaZoFile reads the ObtaZoDatabase and joins file a to user_details b through
      // a.userDetailsId, with the caller's selection parenthesized after that condition.
      SQLiteDatabase obtaZoDatabase = this.userDetailsDatabaseProvider.get().getReadableDatabase();

      queryBuilder = this.queryBuilderProvider.get();

      if ((selection == null) || (selection.length() == 0)) {
        selection = "a.userDetailsId = b._id";
      } else {
        selection = "a.userDetailsId = b._id AND (" + selection + ")";
      }
      if ((selectionArgs != null) && (selectionArgs.length > 0)) {
        queryBuilder.setTables("file a, user_details b");
        queryBuilder.appendWhereArgs(selection, selectionArgs);
      } else {
        queryBuilder.setTables("file a, user_details b");
        queryBuilder.appendWhere(selection);
      }
      result = queryBuilder.query(obtaZoDatabase, projection, null, sortOrder, limit);

      result.setNotificationUri(this.contentResolver, uri);

      break;
    case 12:
    case 11:
      // The selection closes the join condition and opens the WHERE clause of the outer join.
      if ((selection == null) || (selection.length() == 0)) {
        selection = "c._id = d.repositoryId";
      } else {
        // For example "d.x = ?" becomes "c._id = d.repositoryId) WHERE (d.x = ?"; with no
        // selection only the join condition remains.
        selection = "c._id = d.repositoryId) WHERE (" + selection;
      }
      queryBuilder.setTables("repository c LEFT OUTER JOIN repository_client_attributes d");
      // Unlike the other branches, arguments are appended even when null or empty, and queryJoined
      // gets no limit and true as its last flag, where the other joined paths pass the limit and
      // false.
      queryBuilder.appendWhereArgs(selection, selectionArgs);
      result = queryBuilder.queryJoined(db, projection, sortOrder, null, true);
      // This is the only branch that checks for a null cursor before setting the notification URI.
      if (result != null) {
        result.setNotificationUri(this.contentResolver, uri);
      }
      break;

    case 9:
    case 8:
      if ((selection == null) || (selection.length() == 0)) {
        // Both screenshots paths return only rows with state 1, and the caller's selection cannot
        // drop that filter: "name=?" becomes "a._id = b.file_Id AND (name=?) AND state = 1".
        selection = "a._id = b.file_Id AND state = 1";
      }
      else {
        selection = "a._id = b.file_Id AND (" + selection + ") AND state = 1";
      }
      if ((selectionArgs != null) && (selectionArgs.length > 0)) {
        queryBuilder.setTables("file a, screenshots b");
        queryBuilder.appendWhereArgs(selection, selectionArgs);
      }
      else {
        queryBuilder.setTables("file a, screenshots b");
        queryBuilder.appendWhere(selection);
      }
      if ((projection == null) || (projection.length == 0)) {
        result = queryBuilder.queryJoined(db, SCREENSHOT_PROJECTION, sortOrder, limit, false);
      }
      else {
        result = queryBuilder.queryJoined(db, projection, sortOrder, limit, false);
      }
      result.setNotificationUri(this.contentResolver, uri);

      break;

    case 7:
      // b.file_id is in lower case here and file_Id in the other joins; SQLite column names are
      // case-insensitive, so either spelling matches.
      if ((selection == null) || (selection.length() == 0)) {
        selection = "a._id = b.file_id";
      } else {
        selection = "a._id = b.file_id AND (" + selection + ")";
      }
      if ((selectionArgs != null) && (selectionArgs.length > 0)) {
        queryBuilder.setTables("file a, print_folder b");
        queryBuilder.appendWhereArgs(selection, selectionArgs);
      } else {
        queryBuilder.setTables("file a, print_folder b");
        queryBuilder.appendWhere(selection);
      }
      if ((projection == null) || (projection.length == 0)) {
        result = queryBuilder.queryJoined(db, PRINT_FOLDER_PROJECTION, sortOrder, limit, false);
      }
      else {
        result = queryBuilder.queryJoined(db, projection, sortOrder, limit, false);
      }
      result.setNotificationUri(this.contentResolver, uri);

      break;
    case 14:
    case 13:
      // The scan-path join has no state filter, so every linked file row is returned; the default
      // projection adds b.source_path.
      if ((selection == null) || (selection.length() == 0)) {
        selection = "a._id = b.file_Id";
      }
      else {
        selection = "a._id = b.file_Id AND (" + selection + ")";
      }
      if ((selectionArgs != null) && (selectionArgs.length > 0)) {
        queryBuilder.setTables("file a, scan_path_albums b");
        queryBuilder.appendWhereArgs(selection, selectionArgs);
      }
      else {
        queryBuilder.setTables("file a, scan_path_albums b");
        queryBuilder.appendWhere(selection);
      }

      if ((projection == null) || (projection.length == 0)) {
        result = queryBuilder.queryJoined(db, SCAN_PATH_PROJECTION, sortOrder, limit, false);
      }
      else {
        result = queryBuilder.queryJoined(db, projection, sortOrder, limit, false);
      }
      result.setNotificationUri(this.contentResolver, uri);

      break;
    default:
      // Any path not registered in addUris, or a URI under another authority, lands here.
      throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    return result;
  }
}
