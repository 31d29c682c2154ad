/*
 * Resolves MediaStore audio content URIs for artists, genres and playlists, closes cursors, and
 * tells whether a query asks for songs. Each URI method first asks the StorageHandler for a base
 * content URI and returns null when it has none. The name-based methods scan the rows of a
 * MediaStore query for an exact, case-sensitive name match and take the _id of the first matching
 * row. They close the cursor whether or not a match is found. The id-based methods append the
 * given id without running any query.
 */
package app.media.query;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.minonia.mobilecomponents.android.assetscanner.model.QueryDto;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

public final class MediaQueryHelper
{
    private final StorageHandler storage;

    public MediaQueryHelper(StorageHandler storageHandler)
    {
        this.storage = storageHandler;
    }

    /**
     * Tolerates null and already closed cursors, so it can run in finally blocks and over arrays
     * with empty slots.
     */
    public final void closeCursor(Cursor cursor)
    {
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @SuppressLint(value = {"Range"})
    public final Uri getArtistAlbumsUri(Context context, String artistName)
    {
        Uri artistsUri = storage.getContentUri(MediaStore.Audio.Artists.class);
        if (artistsUri == null) {
            return null;
        }

        Cursor cursor = context.getContentResolver().query(artistsUri, new String[] {"artist", "_id"}, null, null, null);
        if (cursor == null) {
            return null;
        }

        String artistId = null;
        try {
            // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop body never
            // runs and artistId stays null.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Calling equals on artistName means a null name throws NullPointerException,
                // while a null artist column simply does not match. Only the first matching row
                // counts.
                if (artistName.equals(cursor.getString(cursor.getColumnIndexOrThrow("artist")))) {
                    artistId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    break;
                }
                cursor.moveToNext();
            }
        } finally {
            closeCursor(cursor);
        }
        if (artistId == null) {
            return null;
        }
        // For a base URI B and an artist id of 7, this returns B/7/albums.
        return Uri.parse(artistsUri + "/" + artistId + "/albums");
    }

    @SuppressLint(value = {"Range"})
    public final Uri getGenreMembersUri(Context context, String s)
    {
        Uri genresUri = storage.getContentUri(MediaStore.Audio.Genres.class);
        if (genresUri == null) {
            return null;
        }

        Cursor cursor = context.getContentResolver().query(genresUri, new String[] { "_id", "name" }, null, null, null);
        if (cursor == null) {
            return null;
        }

        String genreId = null;
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Same scan as for artists, matching on the name column; a null s throws
                // NullPointerException.
                if (s.equals(cursor.getString(cursor.getColumnIndexOrThrow("name")))) {
                    genreId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    break;
                }
                cursor.moveToNext();
            }
        } finally {
            this.closeCursor(cursor);
        }
        if (genreId == null) {
            return null;
        }
        // For a base URI B and a genre id of 12, this returns B/12/members.
        return Uri.parse(genresUri + "/" + genreId + "/members");
    }

    public final Uri getGenreMembersUriById(String str)
    {
        Uri genresUri = storage.getContentUri(MediaStore.Audio.Genres.class);
        if (genresUri != null) {
            // The id is not checked against the store; a null str becomes the literal segment
            // "null".
            return Uri.parse(genresUri + "/" + str + "/members");
        }
        else {
            return null;
        }
    }

    /**
     * The members URI of the playlist with the given id, built like getGenreMembersUriById. The id
     * is appended as given; only a missing playlists URI gives null.
     */
    public final Uri getPlaylistMembersUri(String playlistId)
    {
        Uri playlistsUri = storage.getContentUri(MediaStore.Audio.Playlists.class);
        if (playlistsUri != null) {
            return Uri.parse(playlistsUri + "/" + playlistId + "/members");
        }
        else {
            return null;
        }
    }

    /**
     * True only for the five SONG type strings listed. A null type gives false, while a null
     * queryDto throws.
     */
    public final boolean isSongQuery(QueryDto queryDto)
    {
        return "SONG".equals(queryDto.getTypeOfItem()) ||
                "SONG_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem()) ||
                "SONG_WITH_SPECIFIC_ARTIST".equals(queryDto.getTypeOfItem()) ||
                "SONG_WITH_SPECIFIC_GENRE".equals(queryDto.getTypeOfItem()) ||
                "SONG_WITH_SPECIFIC_PLAYLIST".equals(queryDto.getTypeOfItem());

    }

    /**
     * A null array throws, but null entries inside it are skipped by closeCursor.
     */
    public final void closeCursors(Cursor[] cursorArr)
    {
        for (Cursor cursor : cursorArr) {
            closeCursor(cursor);
        }
    }
}
