package app.sync6;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import clock.TextComparator;

import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds one SELECT for the content provider: the tables, the WHERE conditions appended one by one
 * (joined with AND, each in parentheses) and their bound arguments. A new instance is used for
 * each query.
 */
public final class SyncHelper {
    private static final String TAG = "SyncHelper";

    private final Logger log;
    private final TextComparator textComparator;
    private String tables;
    private final StringBuilder where = new StringBuilder();
    private final List<String> whereArgs = new ArrayList<>();

    public SyncHelper(Logger log, TextComparator textComparator) {
        this.log = log;
        this.textComparator = textComparator;
    }

    /**
     * The FROM part: a table name, a comma-separated list or a join expression.
     */
    public void setTables(String tables) {
        this.tables = tables;
    }

    /**
     * Appends a condition; an empty or null one is ignored.
     */
    public void appendWhere(CharSequence condition) {
        if (TextUtils.isEmpty(condition)) {
            return;
        }
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(condition).append(')');
    }

    /**
     * Appends a condition with its '?' arguments, which are bound in the order they are appended.
     */
    public void appendWhereArgs(String condition, String... args) {
        appendWhere(condition);
        if (args != null) {
            Collections.addAll(whereArgs, args);
        }
    }

    /**
     * Runs SELECT projection FROM tables WHERE conditions GROUP BY groupBy ORDER BY sortOrder
     * LIMIT limit; null parts are left out and a null projection selects all columns.
     */
    public Cursor query(SQLiteDatabase db, String[] projection, String groupBy, String sortOrder, String limit) {
        String sql = SQLiteQueryBuilder.buildQueryString(false, tables, projection,
                where.length() > 0 ? where.toString() : null, groupBy, null, sortOrder, limit);
        return run(db, sql);
    }

    /**
     * Runs a query over joined tables. With joinCondition the conditions form the ON clause of the
     * join (a condition may close it and open the WHERE clause itself); otherwise they form the
     * WHERE clause.
     */
    public Cursor queryJoined(SQLiteDatabase db, String[] projection, String sortOrder, String limit, boolean joinCondition) {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (projection == null || projection.length == 0) {
            sql.append('*');
        } else {
            sql.append(TextUtils.join(", ", projection));
        }
        sql.append(" FROM ").append(tables);
        if (where.length() > 0) {
            sql.append(joinCondition ? " ON " : " WHERE ").append(where);
        }
        if (!TextUtils.isEmpty(sortOrder)) {
            sql.append(" ORDER BY ").append(sortOrder);
        }
        if (!TextUtils.isEmpty(limit)) {
            sql.append(" LIMIT ").append(limit);
        }
        return run(db, sql.toString());
    }

    private Cursor run(SQLiteDatabase db, String sql) {
        log.d(TAG, "query: %s", sql);
        return db.rawQuery(sql, whereArgs.toArray(new String[0]));
    }
}
