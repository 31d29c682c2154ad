/*
 * Persists which chunks of each file have been uploaded, as rows of file checksum, content token
 * and chunk index in the chunkprogress table. Each public method is synchronized on the instance,
 * and apart from delete with a null checksum, it opens a database handle and closes it in finally.
 * SQLException failures are logged, not rethrown. Chunks are written one row at a time as they
 * finish, then read back per file or as a distinct checksum list. Rows can be deleted for one file
 * or for all files.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.SparseArray;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import progress.ProgressDatabaseHelper;

import java.util.HashSet;
import java.util.Set;

public final class QueueProgressStorage {
  private static final String TAG = "QueueProgressStorage";

  private final Logger logger;

  private final ProgressDatabaseHelper databaseHelper;

  public QueueProgressStorage(Context context, Logger LOG) {
    this.logger = LOG;
    this.databaseHelper = new ProgressDatabaseHelper(context);
  }

  /**
   * Compiles a new statement on each call and binds checksum, token and index in column order. The
   * finally block closes the statement even when binding or inserting throws, and the exception
   * still reaches the caller.
   */
  private void insertChunkProgress(SQLiteDatabase db, String fileChecksum, String token,
      int chunkIndex) {
    logger.d(TAG, "Compiling insert (fileChecksum=%s, contentToken=%s, chunkIndex=%d)", fileChecksum, token, chunkIndex);
    SQLiteStatement statement = db.compileStatement("insert into chunkprogress (file_checksum, content_token, chunk_index) values (?,?,?)");
    try {
      logger.d(TAG, "Binding params to insert  (fileChecksum=%s, contentToken=%s, chunkIndex=%d)", fileChecksum, token, chunkIndex);
      statement.bindString(1, fileChecksum);
      statement.bindString(2, token);
      statement.bindLong(3, chunkIndex);
      long index = statement.executeInsert();
      // executeInsert returns -1 when no row was inserted. That case is only logged and the
      // bindings cleared, so storeChunk still completes without an error.
      if (0 > index) {
        logger.d(TAG, "Invalid insert return value for  (fileChecksum=%s, contentToken=%s, chunkIndex=%d)", fileChecksum, token, chunkIndex);
        statement.clearBindings();
      }
    } finally {
      statement.close();
    }
  }

  public synchronized void delete(String checkSum) {
    if (checkSum == null) {
      logger.d(TAG, "delete called with null checksum ");
      return;
    }
    logger.d(TAG, "delete starts for checksum : %s ", checkSum);
    long start = System.currentTimeMillis();
    SQLiteDatabase db = null;
    try {
      db = openDatabase(true);
      deleteByChecksum(db, checkSum);
    } catch (SQLException e) {
      logger.e(TAG, "exception while deleting : %s , exception : %s ", checkSum, e.getMessage());
    } finally {
      if (db != null) {
        db.close();
      }
    }
    logger.d(TAG, "delete took %d ms", System.currentTimeMillis() - start);
  }

  public synchronized void deleteAll() {
    logger.d(TAG, "deleteAll starts");
    long start = System.currentTimeMillis();
    SQLiteDatabase db = null;
    try {
      db = openDatabase(true);
      db.delete("chunkprogress", null, null);
    } catch (SQLException e) {
      logger.e(TAG, "exception while clearing progress db, exception  : %s",
          e.getMessage());
    } finally {
      if(db != null) {
        db.close();
      }
    }
    logger.d(TAG, "delete took %d ms", System.currentTimeMillis() - start);
  }

  /**
   * Removes the rows whose file_checksum equals the argument and returns how many were removed, a
   * count that delete ignores. The caller supplies a writable handle and closes it.
   */
  final int deleteByChecksum(SQLiteDatabase db, String checkSum) {
    return db.delete("chunkprogress", String.format("%s = ?", "file_checksum"),
        new String[]{checkSum});
  }

  /**
   * Returns an open handle that the caller must close; true picks the writable database and false
   * the readable one.
   */
  final SQLiteDatabase openDatabase(boolean forWrite) {
    long start = System.currentTimeMillis();
    SQLiteDatabase db = forWrite ? databaseHelper.getWritableDatabase() : databaseHelper.getReadableDatabase();
    logger.d(TAG, "- opening db took %d ms", com.google.android.gms.internal.cast.a_2.a(start));
    return db;
  }

  public synchronized void readChunkTokens(ChunkUploadState progress) {
    logger.d(TAG, "read starts");
    long start = System.currentTimeMillis();
    Cursor cursor = null;
    SQLiteDatabase db = null;
    try {
      db = openDatabase(false);
      String query = String.format("%s = ?", "file_checksum");
      String fileChecksum = progress.getFileChecksum();
      String[] vars = {fileChecksum};
      // Sorting by chunk_index ascending means each append adds a key larger than all before it,
      // the case SparseArray.append handles without searching. For example, rows for chunks 3, 0
      // and 1 arrive as 0, 1, 3.
      cursor = db.query("chunkprogress", ProgressDatabaseHelper.Columns.PROJECTION, query, vars, null, null,
          "chunk_index ASC");
      SparseArray<String> contentToken = new SparseArray();
      while (cursor != null && cursor.moveToNext()) {
        try {
          int index = cursor.getInt(cursor.getColumnIndex("chunk_index"));
          String token = cursor.getString(cursor.getColumnIndex("content_token"));
          logger.d(TAG, "retrieving content token for index : %d , : %s", index, token);
          contentToken.append(index, token);
        } catch (Exception e) {
          logger.e(TAG, "exception while reading  : %s", e.getMessage());
          // A bad row becomes an SQLException that the outer catch logs. setContentTokens is then
          // skipped, so progress keeps its previous tokens.
          throw new android.database.SQLException("Column value could not be read");
        }
      }
      // Replaces the tokens wholesale, so a file with no stored rows ends up with an empty array.
      progress.setContentTokens(contentToken);
    } catch (SQLException e) {
      logger.e(TAG, "exception during db read : %s", e.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if(db != null) {
        db.close();
      }
    }
    logger.d(TAG, "read took %d ms (incl. DataProcessor time)", System.currentTimeMillis() - start);
  }

  public synchronized Set<String> readChecksumList() {
    logger.d(TAG, "readCheckSumList starts");
    long start = System.currentTimeMillis();
    Cursor cursor = null;
    SQLiteDatabase db = null;
    Set<String> checkSumList = new HashSet<>();
    try {
      db = openDatabase(false);
      // The first argument asks for distinct rows, so each checksum appears once even though a
      // file has one row per stored chunk.
      cursor = db.query(true, "chunkprogress", ProgressDatabaseHelper.Columns.CHECKSUM_PROJECTION, null, null, null, null, null, null);
      while (cursor != null && cursor.moveToNext()) {
        try {
          String checkSum = cursor.getString(cursor.getColumnIndex("file_checksum"));
          checkSumList.add(checkSum);
        } catch (Exception e) {
          logger.e(TAG, "exception while reading checksum values : %s", e.getMessage());
          // The catch below logs this, and the method still returns the checksums gathered so far,
          // never null.
          throw new android.database.SQLException("Column value could not be read");
        }
      }
    } catch (SQLException e) {
      logger.e(TAG, "exception during db read : %s", e.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    logger.d(TAG, "read took %d ms ", System.currentTimeMillis() - start);
    return checkSumList;
  }

  /**
   * Records one finished chunk under the state's checksum, running a full open, insert and close
   * cycle for each chunk.
   */
  public synchronized void storeChunk(ChunkUploadState transferProgress, TransportCallback.ChunkRef result) {
    logger.d(TAG, "store starts");
    long start = System.currentTimeMillis();
    SQLiteDatabase db = null;
    try {
      db = openDatabase(true);
      String checksum = transferProgress.getFileChecksum();
      String token = result.getToken();
      int index = result.getIndex();
      insertChunkProgress(db, checksum, token, index);
    } catch (SQLException | IllegalArgumentException e) {
      logger.e(TAG, "exception while writing to db", e.getMessage());
    } finally {
      if (db != null) {
        db.close();
      }
    }
    logger.d(TAG, "store took %d ms", System.currentTimeMillis() - start);
  }
}
