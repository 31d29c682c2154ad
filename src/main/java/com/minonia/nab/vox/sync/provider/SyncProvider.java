/*
 * Android content provider over a local SQLite database of sync bookkeeping tables, plus one
 * in-memory "current sync" record that is never written to disk. onCreate must run before any
 * other call, because it sets the static authority and URI matcher and creates the database
 * helper. Every CRUD method maps the URI to an integer code and dispatches on it. Single-row URIs
 * add an "_id=" filter built from the last path segment, and code 15 reads or changes the shared
 * in-memory record under a static lock. The static saveLastOperations stores the newest page
 * results through the content resolver and then trims the synclastoperation rows.
 */
package com.minonia.nab.vox.sync.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.engine.engineclient.SyncState;
import com.minonia.nab.vox.sync.engine.engineclient.PageInfo;

import sync.provider.columns.AdditionalFieldColumns;
import sync.provider.columns.CurrentSyncInfColumns;
import sync.provider.columns.DatabaseHistoryColumns;
import sync.provider.columns.HistoryColumns;
import sync.provider.columns.SyncAccountHistoryColumns;
import sync.provider.columns.SyncIdsColumns;
import sync.provider.columns.SyncInfColumns;
import sync.provider.columns.SyncLastOperationColumns;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SyncProvider extends ContentProvider {

	/**
	 * Created in onCreate. Each call gets a readable or writable database from it on demand, so
	 * the database file is opened on first use, not at start-up.
	 */
	private SQLiteOpenHelper dbHelper;
	/**
	 * Static and rebuilt by every onCreate. A URI with no registered pattern matches as
	 * UriMatcher.NO_MATCH, which reaches the default branch of each switch and throws
	 * IllegalArgumentException.
	 */
	private static UriMatcher uriMatcher;
	/**
	 * Guards currentSyncInfo, which insert, update, delete and query may touch from different
	 * binder threads.
	 */
	private static Object lock = new Object();
	/**
	 * A null value means no current sync is recorded. Insert on code 15 sets it and delete on code
	 * 15 clears it.
	 */
	private static CurrentSyncInfo currentSyncInfo ;
	/**
	 * Package name plus ".sync.core.provider"; for example, package "a.b" gives
	 * "a.b.sync.core.provider".
	 */
	public static String authority;

	public static final class SyncSummary {
		public int status;
		public String message;
		public int errorCode;
		public long duration;
		public long startTime;
		public long endTime;
		public int pageCount;
		public int retries;
		public boolean completed;
		public ArrayList<SyncState> states;
	}

	/**
	 * Mirrors one synclastoperation row. saveLastOperations copies all nine fields into
	 * ContentValues under the table's column names.
	 */
	public static final class LastOperation {
		public long dbId;
		public long cmd;
		public String info;
		public String localId;
		public long operatorType;
		public String remoteId;
		public long retCmdCode;
		public long storageDate;
		public long syncDate;

		public LastOperation() {}

		/**
		 * url becomes info and etag becomes localId. createLastOperation passes the page offset as
		 * operatorType and the length as retCmdCode. cmd and storageDate start at 0 and remoteId
		 * at null; storageDate is stamped again just before the insert.
		 */
		public LastOperation(long dbId, String url, String etag, long operatorType, long retCmdCode, long syncDate) {
			this.dbId = dbId;
			this.cmd = 0;
			this.info = url;
			this.localId = etag;
			this.operatorType = operatorType;
			this.remoteId = null;
			this.retCmdCode = retCmdCode;
			this.storageDate = 0;
			this.syncDate = syncDate;
		}

	}
	/**
	 * Lives only in memory. clone lets query hand out a separate object, so a later update on code
	 * 15, which changes the shared instance in place, does not alter what a caller already
	 * received.
	 */
	public final class CurrentSyncInfo{
		public int dbId;
		public int syncMode;
		@Override
		public Object clone(){
			CurrentSyncInfo cpy = new CurrentSyncInfo();
			cpy.dbId = this.dbId;
			cpy.syncMode = this.syncMode;
			return cpy;
		}
	}

	/**
	 * The page length becomes retCmdCode, which saveLastOperations and cleanSyncLastOperations
	 * test against the inclusive range 200 to 299.
	 */
	private static LastOperation createLastOperation(PageInfo syncResult, long dbId, long syncDate) {
		return new LastOperation(dbId, syncResult.url, syncResult.etag, syncResult.offset, syncResult.length, syncDate);
	}

	/**
	 * Keeps the newest limitNumber rows of one group and deletes older rows of that group only.
	 * The group is retCmdCode within 200 to 299 when okMode is true, and outside that range
	 * otherwise. Example: seven OK rows with _id 1 to 7 and a limit of 5 are sorted 7,6,5,4,3,2,1;
	 * the cutoff lands on _id 3, and rows 1 and 2 are deleted.
	 */
	private static void cleanSyncLastOperations(Context context, Logger logger, int limitNumber, boolean okMode) {
		// definition of selection & selectionArgs
		String selection = null;
		String[] selectionArgs = null;

		// A zero or negative limit deletes nothing.
		if (limitNumber <= 0) {
		  logger.d("NabCoreServices", "SYNC - SyncProvider - cleanSyncLastOperations no limit defined");
		  return;
		}

		if (okMode) {
			// Both modes bind the same two bounds, so between them the two groups cover every row
			// whose retCmdCode is not null.
			selection = "(? <=retCmdCode AND retCmdCode <= ?)";
		} else {
			selection = "(? > retCmdCode OR  retCmdCode > ?)";
		}
		selectionArgs = new String[] { Integer.toString(200), Integer.toString(299) };

		// Sorting newest first puts the rows to keep at the front, since _id grows with each
		// insert.
		String sortOrder = "_id DESC";
		Cursor cr = context.getContentResolver().query(SyncLastOperationColumns.contentUri, new String[] { "_id" }, selection, selectionArgs, sortOrder);
		if (cr != null) {
			// The cursor starts before the first row, so move(limitNumber) lands on the last row
			// to keep. getCount must exceed the limit, otherwise no row is older than that one.
			if (cr.getCount() > limitNumber && cr.move(limitNumber)) {
				int ID = cr.getInt(cr.getColumnIndex("_id"));
				// Adds the cutoff on top of the group filter. The argument array is rebuilt with
				// the same two bounds followed by the cutoff _id.
				selection += " AND ? > _id";
				selectionArgs = new String[] { Integer.toString(200), Integer.toString(299), Integer.toString(ID) };
				// Builds text such as "{200 299 3 }" for the debug log only.
				StringBuilder sbArgs = new StringBuilder("{");
				for (String sel : selectionArgs) {
					sbArgs.append(sel).append(' ');
				}
				sbArgs.append("}");

				logger.d("NabCoreServices", "SYNC - SyncProvider - cleanSyncLastOperations selection:" + selection + " | "+sbArgs.toString() );

				// Goes through the resolver rather than a database handle, so this static method
				// needs only a Context.
				context.getContentResolver().delete(SyncLastOperationColumns.contentUri, selection, selectionArgs);
			} else {
			  logger.d("NabCoreServices", "SYNC - SyncProvider - cleanSyncLastOperations nothing to remove");
			}
			cr.close();
		} else {
		  logger.d("NabCoreServices", "SYNC - SyncProvider - cleanSyncLastOperations cursor null");
		}
	}

	/**
	 * Walks the results from the last inserted entry to the first and keeps at most limitNumber OK
	 * entries and limitNumber non-OK entries. It inserts them, then trims each group in the table
	 * to limitNumber rows. A null or empty map skips both the inserts and the trimming.
	 */
	public static void saveLastOperations(Context context, Logger logger, long dbId, long syncDate, LinkedHashMap<String, PageInfo> a_SyncResult, int limitNumber) {

		if (a_SyncResult != null) {
		  logger.d("NabCoreServices", "SYNC - SyncProvider - saveLastOperations with limit " + limitNumber + "a_SyncResult size = " + a_SyncResult.size());
		}else{
		  logger.d("NabCoreServices", "SYNC - SyncProvider - saveLastOperations with limit " + limitNumber);
		}
		int retOK = 0;
		int retNok = 0;
		ArrayList<LastOperation> ArrayOK = new ArrayList<LastOperation>();
		if ((a_SyncResult != null) && (!a_SyncResult.isEmpty())) {

			// A key array allows indexing backwards through the LinkedHashMap, whose iteration
			// follows insertion order.
			Object pairs[] = a_SyncResult.keySet().toArray();
			// The loop stops once both quotas are full. Example: limit 2 and lengths
			// 200,500,201,404,204 in insertion order; walking back takes 204 (OK), 404, 201 (OK),
			// 500 and then stops, so 200 is never visited.
			for (int i = pairs.length - 1; i > -1 && (retOK < limitNumber || retNok < limitNumber); i--) {
				PageInfo syncResult = a_SyncResult.get(pairs[i]);

				logger.d("NabCoreServices", "SYNC - SyncProvider - syncResult " + syncResult.url + " " + syncResult.etag + " " + syncResult.length + " " + syncResult.offset);

				if ((syncResult.length >= 200) && (syncResult.length <= 299)) {
					if (retOK < limitNumber) {
						logger.d("NabCoreServices", "SYNC - SyncProvider - syncResult added to OK");
						ArrayOK.add(createLastOperation(syncResult, dbId, syncDate));
						++retOK;
					}
				} else {
					if (retNok < limitNumber) {
						logger.d("NabCoreServices", "SYNC - SyncProvider - syncResult added to NOK");
						// Non-OK entries go into the same list, so the list stays newest first
						// across both groups.
						ArrayOK.add(createLastOperation(syncResult, dbId, syncDate));
						++retNok;
					}
				}

			}
			if (ArrayOK.size() > 0) {
				// Try to add
				if (ArrayOK.size() > 0) {
					// Inserting from the end of the list stores the oldest result first. Its _id
					// is then the smallest, and the _id DESC ordering in cleanSyncLastOperations
					// keeps the newest results.
					for (int i = ArrayOK.size() - 1; i > -1; i--) {
						LastOperation SyncLOp = ArrayOK.get(i);

						// Each row gets its own insert time, while every row of the batch shares
						// the caller's syncDate.
						SyncLOp.storageDate = System.currentTimeMillis();
						logger.d("NabCoreServices", "TSyncLastOperation - create");

						// Nine values for the nine data columns. _id is left out so SQLite assigns
						// it.
						ContentValues values = new ContentValues(9);

						values.put("dbId", SyncLOp.dbId);
						values.put("cmd", SyncLOp.cmd);
						values.put("info", SyncLOp.info);
						values.put("localID", SyncLOp.localId);
						values.put("operatorType", SyncLOp.operatorType);
						values.put("remoteID", SyncLOp.remoteId);
						values.put("retCmdCode", SyncLOp.retCmdCode);
						values.put("storageDate", SyncLOp.storageDate);
						values.put("syncDate", SyncLOp.syncDate);
						// Create lastOperation
						Uri uri = context.getContentResolver().insert(SyncLastOperationColumns.contentUri, values);
						if (uri != null) {
							Long.parseLong(uri.getLastPathSegment());
						}
					}
				}
			}
			// Trimming runs after the inserts, so the new rows count toward each group's limit.
			cleanSyncLastOperations(context, logger, limitNumber, true);
			cleanSyncLastOperations(context, logger, limitNumber, false);
		} else {
			logger.d("NabCoreServices", "SYNC - SyncProvider - saveLastOperations: Nothing to save");
		}
	}

	/**
	 * Opens voxsync.db at version 1. SQLiteOpenHelper calls onCreate only when the database does
	 * not exist yet, so the cleanup and the schema below run once per fresh install or after the
	 * data is cleared.
	 */
	private static final class DatabaseHelper
			extends SQLiteOpenHelper {

		private static final String DATABASE_NAME = "voxsync.db";
		private static final int DATABASE_VERSION = 1;
		private final Context context;

		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			// remove the old sample database and its journal
			File baseDirFile = context.getCacheDir();
			// The parent of the cache directory is the app's data directory. The loop below looks
			// for its "databases" entry and deletes syncsample.db and its journal there.
			File baseDirRootFile = new File(baseDirFile.getParent());
			String tableDBName = "";
			if (baseDirRootFile.exists()) {
				for (File cFile : baseDirRootFile.listFiles()) {

					if (cFile.getName().equals("databases")) {
						File cFileD = new File(baseDirRootFile, cFile.getName());

						if (cFileD.exists()) {

							tableDBName = cFileD.getAbsolutePath() + "/" + "syncsample.db";
							String tableDBName_journal = cFileD.getAbsolutePath() + "/" + "syncsample.db-journal";
							File tableDBFile = new File(tableDBName);
							File tableDBFile_journal = new File(tableDBName_journal);

							if (tableDBFile.exists()) {
								tableDBFile.delete();
							}
							if (tableDBFile_journal.exists()) {
								tableDBFile_journal.delete();
							}

						}

						// Stops after the first entry named "databases"; no other entry is
						// inspected.
						break;
					}
				}
			}

			// IF NOT EXISTS lets these statements run against tables that already exist without
			// failing. Every table's _id INTEGER PRIMARY KEY is the rowid alias that insert
			// returns.
			db.execSQL("CREATE TABLE IF NOT EXISTS history (_id INTEGER PRIMARY KEY,dbId INTEGER,status INTEGER,date INTEGER,duration INTEGER,size INTEGER,type INTEGER,itemaction INTEGER,itemname TEXT,auto INTEGER);");
			// New rows get first = 1 and numberItemsInSyncTotal = 0 unless the caller supplies
			// values.
			db.execSQL("CREATE TABLE IF NOT EXISTS databasehistory (_id INTEGER PRIMARY KEY,syncId INTEGER,database TEXT,databaseId INTEGER,syncMode INTEGER,status INTEGER,first INTEGER default '1',clientAdded INTEGER,clientUpdated INTEGER,clientDeleted INTEGER,serverAdded INTEGER,serverUpdated INTEGER,serverDeleted INTEGER,clientAddedTotal INTEGER,clientUpdatedTotal INTEGER,clientDeletedTotal INTEGER,serverAddedTotal INTEGER,serverUpdatedTotal INTEGER,serverDeletedTotal INTEGER,numberItemsInSyncTotal INTEGER default '0');");
			db.execSQL("CREATE TABLE IF NOT EXISTS syncinf (_id INTEGER PRIMARY KEY,dbId INTEGER,lastStartSync INTEGER,lastEndSync INTEGER);");
			db.execSQL("CREATE TABLE IF NOT EXISTS syncids (_id INTEGER PRIMARY KEY,dbId INTEGER,syncId TEXT,itemId TEXT,hashcode INTEGER,status INTEGER default '0',extraLParam INTEGER,extraSParam TEXT,syncDate INTEGER);");
			db.execSQL("CREATE TABLE IF NOT EXISTS synclastoperation (_id INTEGER PRIMARY KEY,dbId INTEGER,cmd INTEGER,info TEXT,localID TEXT,operatorType INTEGER,remoteID TEXT,retCmdCode INTEGER,storageDate INTEGER,syncDate INTEGER);");
			db.execSQL("CREATE TABLE IF NOT EXISTS additionalfield (_id INTEGER PRIMARY KEY,itemid TEXT,dbId INTEGER,version INTEGER,hashcode TEXT, lastmodified INTEGER);");
			db.execSQL("CREATE TABLE IF NOT EXISTS syncaccounthistory (_id INTEGER PRIMARY KEY,databaseHistoryId INTEGER,accountId INTEGER,numberItemsInSource INTEGER default '0', syncId INTEGER);");

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// NOTHING

		}

	}

	public SyncProvider() {
		super();
	}

	/**
	 * Collection codes delete with the caller's selection only. Item codes require _id to equal
	 * the last path segment and add the caller's selection after it in parentheses. Example:
	 * history/5 with "a=1 OR b=2" becomes "_id=5 AND (a=1 OR b=2)", so the OR cannot reach other
	 * rows. Returns the number of rows removed.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int retValue = 0;
		switch (uriMatcher.match(uri)) {
			case 3:
				retValue = db.delete("history", selection, selectionArgs);
				break;
			case 4:
				String idWhereHistory = "_id=" + uri.getLastPathSegment();
				if (!TextUtils.isEmpty(selection)) {
					// The parentheses keep the caller's clause grouped, so its own AND and OR
					// operators cannot break the _id restriction.
					idWhereHistory += " AND (" + selection + ')';
				}
				retValue = db.delete("history", idWhereHistory, selectionArgs);
				break;
			case 5:
				retValue = db.delete("databasehistory", selection, selectionArgs);
				break;
			case 6:
				String idWhereDBHistory = "_id=" + uri.getLastPathSegment();
				if (!TextUtils.isEmpty(selection)) {
					idWhereDBHistory += " AND (" + selection + ')';
				}
				retValue = db.delete("databasehistory", idWhereDBHistory, selectionArgs);
				break;

			case 7:
				retValue = db.delete("syncinf", selection, selectionArgs);
				break;
			case 8:
				String idWhere = "_id=" + uri.getLastPathSegment();
				if (!TextUtils.isEmpty(selection)) {
					idWhere += " AND (" + selection + ')';
				}
				retValue = db.delete("syncinf", idWhere, selectionArgs);
				break;

			case 9:
				retValue = db.delete("syncids", selection, selectionArgs);
				break;
			case 10:
				String idWhereDB = "_id=" + uri.getLastPathSegment();
				if (!TextUtils.isEmpty(selection)) {
					idWhereDB += " AND (" + selection + ')';
				}
				retValue = db.delete("syncids", idWhereDB, selectionArgs);
				break;

			case 16:
				retValue = db.delete("synclastoperation", selection, selectionArgs);
				break;
			case 17:
				String idWhereLastOp = "_id=" + uri.getLastPathSegment();
				if (!TextUtils.isEmpty(selection)) {
					idWhereLastOp += " AND (" + selection + ')';
				}
				retValue = db.delete("synclastoperation", idWhereLastOp, selectionArgs);
				break;

			// Clears the in-memory record and reports 1 if one existed, 0 otherwise. The database
			// handle fetched above is not used here.
			case 15:
				synchronized (lock) {
					if (currentSyncInfo != null) {
						retValue = 1;
						currentSyncInfo = null;
					}
				}
				break;

			case 20:
				retValue = db.delete("additionalfield", selection, selectionArgs);
				break;

			case 21:
				String idWhereAdditonalfield = "_id=" + uri.getLastPathSegment();
				if (!TextUtils.isEmpty(selection)) {
					idWhereAdditonalfield += " AND (" + selection + ')';
				}
				retValue = db.delete("additionalfield", idWhereAdditonalfield, selectionArgs);
				break;

			case 22:
				retValue = db.delete("syncaccounthistory", selection, selectionArgs);
				break;

			case 23:
				String idWhereAcHistory = "_id=" + uri.getLastPathSegment();
				if (!TextUtils.isEmpty(selection)) {
					idWhereAcHistory += " AND (" + selection + ')';
				}
				retValue = db.delete("syncaccounthistory", idWhereAcHistory, selectionArgs);
				break;

			default:
				throw new IllegalArgumentException("Unknown URL " + uri);

		}
		return retValue;
	}

	@Override
	public String getType(Uri uri) {
		String retValue = null;
		switch (uriMatcher.match(uri)) {

			case 3:
				retValue = "vnd.voxmobili.cursor.dir/vnd.voxsync.history";
				break;
			case 4:
				retValue = "vnd.voxmobili.cursor.item/vnd.voxsync.history";
				break;
			case 5:
				retValue = "vnd.voxmobili.cursor.dir/vnd.voxsync.databasehistory";
				break;
			case 6:
				retValue = "vnd.voxmobili.cursor.item/vnd.voxsync.databasehistory";
				break;
			case 7:
				retValue = "vnd.voxmobili.cursor.dir/vnd.voxsync.syncinf";
				break;
			case 8:
				retValue = "vnd.voxmobili.cursor.item/vnd.voxsync.syncinf";
				break;

			case 9:
				retValue = "vnd.voxmobili.cursor.dir/vnd.voxsync.syncids";
				break;
			case 10:
				retValue = "vnd.voxmobili.cursor.item/vnd.voxsync.syncids";
				break;

			case 15:
					retValue = "vnd.voxmobili.cursor.item/vnd.voxsync.currentsyncinf";
					break;
			case 16:
				retValue = "vnd.voxmobili.cursor.dir/vnd.voxsync.synclastoperation";
				break;
			case 17:
				retValue = "vnd.voxmobili.cursor.item/vnd.voxsync.synclastoperation";
				break;

			case 20:
				retValue = "vnd.voxmobili.cursor.dir/vnd.voxsync.additionalfield";
				break;
			case 21:
				retValue = "vnd.voxmobili.cursor.item/vnd.voxsync.additionalfield";
				break;
			case 22:
				retValue = "vnd.voxmobili.cursor.dir/vnd.voxsync.syncaccounthistory";
				break;
			case 23:
				retValue = "vnd.voxmobili.cursor.item/vnd.voxsync.syncaccounthistory";
				break;

			default:
				throw new IllegalArgumentException("Unknown URL " + uri);

		}
		return retValue;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues finalValues;

		Uri contentUri = null;
		long id = 0;

		// The values are copied so the caller's object is never modified, and null is accepted as
		// an empty set of values.
		if (values != null) {
			finalValues = new ContentValues(values);
		} else {
			finalValues = new ContentValues();
		}

		if (uriMatcher.match(uri) == 3) {
			contentUri = HistoryColumns.contentUri;
			id = dbHelper.getWritableDatabase().insert("history",
					"history", finalValues);

		} else if (uriMatcher.match(uri) == 5) {
			contentUri = DatabaseHistoryColumns.contentUri;
			id = dbHelper.getWritableDatabase().insert("databasehistory",
					"databasehistory", finalValues);

		} else if (uriMatcher.match(uri) == 7) {
			contentUri = SyncInfColumns.contentUri;
			id = dbHelper.getWritableDatabase().insert("syncinf",
					"syncinf", finalValues);
		} else if (uriMatcher.match(uri) == 9) {
			contentUri = SyncIdsColumns.contentUri;
			id = dbHelper.getWritableDatabase().insert("syncids",
					"syncids", finalValues);
		} else if (uriMatcher.match(uri) == 16) {
			contentUri = SyncLastOperationColumns.contentUri;
			id = dbHelper.getWritableDatabase().insert("synclastoperation",
					"synclastoperation", finalValues);
		} else if (uriMatcher.match(uri) == 15) {
			// Sets id to 1 so the success check below passes. Any earlier record is replaced, not
			// merged.
			contentUri = CurrentSyncInfColumns.contentUri;
			synchronized (lock) {
				id =1;
				currentSyncInfo = new CurrentSyncInfo();
				// getAsInteger returns null for a missing key, and unboxing that into an int
				// throws, so both dbId and syncMode must be supplied.
				currentSyncInfo.dbId = finalValues.getAsInteger("dbId");
				currentSyncInfo.syncMode = finalValues.getAsInteger("syncMode");
			}
		} else if (uriMatcher.match(uri) == 20) {
			contentUri = AdditionalFieldColumns.contentUri;
			id = dbHelper.getWritableDatabase().insert("additionalfield", "additionalfield",
					finalValues);

		} else if (uriMatcher.match(uri) == 22) {
			contentUri = SyncAccountHistoryColumns.contentUri;
			id = dbHelper.getWritableDatabase().insert("syncaccounthistory", "syncaccounthistory",
					finalValues);

		} else {
			throw new IllegalArgumentException("Unknown URL " + uri);
		}

		// SQLiteDatabase.insert returns -1 on failure, which becomes an SQLException here instead
		// of a URI ending in "-1".
		if (id <= 0) {
			throw new SQLException("Failed to insert row into " + uri);
		}
		return Uri.withAppendedPath(contentUri, Long.toString(id));

	}

	@Override
	public boolean onCreate() {
		authority = this.getContext().getPackageName() + ".sync.core.provider";
		dbHelper = new DatabaseHelper(getContext());
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, "history", 3);
		uriMatcher.addURI(authority, "history/#", 4);
		uriMatcher.addURI(authority, "databasehistory", 5);
		uriMatcher.addURI(authority, "databasehistory/#", 6);
		uriMatcher.addURI(authority, "syncinf", 7);
		uriMatcher.addURI(authority, "syncinf/#", 8);
		uriMatcher.addURI(authority, "syncids", 9);
		uriMatcher.addURI(authority, "syncids/#", 10);
		uriMatcher.addURI(authority, "synclastoperation", 16);
		uriMatcher.addURI(authority, "synclastoperation/#", 17);
		uriMatcher.addURI(authority, "currentsyncinf", 15);
		uriMatcher.addURI(authority, "additionalfield", 20);
		uriMatcher.addURI(authority, "additionalfield/#", 21);
		uriMatcher.addURI(authority, "syncaccounthistory", 22);
		uriMatcher.addURI(authority, "syncaccounthistory/#", 23);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
						String[] selectionArgs, String sortOrder) {

		// Collection codes query the whole table and item codes add an _id restriction with
		// appendWhere, which is combined with the caller's selection.
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		String groupBy = null;
		switch (uriMatcher.match(uri)) {

			case 3:
				qb.setTables("history");
				break;
			case 4:
				qb.setTables("history");
				qb.appendWhere("_id=" + uri.getLastPathSegment());
				break;
			case 5:
				qb.setTables("databasehistory");
				break;
			case 6:
				qb.setTables("databasehistory");
				qb.appendWhere("_id=" + uri.getLastPathSegment());
				break;

			case 7:
				qb.setTables("syncinf");
				break;
			case 8:
				qb.setTables("syncinf");
				qb.appendWhere("_id=" + uri.getLastPathSegment());
				break;

			case 9:
				qb.setTables("syncids");
				// Only the syncids collection accepts a "groupby" query parameter; for example,
				// "?groupby=dbId" passes dbId unchanged as the GROUP BY clause. An empty value
				// means no grouping.
				String paramGroupBy = uri.getQueryParameter("groupby");
				if ((paramGroupBy != null) && (paramGroupBy.length() > 0)) {
					groupBy = paramGroupBy;
				}
				break;
			case 10:
				qb.setTables("syncids");
				qb.appendWhere("_id=" + uri.getLastPathSegment());
				break;

			case 15:

				// Returns before the query builder is used. The cursor gets a clone, or null when
				// no sync is recorded, so no shared object escapes the lock.
				synchronized (lock) {
					if (currentSyncInfo == null)
						return new CurrentSyncInfoCursor((CurrentSyncInfo)null);
					else
						return new CurrentSyncInfoCursor((CurrentSyncInfo)currentSyncInfo.clone());
				}


			case 16:
				qb.setTables("synclastoperation");
				break;
			case 17:
				qb.setTables("synclastoperation");
				qb.appendWhere("_id=" + uri.getLastPathSegment());
				break;

			case 20:
				qb.setTables("additionalfield");
				break;
			case 21:
				qb.setTables("additionalfield");
				qb.appendWhere("_id=" + uri.getLastPathSegment());
				break;
			case 22:
				qb.setTables("syncaccounthistory");
				break;
			case 23:
				qb.setTables("syncaccounthistory");
				qb.appendWhere("_id=" + uri.getLastPathSegment());
				break;

			default:
				throw new IllegalArgumentException("Unknown URL " + uri);
		}

		// An empty order string makes the query builder leave out ORDER BY, so the rows come back
		// in SQLite's default order.
		String orderBy;
		if (!TextUtils.isEmpty(sortOrder)) {
			orderBy = sortOrder;
		}
		else {
			orderBy = "";
		}

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		return qb.query(db, projection, selection, selectionArgs, groupBy, null, orderBy);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
					  String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		int retValue = 0;
		switch (uriMatcher.match(uri)) {
			case 3:
				retValue = db.update("history", values, selection, selectionArgs);
				break;
			case 4:
				String idWhereHistory = "_id=" + uri.getLastPathSegment();
				if (!TextUtils.isEmpty(selection)) {
					idWhereHistory += " AND (" + selection + ')';
				}
				retValue = db.update("history", values, idWhereHistory, selectionArgs);
				break;
			case 5:
				retValue = db.update("databasehistory", values, selection, selectionArgs);
				break;
			case 6:
				String idWhereDBHistory = "_id=" + uri.getLastPathSegment();
				if (!TextUtils.isEmpty(selection)) {
					idWhereDBHistory += " AND (" + selection + ')';
				}
				retValue = db.update("databasehistory", values, idWhereDBHistory, selectionArgs);
				break;

			case 7:
				retValue = db.update("syncinf", values, selection, selectionArgs);
				break;
			case 8:
				String idWhere = "_id=" + uri.getLastPathSegment();
				if (!TextUtils.isEmpty(selection)) {
					idWhere += " AND (" + selection + ')';
				}
				retValue = db.update("syncinf", values, idWhere, selectionArgs);
				break;

			case 9:
				retValue = db.update("syncids", values, selection, selectionArgs);
				break;
			case 10:
				String idWhereDB = "_id=" + uri.getLastPathSegment();
				if (!TextUtils.isEmpty(selection)) {
					idWhereDB += " AND (" + selection + ')';
				}
				retValue = db.update("syncids", values, idWhereDB, selectionArgs);
				break;

			case 16:
				retValue = db.update("synclastoperation", values, selection, selectionArgs);
				break;
			case 17:
				String idWhereLastOp = "_id=" + uri.getLastPathSegment();
				if (!TextUtils.isEmpty(selection)) {
					idWhereLastOp += " AND (" + selection + ')';
				}
				retValue = db.update("synclastoperation", values, idWhereLastOp, selectionArgs);
				break;

			case 15:

				// Changes the shared record in place and returns 1. When no record exists, nothing
				// is created and 0 is returned.
				synchronized (lock) {
					if (currentSyncInfo != null) {
						retValue = 1;
						// As with insert, both dbId and syncMode must be present; a missing key
						// becomes a null that cannot be unboxed into the int fields.
						currentSyncInfo.dbId = values.getAsInteger("dbId");
						currentSyncInfo.syncMode = values.getAsInteger("syncMode");
					}

				}
				break;

			case 20:
				retValue = db.update("additionalfield", values, selection, selectionArgs);
				break;

			case 21:
				String idWhereAdditonalfield = "_id=" + uri.getLastPathSegment();
				if (!TextUtils.isEmpty(selection)) {
					idWhereAdditonalfield += " AND (" + selection + ')';
				}
				retValue = db.update("additionalfield", values, idWhereAdditonalfield, selectionArgs);
				break;
			case 22:
				retValue = db.update("syncaccounthistory", values, selection, selectionArgs);
				break;

			case 23:
				String idWhereAcHistory = "_id=" + uri.getLastPathSegment();
				if (!TextUtils.isEmpty(selection)) {
					idWhereAcHistory += " AND (" + selection + ')';
				}
				retValue = db.update("syncaccounthistory", values, idWhereAcHistory, selectionArgs);
				break;

			default:
				throw new IllegalArgumentException("Unknown URL " + uri);
		}

		return retValue;

	}
}
