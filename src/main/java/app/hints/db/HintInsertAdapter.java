package app.hints.db;

import androidx.room.RoomDatabase;
import androidx.room.f_2;

final class HintInsertAdapter extends f_2 {
    @Override
    public final void d(j2.f_2 acquire, Object value) {
        SearchHintEntry searchHintEntry = (SearchHintEntry) value;
        // Index 1 is the only placeholder; a null name goes through N0 instead of k0.
        if (searchHintEntry.getName() == null) {
            acquire.N0(1);
        } else {
            acquire.k0(1, searchHintEntry.getName());
        }
    }

    HintInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // A conflicting row is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `hints` (`name`) VALUES (?)";
    }
}
