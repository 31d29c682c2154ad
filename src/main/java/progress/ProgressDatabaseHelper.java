package progress;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for the chunkprogress table, which keeps the content token of every uploaded chunk
 * under its file checksum and chunk index, so an interrupted chunked upload can be resumed.
 */
public class ProgressDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "chunkprogress.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Column sets used when querying the chunkprogress table.
     */
    public static final class Columns {
        public static final String FILE_CHECKSUM = "file_checksum";
        public static final String CONTENT_TOKEN = "content_token";
        public static final String CHUNK_INDEX = "chunk_index";

        /** Columns read when restoring the tokens of one file. */
        public static final String[] PROJECTION = {CHUNK_INDEX, CONTENT_TOKEN};

        /** Columns read when listing the files that have stored chunks. */
        public static final String[] CHECKSUM_PROJECTION = {FILE_CHECKSUM};

        private Columns() {
        }
    }

    public ProgressDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chunkprogress (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "file_checksum TEXT NOT NULL,content_token TEXT,chunk_index INTEGER);");
        db.execSQL("CREATE INDEX chunkprogress_index_file_checksum ON chunkprogress (file_checksum);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Stored chunk progress is only a resume aid, so any version change starts over empty.
        db.execSQL("DROP TABLE IF EXISTS chunkprogress");
        db.execSQL("DROP INDEX IF EXISTS chunkprogress_index_file_checksum");
        onCreate(db);
    }
}
