package app.hints.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.f_2;
import androidx.room.o;
import androidx.room.q_2;

import java.util.ArrayList;
import java.util.List;

public final class HintsDaoImpl implements SearchHintStore {
    private final RoomDatabase database;
    private final f_2<SearchHintEntry> insertAdapter;
    private final q_2 clearStatement;

    public HintsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new HintInsertAdapter(roomDatabase);
        this.clearStatement = new HintClearStatement(roomDatabase);
    }

    @Override
    public final void clear() {
        // i() and c(acquire) sit in finally, so they run even when q() or w() throws. w() is
        // skipped on failure.
        this.database.d();
        j2.f_2 acquire = this.clearStatement.a();
        this.database.e();
        try {
            acquire.q();
            this.database.w();
        } finally {
            this.database.i();
            this.clearStatement.c(acquire);
        }
    }

    @Override
    public final void setItems(List<SearchHintEntry> list) {
        this.database.d();
        this.database.e();
        try {
            // Entries go through the adapter's INSERT OR REPLACE, so a conflicting row is replaced
            // instead of failing.
            this.insertAdapter.e(list);
            this.database.w();
        } finally {
            this.database.i();
        }
    }

    @Override
    public final List<SearchHintEntry> getItems() {
        o acquire = o.c("SELECT * FROM hints", 0);
        this.database.d();
        Cursor query = this.database.v(acquire);
        try {
            int columnIndexOrThrow = i2.b_2.a(query, "name");
            ArrayList<SearchHintEntry> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String str;
                // A NULL name column becomes an entry with a null name instead of being skipped.
                if (query.isNull(columnIndexOrThrow)) {
                    str = null;
                } else {
                    str = query.getString(columnIndexOrThrow);
                }
                arrayList.add(new SearchHintEntry(str));
            }
            return arrayList;
        } finally {
            // Cursor and query are released in finally, including when reading throws.
            query.close();
            acquire.release();
        }
    }

}
