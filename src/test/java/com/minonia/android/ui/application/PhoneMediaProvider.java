/*
 * Keeps one in-memory SQLite table of files plus album and artist views over its audio rows, and
 * answers media uris by mapping each uri to a table, a condition and bind arguments. Any query,
 * update, delete or file open on the files table also adds a condition that limits rows to the
 * app's own and to kinds it has permission to read. Rows come from the app's inserts and from
 * add(), and describe() fills the columns derived from the file in both cases. Insert, add, update
 * and delete notify the observers of the changed collection and of all files, and a generation
 * counter increases with each described or updated row. The data methods are synchronized on the
 * provider; openFile holds the lock only for its row lookup.
 */
package com.minonia.android.ui.application;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The phone's media store for the start command (Robolectric's phone has none): one SQLite table of the files on the
 * phone's storage with the media store's columns, under the "media" authority. Its paths answer as the system's do:
 * {@code <volume>/images|video|audio/media[/id]}, {@code file}, {@code downloads}, {@code audio/albums},
 * {@code audio/artists[/id/albums]}, {@code audio/genres[/id/members]}, {@code audio/playlists} and the thumbnails
 * (genres, playlists and thumbnails are empty). The "external" volumes hold the phone's files, "internal" none. A row
 * inserted by the app gets its file under the storage's root at its relative path, which the app writes through the
 * row's uri; deleting a row deletes its file. Each change is announced to the observers of its collection. Without
 * the permission to read a kind of media, the app sees only its own files of that kind.
 */
public final class PhoneMediaProvider extends ContentProvider {
    /**
     * Flag columns default to 0 and volume_name to external_primary, so rows that leave them unset
     * still match conditions such as is_download=1 or volume_name<>'internal'.
     */
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
            + " mime_type TEXT, media_type INTEGER NOT NULL DEFAULT 0, relative_path TEXT, bucket_id INTEGER,"
            + " bucket_display_name TEXT, volume_name TEXT NOT NULL DEFAULT 'external_primary', date_added INTEGER,"
            + " date_modified INTEGER, datetaken INTEGER, date_expires INTEGER, _size INTEGER, width INTEGER, height INTEGER,"
            + " resolution TEXT, orientation INTEGER NOT NULL DEFAULT 0, duration INTEGER, is_pending INTEGER NOT NULL DEFAULT 0,"
            + " is_trashed INTEGER NOT NULL DEFAULT 0, is_favorite INTEGER NOT NULL DEFAULT 0, is_download INTEGER NOT NULL DEFAULT 0,"
            + " is_music INTEGER NOT NULL DEFAULT 0, is_alarm INTEGER NOT NULL DEFAULT 0, is_notification INTEGER NOT NULL DEFAULT 0,"
            + " is_ringtone INTEGER NOT NULL DEFAULT 0, is_podcast INTEGER NOT NULL DEFAULT 0, is_audiobook INTEGER NOT NULL DEFAULT 0,"
            + " is_recording INTEGER NOT NULL DEFAULT 0, artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER,"
            + " album_artist TEXT, composer TEXT, genre TEXT, genre_id INTEGER, year INTEGER, track INTEGER,"
            + " owner_package_name TEXT, description TEXT, document_id TEXT, instance_id TEXT, generation_added INTEGER,"
            + " generation_modified INTEGER, parent INTEGER, mini_thumb_magic INTEGER, bookmark INTEGER, tags TEXT,"
            + " category TEXT, language TEXT, isprivate INTEGER, latitude REAL, longitude REAL";
    /**
     * Every thumbnail column is typed TEXT; nothing here adds rows to this table.
     */
    private static final String[] THUMBNAIL_COLUMNS = {"_id", "_data", "image_id", "video_id", "kind", "width", "height"};

    /**
     * In memory only: rows last as long as this provider instance.
     */
    private SQLiteDatabase db;
    /**
     * Increased once for each row that describe() fills and once for each update call, so
     * generation values rise across all changes.
     */
    private long generation;

