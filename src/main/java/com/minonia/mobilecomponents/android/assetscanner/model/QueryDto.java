/*
 * Holds the base fields of a media query, mainly six strings (album, artist, title, collection,
 * genre, item type), and caches a hash of their '#'-joined form. Setters of those strings raise
 * needsRehash, and hashCode recomputes only when that flag is set. readObject raises the flag
 * again after deserialization because the cached value is transient. Subclasses such as
 * ListQueryDto extend getContents and reuse the same flag and hash field.
 */
package com.minonia.mobilecomponents.android.assetscanner.model;

import android.text.TextUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public class QueryDto implements Serializable {

    public static final String TYPE_ARTISTS = "ARTISTS";
    public static final String TYPE_SONG = "SONG";
    public static final String TYPE_SONG_WITH_SPECIFIC_ARTIST = "SONG_WITH_SPECIFIC_ARTIST";
    public static final String TYPE_SONG_GROUP = "SONG_GROUP";
    public static final String TYPE_ALBUMS = "ALBUMS";
    public static final String TYPE_SONG_WITH_SPECIFIC_ALBUM = "SONG_WITH_SPECIFIC_ALBUM";
    public static final String TYPE_PLAYLISTS = "PLAYLISTS";
    public static final String TYPE_SONG_WITH_SPECIFIC_PLAYLIST = "SONG_WITH_SPECIFIC_PLAYLIST";
    public static final String TYPE_GENRES = "GENRES";
    public static final String TYPE_SONG_WITH_SPECIFIC_GENRE = "SONG_WITH_SPECIFIC_GENRE";
    public static final String TYPE_ALBUM_WITH_SPECIFIC_ARTIST = "ALBUM_WITH_SPECIFIC_ARTIST";
    public static final String TYPE_GALLERY = "GALLERY";
    public static final String TYPE_PICTURE_ITEM = "PICTURE_ITEM";
    public static final String TYPE_PICTURE_ITEM_FROM_PLAYLIST = "PICTURE_ITEM_FROM_PLAYLIST";
    public static final String TYPE_MOVIE = "MOVIE";
    public static final String TYPE_DOCUMENT = "DOCUMENT";
    public static final String TYPE_PICTURE = "PICTURE";
    /**
     * Starts true so the first hashCode call computes a value; it is serialized with the object,
     * which is why readObject forces it back on.
     */
    protected final AtomicBoolean needsRehash = new AtomicBoolean(true);
    protected boolean isForPrivateRepo;
    protected boolean isForObtaZo;
    /**
     * Transient, so it reads back as 0 after deserialization; volatile, so a value written by one
     * thread is visible to later readers.
     */
    protected transient volatile int hashCode;
    private String collectionName;
    private String artistName;
    private String albumName;
    private String typeOfItem;
    private String title;
    private String genreName;
    private boolean allowedCancelQuery;
    private boolean quietQuery;
    /**
     * Stays at -1 until a caller sets it; it takes no part in equality or hashing.
     */
    private int maxAllowedConcurrentQueries = -1;

    /**
     * Writes '#' before each of the six strings in fixed order and leaves null or empty ones
     * blank, so with all six blank the result is "######". Example: album "A" and type "SONG"
     * alone give "#A#####SONG". The capacity argument only sizes the builder.
     */
    protected StringBuilder getContents(final int initialCapacity) {
        final StringBuilder contents = new StringBuilder(initialCapacity);
        contents.append('#');
        if (!TextUtils.isEmpty(albumName)) {
            contents.append(albumName);
        }
        contents.append('#');
        if (!TextUtils.isEmpty(artistName)) {
            contents.append(artistName);
        }
        contents.append('#');
        if (!TextUtils.isEmpty(title)) {
            contents.append(title);
        }
        contents.append('#');
        if (!TextUtils.isEmpty(collectionName)) {
            contents.append(collectionName);
        }
        contents.append('#');
        if (!TextUtils.isEmpty(genreName)) {
            contents.append(genreName);
        }
        contents.append('#');
        if (!TextUtils.isEmpty(typeOfItem)) {
            contents.append(typeOfItem);
        }
        return contents;
    }

    /**
     * Compares the six strings with the null-safe TextUtils.equals; flags and
     * maxAllowedConcurrentQueries are ignored. A non-QueryDto argument falls to Object.equals,
     * which is identity and therefore false.
     */
    @Override
    public boolean equals(final Object o) {

        if (o instanceof QueryDto) {
            final QueryDto otherQueryDto = (QueryDto) o;
            return TextUtils.equals(albumName, otherQueryDto.albumName) && TextUtils
                .equals(artistName, otherQueryDto.artistName) && TextUtils
                .equals(title, otherQueryDto.title) && TextUtils
                .equals(collectionName, otherQueryDto.collectionName) && TextUtils
                .equals(genreName, otherQueryDto.genreName) && TextUtils
                .equals(typeOfItem, otherQueryDto.typeOfItem);
        } else {
            return super.equals(o);
        }
    }

    public String getAlbumName() {
        return albumName;
    }

    public boolean getAllowedCancelQuery() {
        return allowedCancelQuery;
    }

    public void setAllowedCancelQuery(boolean allowedCancelQuery) {
        this.allowedCancelQuery = allowedCancelQuery;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public String getGenreName() {
        return genreName;
    }

    public int getMaxAllowedConcurrentQueries() {
        return maxAllowedConcurrentQueries;
    }

    public void setMaxAllowedConcurrentQueries(int maxAllowedConcurrentQueries) {
        this.maxAllowedConcurrentQueries = maxAllowedConcurrentQueries;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeOfItem() {
        return typeOfItem;
    }

    /**
     * Hashes toString(), which here is the getContents string; a subclass that overrides toString
     * changes what is hashed unless it also overrides hashCode, as ListQueryDto does.
     */
    @Override
    public int hashCode() {
        boolean needToRehash = needsRehash.compareAndSet(true, false);
        if (needToRehash) {
            hashCode = toString().hashCode();
        }
        return hashCode;
    }

    public boolean isQuietQuery() {
        return quietQuery;
    }

    /**
     * @param a_mAlbumName set name of album to query
     */
    public void setAlbumName(final String a_mAlbumName) {
        needsRehash.set(true);
        albumName = a_mAlbumName;
    }

    public void setArtistName(final String a_mArtistName) {
        needsRehash.set(true);
        artistName = a_mArtistName;
    }

    public void setCollectionName(final String a_mCOllectionName) {
        needsRehash.set(true);
        collectionName = a_mCOllectionName;
    }

    public void setGenreName(final String a_mGenreName) {
        needsRehash.set(true);
        genreName = a_mGenreName;
    }

    /**
     * Leaves needsRehash alone because quietQuery is not in the contents string.
     */
    public void setQuietQuery(boolean quietQuery) {
        this.quietQuery = quietQuery;
    }

    public void setTitle(final String a_mOrderUid) {
        needsRehash.set(true);
        title = a_mOrderUid;
    }

    public void setTypeOfItem(final String a_mTypeOfItem) {
        needsRehash.set(true);
        typeOfItem = a_mTypeOfItem;
    }

    @Override
    public String toString() {
        return getContents(64).toString();
    }

    /**
     * After the default restore, hashCode is 0 and the flag may have been saved as false; raising
     * it makes the next hashCode rebuild from the restored strings instead of returning 0.
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        needsRehash.set(true);
    }

}
