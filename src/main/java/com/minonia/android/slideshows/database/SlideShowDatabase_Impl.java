package com.minonia.android.slideshows.database;

import androidx.room.RoomDatabase;
import androidx.room.j_2;
import androidx.room.n_2;

import i2.d_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import slideshow.SlideShowItemDao;
import slideshow.SlideShowItemDaoImpl;

/**
 * Room database with the single table slideShowItems and one DAO that is created lazily.
 */
public final class SlideShowDatabase_Impl extends SlideShowDatabase {
    private volatile SlideShowItemDaoImpl slideShowDao;

    @Override
    protected final j_2 g() {
        // Both maps start empty, so slideShowItems is the only name passed along.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> setMap = new HashMap<>(0);
        return new j_2(this, hashMap, setMap, "slideShowItems");
    }

    @Override
    protected final j2.c_2 h(androidx.room.c_2 configuration) {
        n_2 openHelper = new n_2(configuration, new n_2.a_2(1) {
            @Override
            public final void a(j2.b_2 db) {
                // identifier is the sole primary key, so there is at most one row per identifier.
                // uri is required and type may be null. IF NOT EXISTS leaves an existing table and
                // its rows untouched.
                db.n("CREATE TABLE IF NOT EXISTS `slideShowItems` (`uri` TEXT NOT NULL, `identifier` TEXT NOT NULL, `type` TEXT, PRIMARY KEY(`identifier`))");
                db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay identical to the first hash passed to the helper below.
                // INSERT OR REPLACE keeps a single row for the fixed id.
                db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f0c293e0242e6cb7d23eab389d935de5')");
            }

            @Override
            public final void b(j2.b_2 db) {
                // Every stored slideshow item is lost at this step.
                db.n("DROP TABLE IF EXISTS `slideShowItems`");
                if (SlideShowDatabase_Impl.this.f != null) {
                    int size = SlideShowDatabase_Impl.this.f.size();
                    for (int i = 0; i < size; i++) {
                        // Entries of f are only cast and null-checked here. A null entry throws
                        // NullPointerException.
                        Objects.requireNonNull((RoomDatabase.b_2) SlideShowDatabase_Impl.this.f.get(i));
                    }
                }
            }

            @Override
            protected final void c() {
                if (SlideShowDatabase_Impl.this.f != null) {
                    int size = SlideShowDatabase_Impl.this.f.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull((RoomDatabase.b_2) SlideShowDatabase_Impl.this.f.get(i));
                    }
                }
            }

            @Override
            public final void d(j2.b_2 db) {
                // a is assigned first, so it already holds db while t(db) and the callbacks in f
                // run.
                SlideShowDatabase_Impl.this.a = db;
                SlideShowDatabase_Impl.this.t(db);
                if (SlideShowDatabase_Impl.this.f != null) {
                    int size = SlideShowDatabase_Impl.this.f.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.b_2) SlideShowDatabase_Impl.this.f.get(i)).a(db);
                    }
                }
            }

            // Compares the expected table layout with the one found in the database.
            @Override
            protected final n_2.b_2 g(j2.b_2 db) {
                // These entries must mirror the CREATE TABLE statement above: uri and identifier
                // are non-null, type is nullable, and identifier is the only key column. Changing
                // one side without the other makes this check fail.
                HashMap<String, d_2.a_2> columns = new HashMap<>(3);
                columns.put("uri", new d_2.a_2("uri", "TEXT", true, 0, null, 1));
                columns.put("identifier", new d_2.a_2("identifier", "TEXT", true, 1, null, 1));
                columns.put("type", new d_2.a_2("type", "TEXT", false, 0, null, 1));
                HashSet<d_2.b_2> foreignKeys = new HashSet<>(0);
                HashSet<d_2.d_3> indices = new HashSet<>(0);
                d_2 expected = new d_2("slideShowItems", columns, foreignKeys, indices);
                d_2 found = d_2.a(db, "slideShowItems");
                // Only an equal layout passes. Otherwise the result is false, with both layouts in
                // the message.
                if (expected.equals(found)) {
                    return new n_2.b_2(true, null);
                }
                return new n_2.b_2(false, "slideShowItems(com.minonia.android.slideshows.model.SlideshowItem).\n Expected:\n" + expected + "\n Found:\n" + found);
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(j2.b_2 db) {
                i2.c_2.a(db);
            }
        }, "f0c293e0242e6cb7d23eab389d935de5", "0566d82fa834e7c353db9a5e91eab92f");
        j2.c_2.b_2.a_2 builder = j2.c_2.b_2.a(configuration.b);
        builder.c(configuration.c);
        builder.b(openHelper);
        return configuration.a.a(builder.a());
    }

    @Override
    public final List j() {
        return Arrays.asList(new h2.b_2[0]);
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> o() {
        HashMap hashMap = new HashMap();
        // SlideShowItemDao is listed with no extra type dependencies.
        hashMap.put(SlideShowItemDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final SlideShowItemDao slideShowDao() {
        SlideShowItemDaoImpl slideShowItemDaoImpl;
        // This fast path skips locking once the DAO exists. The volatile field makes the published
        // instance visible to other threads.
        if (this.slideShowDao != null) {
            return this.slideShowDao;
        }
        synchronized (this) {
            // Rechecking under the lock ensures that concurrent first calls still create only one
            // SlideShowItemDaoImpl.
            if (this.slideShowDao == null) {
                this.slideShowDao = new SlideShowItemDaoImpl(this);
            }
            slideShowItemDaoImpl = this.slideShowDao;
        }
        return slideShowItemDaoImpl;
    }

    @Override
    public final Set<Class<? extends h2.a_2>> n() {
        return new HashSet();
    }
}