    @Override
    public boolean onCreate() {
        // A null path makes SQLiteDatabase create an in-memory database.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (" + COLUMNS + ")");
        // media_type=2 is MediaStore's audio type; each album_id gives one album row, with song
        // counts and year range taken from its tracks.
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album_id, album, album AS album_key, artist, artist_id,"
                + " NULL AS album_art, COUNT(*) AS numsongs, COUNT(*) AS number_of_songs, MIN(year) AS minyear,"
                + " MAX(year) AS maxyear, volume_name FROM files WHERE media_type=2 GROUP BY album_id");
        // One row per artist_id, counting that artist's distinct albums and tracks.
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, artist AS artist_key,"
                + " COUNT(DISTINCT album_id) AS number_of_albums, COUNT(*) AS number_of_tracks, volume_name"
                + " FROM files WHERE media_type=2 GROUP BY artist_id");
        // Genres and playlists stay empty, because insert accepts only the files table.
        db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT, volume_name TEXT)");
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT, _data TEXT, date_added INTEGER,"
                + " date_modified INTEGER, volume_name TEXT)");
        // join puts " TEXT, " between names, so the table's columns are "_id TEXT, _data TEXT, …,
        // height TEXT, volume_name TEXT".
        db.execSQL("CREATE TABLE thumbnails (" + String.join(" TEXT, ", THUMBNAIL_COLUMNS) + " TEXT, volume_name TEXT)");
        return true;
    }

    /** What a path names: the table, the condition on its rows (with its arguments) and the media type of a new row. */
    private static final class Target {
        String table = "files";
        final StringBuilder where = new StringBuilder();
        final List<String> args = new ArrayList<>();
        /**
         * Stays NONE unless the path names images, video or audio media; insert then derives the
         * type from the mime type.
         */
        int mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        /**
         * Null for thumbnails, albums, artists, genres and playlists, which is how insert rejects
         * them.
         */
        Uri collection;

        /**
         * Conditions are joined with AND and values become string bind arguments in the order they
         * were given. For example, the volume condition followed by and("media_type=?", 1) gives
         * "volume_name<>'internal' AND media_type=?" with the arguments ["1"].
         */
        Target and(String condition, Object... values) {
            where.append(where.length() == 0 ? "" : " AND ").append(condition);
            for (Object value : values) args.add(String.valueOf(value));
            return this;
        }
    }

    private static Target target(Uri uri) {
        List<String> s = uri.getPathSegments();
        // With fewer than two segments the uri names no volume and kind.
        if (s.size() < 2) throw new IllegalArgumentException("unknown media uri " + uri);
        Target t = new Target();
        String volume = s.get(0);
        // Any volume other than "internal" (external, external_primary and so on) matches every
        // row that is not internal.
        t.and(volume.equals(MediaStore.VOLUME_INTERNAL) ? "volume_name='internal'" : "volume_name<>'internal'");
        String kind = s.get(1), sub = s.size() > 2 ? s.get(2) : "";
        // The id's position in the path: 3 after volume/kind/sub, 2 for file and downloads.
        int id = 3;
        if (kind.equals("file") || kind.equals("downloads")) {
            t.collection = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
            if (kind.equals("downloads")) t.and("is_download=1");
            id = 2;
        } else if (sub.equals("thumbnails")) {
            t.table = "thumbnails";
        } else if (kind.equals("audio") && sub.equals("albums")) {
            t.table = "albums";
        } else if (kind.equals("audio") && sub.equals("artists")) {
            t.table = "artists";
            if (s.size() > 4 && s.get(4).equals("albums")) {
                t.table = "albums";
                // Returns early, so the artist id in segment 3 is not also applied as a row _id.
                return t.and("artist_id=?", s.get(3));
            }
        } else if (kind.equals("audio") && (sub.equals("genres") || sub.equals("playlists"))) {
            t.table = sub;
            // "0" is false for every row, so member lists come back empty.
            if (s.size() > 4) return t.and("0"); // their members: no genre or playlist has any
        } else if (sub.equals("media")) {
            t.mediaType = kind.equals("images") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    : kind.equals("video") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    : kind.equals("audio") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO : -1;
            // Any other kind under "media" gives -1 and is rejected.
            if (t.mediaType < 0) throw new IllegalArgumentException("unknown media uri " + uri);
            t.collection = kind.equals("images") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : kind.equals("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            t.and("media_type=?", t.mediaType);
        } else {
            throw new IllegalArgumentException("unknown media uri " + uri);
        }
        // A segment that is not a number throws NumberFormatException; on the albums and artists
        // views _id is their album or artist id.
        if (s.size() > id) t.and("_id=?", Long.parseLong(s.get(id)));
        return t;
    }

    /** Rows of the files table are the app's own or of a kind it may read. */
    private String readable() {
        // The package name goes into the SQL text itself, not into a bind argument.
        String own = "owner_package_name='" + getContext().getPackageName() + "'";
        List<String> kinds = new ArrayList<>();
        if (allowed(android.Manifest.permission.READ_MEDIA_IMAGES)) kinds.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        if (allowed(android.Manifest.permission.READ_MEDIA_VIDEO)) kinds.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        if (allowed(android.Manifest.permission.READ_MEDIA_AUDIO)) kinds.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO));
        // Full storage permissions give "1", which matches every row and overrides the per-kind
        // list.
        if (allowed(android.Manifest.permission.READ_EXTERNAL_STORAGE) || allowed(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            return "1";
        }
        // With only image reading allowed this gives "(owner_package_name='<pkg>' OR media_type IN
        // (1))".
        return kinds.isEmpty() ? own : "(" + own + " OR media_type IN (" + String.join(",", kinds) + "))";
    }

    private boolean allowed(String permission) {
        // Checks the binder caller's permissions during a call and this process's own otherwise.
        return getContext().checkCallingOrSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target t = target(uri);
        // Only files rows are filtered; the views and other tables answer in full.
        if (t.table.equals("files")) t.and(readable());
        SQLiteQueryBuilder query = new SQLiteQueryBuilder();
        query.setTables(t.table);
        // SQLiteQueryBuilder puts this condition before the caller's selection, so the target's
        // arguments must come first in the list, as they do.
        query.appendWhere(t.where);
        List<String> args = new ArrayList<>(t.args);
        if (selectionArgs != null) args.addAll(List.of(selectionArgs));
        // A "limit" query parameter on the uri is passed straight through as the SQL limit;
        // without one there is none.
        String limit = uri.getQueryParameter("limit");
        Cursor cursor = query.query(db, projection, selection, args.toArray(new String[0]), null, null, sortOrder, limit);
        // Ties the cursor to the uri, so the notifications from changed() reach it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public synchronized String getType(Uri uri) {
        Target t = target(uri);
        // A single files row answers with its stored mime type, or null when no row has that id;
        // readable() is not applied here.
        if (t.table.equals("files") && t.where.indexOf("_id=?") >= 0) {
            try (Cursor c = db.query("files", new String[]{"mime_type"}, t.where.toString(), t.args.toArray(new String[0]), null, null, null)) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }
        // Collections answer "vnd.android.cursor.dir/" plus image, video, audio or otherwise the
        // table name, for example "…/files" for the file uri.
        return "vnd.android.cursor.dir/" + (t.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ? "image"
                : t.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? "video"
                : t.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO ? "audio" : t.table);
    }

    /**
     * A new row as the app inserts one: its file lies under the storage's root at its relative path (by its kind's
     * folder when it names none) and is written through the returned uri.
     */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        Target t = target(uri);
        // Only the media collections and file or downloads accept inserts.
        if (!t.table.equals("files") || t.collection == null) throw new UnsupportedOperationException("insert into " + uri);
        // The row is a copy, so the caller's values stay as they were.
        ContentValues row = new ContentValues(values);
        String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        String mime = row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        if (mime == null && name != null) mime = mimeType(name);
        String relative = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        // The file's place comes from the given _data if set, else from the storage root plus the
        // relative path, else from Download for the downloads uri, else from the mime type's
        // default folder. Example: DISPLAY_NAME "a.jpg" into images gives image/jpeg and so
        // DCIM/Camera/a.jpg.
        File file = row.getAsString(MediaStore.MediaColumns.DATA) != null ? new File(row.getAsString(MediaStore.MediaColumns.DATA))
                : new File(new File(Environment.getExternalStorageDirectory(), relative != null ? relative
                : uri.getPathSegments().get(1).equals("downloads") ? Environment.DIRECTORY_DOWNLOADS : defaultFolder(mime)),
                name != null ? name : "file" + System.nanoTime());
        // A media collection fixes the type; file and downloads derive it from the mime type.
        describe(row, file, mime, t.mediaType != MediaStore.Files.FileColumns.MEDIA_TYPE_NONE ? t.mediaType : mediaType(mime));
        // describe() has just set relative_path, so it is never null here.
        row.put("is_download", uri.getPathSegments().get(1).equals("downloads") || row.getAsString("relative_path").startsWith(Environment.DIRECTORY_DOWNLOADS) ? 1 : 0);
        // Defaults the owner to the app, so readable() lets the app see its inserts without read
        // permissions.
        if (!row.containsKey("owner_package_name")) row.put("owner_package_name", getContext().getPackageName());
        // The parent folder exists before the app writes the file through the returned uri.
        file.getParentFile().mkdirs();
        // insertOrThrow throws on failure instead of returning -1.
        long id = db.insertOrThrow("files", null, row);
        // The returned uri lies in the kind's own collection: a jpg inserted through the file uri
        // comes back as images/media/<id>.
        Uri inserted = ContentUris.withAppendedId(collectionOf(row.getAsInteger("media_type")), id);
        changed(inserted);
        return inserted;
    }

    /** Adds a file that lies on the phone's storage, as the media scanner finds it; its date is when it was taken. */
    synchronized Uri add(File file, long taken, String owner) {
        ContentValues row = new ContentValues();
        String mime = mimeType(file.getName());
        // describe() sets date_added and datetaken from the current time and the file; the lines
        // below overwrite them with the taken time.
        describe(row, file, mime, mediaType(mime));
        if (row.getAsInteger("media_type") != MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) row.put("datetaken", taken);
        // date_added is in seconds while taken is in millis: taken 5000 gives 5.
        row.put("date_added", taken / 1000);
        row.put("is_download", row.getAsString("relative_path").startsWith(Environment.DIRECTORY_DOWNLOADS) ? 1 : 0);
        // A foreign owner hides the row from an app that lacks permission to read its kind.
        row.put("owner_package_name", owner);
        long id = db.insertOrThrow("files", null, row);
        Uri added = ContentUris.withAppendedId(collectionOf(row.getAsInteger("media_type")), id);
        changed(added);
        return added;
    }

    /** The columns the system derives from the file: names, folder, kind, size, dates and an image's size. */
    private void describe(ContentValues row, File file, String mime, int mediaType) {
        File folder = file.getAbsoluteFile().getParentFile();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // For <root>/DCIM/Camera/a.jpg the folder is <root>/DCIM/Camera, which gives "DCIM/Camera"
        // and then "DCIM/Camera/". A folder outside the root keeps its absolute path without its
        // leading slash.
        String relative = folder.getAbsolutePath().startsWith(root) ? folder.getAbsolutePath().substring(root.length()) : folder.getAbsolutePath();
        relative = relative.replaceFirst("^/", "");
        // Only the last extension is cut: "a.b.jpg" gives "a.b".
        String title = file.getName().contains(".") ? file.getName().substring(0, file.getName().lastIndexOf('.')) : file.getName();
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", file.getName());
        if (!row.containsKey("title")) row.put("title", title);
        row.put("mime_type", mime);
        row.put("media_type", mediaType);
        row.put("relative_path", relative.isEmpty() ? "" : relative + "/");
        // Hashing the lowercased folder path gives every file of one folder the same bucket,
        // whatever the case of the path.
        row.put("bucket_id", folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        row.put("bucket_display_name", folder.getName());
        long now = System.currentTimeMillis();
        // A file not yet written, as at insert, takes the current time.
        long modified = file.exists() ? file.lastModified() : now;
        if (!row.containsKey("date_added")) row.put("date_added", now / 1000);
        row.put("date_modified", modified / 1000);
        // datetaken is in millis, while date_added and date_modified are in seconds.
        if (!row.containsKey("datetaken") && mediaType != MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) row.put("datetaken", modified);
        row.put("_size", file.length());
        // generation_added and generation_modified start equal; an update later raises only the
        // second.
        row.put("generation_added", ++generation);
        row.put("generation_modified", generation);
        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE && file.exists()) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Decoding bounds only reads the image's size without allocating its pixels.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            // An undecodable file leaves outWidth at or below 0, so its row keeps no width, height
            // or resolution.
            if (bounds.outWidth > 0) {
                row.put("width", bounds.outWidth);
                row.put("height", bounds.outHeight);
                row.put("resolution", bounds.outWidth + "\u00d7" + bounds.outHeight);
            }
        }
        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
            // Untagged audio, as the system files it: an unknown artist, the folder as the album.
            row.put("is_music", 1);
            if (!row.containsKey("artist")) row.put("artist", MediaStore.UNKNOWN_STRING);
            if (!row.containsKey("album")) row.put("album", folder.getName());
            // One artist name always gives one artist_id; album_id mixes in the artist, so two
            // artists' folders of the same name form separate albums.
            row.put("artist_id", Math.abs(row.getAsString("artist").hashCode()));
            row.put("album_id", Math.abs((row.getAsString("album") + "/" + row.getAsString("artist")).hashCode()));
            if (!row.containsKey("duration")) row.put("duration", 0);
        }
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target t = target(uri);
        if (!t.table.equals("files")) throw new UnsupportedOperationException("update of " + uri);
        ContentValues row = new ContentValues(values);
        // One generation step covers every row this call updates.
        row.put("generation_modified", ++generation);
        // Overrides any date_modified the caller passed.
        row.put("date_modified", System.currentTimeMillis() / 1000);
        // where() adds readable(), so the app can update only rows it may read.
        String where = where(t, selection);
        List<String> args = args(t, selectionArgs);
        int count = db.update("files", row, where, args.toArray(new String[0]));
        // A file the app finished writing (no longer pending) gets its size.
        try (Cursor c = db.query("files", new String[]{"_id", "_data"}, where, args.toArray(new String[0]), null, null, null)) {
            while (c.moveToNext()) {
                // Each matched row's size is taken again from the file on disk; a missing file
                // gives 0.
                db.execSQL("UPDATE files SET _size=? WHERE _id=?", new Object[]{new File(c.getString(1)).length(), c.getLong(0)});
            }
        }
        // Observers are told only when a row changed.
        if (count > 0) changed(uri);
        return count;
    }

    /** The action of the system's screen that asks the user to let an app delete media items (their uris in its clip data). */
    static final String DELETE_REQUEST = "com.android.providers.media.action.DELETE_REQUEST";

    /** MediaStore.createDeleteRequest: the confirmation screen for the items, which the phone (StartApp) plays. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Any other method goes to ContentProvider's default.
        if (!"create_delete_request".equals(method)) return super.call(method, arg, extras);
        Intent confirm = new Intent(DELETE_REQUEST);
        // The clip data carries the uris of the items to delete.
        confirm.setClipData(extras.getParcelable("clip_data", android.content.ClipData.class));
        Bundle result = new Bundle();
        // The confirmation goes back as a PendingIntent for an activity under
        // MediaStore.EXTRA_RESULT, as the caller of createDeleteRequest expects.
        result.putParcelable(MediaStore.EXTRA_RESULT, android.app.PendingIntent.getActivity(getContext(), 0, confirm, android.app.PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        Target t = target(uri);
        if (!t.table.equals("files")) throw new UnsupportedOperationException("delete from " + uri);
        String where = where(t, selection);
        String[] args = args(t, selectionArgs).toArray(new String[0]);
        // Files are removed from disk before their rows, using the same condition, and delete's
        // result is ignored.
        try (Cursor c = db.query("files", new String[]{"_data"}, where, args, null, null, null)) {
            while (c.moveToNext()) new File(c.getString(0)).delete();
        }
        int count = db.delete("files", where, args);
        if (count > 0) changed(uri);
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path;
        // Only the row lookup holds the lock; opening the file happens outside it.
        synchronized (this) {
            Target t = target(uri);
            // Only a single files row, named by its id, can be opened.
            if (!t.table.equals("files") || t.where.indexOf("_id=?") < 0) throw new FileNotFoundException("no file at " + uri);
            // readable() applies, so a row the app may not read gives FileNotFoundException.
            try (Cursor c = db.query("files", new String[]{"_data"}, where(t, null), args(t, null).toArray(new String[0]), null, null, null)) {
                if (!c.moveToFirst()) throw new FileNotFoundException("no file at " + uri);
                path = c.getString(0);
            }
        }
        File file = new File(path);
        // parseMode("w") means write-only, create and truncate; the folders are created so the
        // create can succeed.
        if (mode.contains("w")) file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    private String where(Target t, String selection) {
        // Appends to t itself; readable() adds no bind arguments, so args(t, …) still matches the
        // placeholders.
        t.and(readable());
        // The caller's selection is wrapped in parentheses, so an OR in it cannot widen the
        // target's conditions.
        return selection == null || selection.isEmpty() ? t.where.toString() : "(" + t.where + ") AND (" + selection + ")";
    }

    private static List<String> args(Target t, String[] selectionArgs) {
        List<String> args = new ArrayList<>(t.args);
        if (selectionArgs != null) args.addAll(List.of(selectionArgs));
        return args;
    }

    /** Tells the observers of the row's collection and of all files, as the system's store does. */
    private void changed(Uri uri) {
        // The changed uri is told first, then the whole external files collection.
        getContext().getContentResolver().notifyChange(uri, null);
        getContext().getContentResolver().notifyChange(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), null);
    }

    private static Uri collectionOf(int mediaType) {
        // Documents and other non-media rows belong to the external files collection.
        return mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
    }

    static String mimeType(String name) {
        // The extension is lowercased, so "IMG.JPG" looks up "jpg"; a name without a dot looks up
        // an empty extension.
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // Android's map comes first, then the JDK's guess by name, then application/octet-stream.
        if (mime == null) mime = java.net.URLConnection.guessContentTypeFromName(name);
        return mime != null ? mime : "application/octet-stream";
    }

    static int mediaType(String mime) {
        return mime == null ? MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
                : mime.startsWith("image/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : mime.startsWith("video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : mime.startsWith("audio/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                : mime.startsWith("text/") || mime.startsWith("application/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT
                : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    }

    /** Where the phone's camera, music player or browser puts a file of the type. */
    static String defaultFolder(String mime) {
        // Images and video go to DCIM/Camera, audio to Music, and everything else to Download.
        int type = mediaType(mime);
        return type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE || type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                ? Environment.DIRECTORY_DCIM + "/Camera" : type == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_DOWNLOADS;
    }
}
