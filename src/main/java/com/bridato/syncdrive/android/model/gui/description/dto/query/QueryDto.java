/*
 * Serializable description of a query: a type string (such as one of the TYPE_ constants), album,
 * artist, title, collection and genre names, plus filter flags, concurrency and cancel settings
 * and a connection wrapper. Equality and the hash are built from only six of these fields.
 * getContents joins them with '#' separators, toString returns that text, and hashCode caches the
 * hash of that string. The cache is guarded by needsRehash, which the six synchronized setters and
 * readObject raise and hashCode clears. Any field added to getContents therefore needs its setter
 * to raise the flag too.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.network.ConnectionWrapper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public class QueryDto implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * These values are compared by content, and several differ from their constant names:
     * TYPE_ONLY_FILES holds RECENT, some values carry a TYPE_ prefix, and two contain spaces.
     * Compare against the constant rather than a hand-typed literal. Any value ending in SELECTED
     * makes isShareSelectedRelatedQuery return true.
     */
    public static final String TYPE_PICTURE_ALBUMS = "PICTURE_ALBUMS";
    public static final String TYPE_REPOSITORY = "REPOSITORY";
    public static final String TYPE_FOLDER = "FOLDER";
    public static final String TYPE_DOCUMENT = "DOCUMENT";
    public static final String TYPE_MOVIE = "MOVIE";
    public static final String TYPE_PICTURE = "PICTURE";
    public static final String TYPE_PICTURE_ITEM = "PICTURE_ITEM";
    public static final String TYPE_PICTURE_ITEM_FROM_PLAYLIST = "PICTURE_ITEM_FROM_PLAYLIST";
    public static final String TYPE_PICTURE_SCREENSHOTS_ALBUM = "PICTURE_SCREENSHOTS_ALBUM";
    public static final String TYPE_BROWSE_FOLDER = "BROWSE FOLDER";
    public static final String TYPE_NOT_SUPPORTED = "NOT SUPPORTED";
    public static final String TYPE_PICTURES_WITH_SPECIFIC_ALBUM = "PICTURES_WITH_SPECIFIC_ALBUM";
    public static final String TYPE_PICTURE_FAVORITES = "PICTURE_FAVORITES";

    public static final String TYPE_GALLERY_FAVORITES = "GALLERY_FAVORITES";
    public static final String TYPE_GALLERY = "GALLERY";
    public static final String TYPE_GALLERY_WITH_SPECIFIC_ALBUM = "GALLERY_WITH_SPECIFIC_ALBUM";
    public static final String TYPE_GALLERY_ALBUMS = "GALLERY_ALBUMS";
    public static final String TYPE_GALLERY_SCAN_PATH_ALBUMS = "GALLERY_SCAN_PATH_ALBUMS";
    public static final String TYPE_SCAN_PATH_ALBUMS_LIST = "SCAN_PATH_ALBUMS_LIST";
    public static final String TYPE_GALLERY_MAP = "GALLERY_MAP";
    public static final String TYPE_GALLERY_STORIES = "GALLERY_STORIES";
    public static final String TYPE_GALLERY_FLASHBACKS = "GALLERY_FLASHBACKS";
    public static final String TYPE_GALLERY_PRINT_FOLDER = "GALLERY_PRINT_FOLDER";
    public static final String TYPE_GALLERY_FAMILY_SHARE = "GALLERY_FAMILY_SHARE";
    public static final String TYPE_GALLERY_ALBUMS_SELECTED = "GALLERY_ALBUMS_SELECTED";
    public static final String TYPE_GALLERY_SELECTED = "GALLERY_SELECTED";
    public static final String TYPE_CONTACTS = "CONTACTS";
    public static final String TYPE_CALL_LOGS = "CALL_LOGS";
    public static final String TYPE_MESSAGES = "MESSAGES";
    public static final String TYPE_PASSWORD_MANAGER = "PASSWORD_MANAGER";

    public static final String TYPE_ONLY_FILES = "RECENT";
    public static final String TYPE_ALL = "ALL";
    public static final String TYPE_FAVORITES = "FAVORITES";
    public static final String TYPE_PICTURE_ALBUMS_SELECTED = "PICTURE_ALBUMS_SELECTED";

    public static final String TYPE_ALBUMS = "ALBUMS";
    public static final String TYPE_SONG = "SONG";
    public static final String TYPE_SONG_GROUP = "SONG_GROUP";
    public static final String TYPE_SONG_SELECTED = "SONG_SELECTED";
    public static final String TYPE_SONG_PLAYLIST_SELECTED = "SONG_PLAYLIST_SELECTED";

    public static final String TYPE_ALBUM_WITH_SPECIFIC_ARTIST = "ALBUM_WITH_SPECIFIC_ARTIST";
    public static final String TYPE_SONG_ALBUM_ART = "SONG_ALBUM_ART";
    public static final String TYPE_SONG_FAVORITES = "SONG_FAVORITES";
    public static final String TYPE_SONG_WITH_SPECIFIC_ALBUM = "SONG_WITH_SPECIFIC_ALBUM";
    public static final String TYPE_SONG_WITH_SPECIFIC_ARTIST = "SONG_WITH_SPECIFIC_ARTIST";
    public static final String TYPE_SONG_WITH_SPECIFIC_PLAYLIST_SELECTED = "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED";
    public static final String TYPE_SONG_WITH_SPECIFIC_PLAYLIST = "SONG_WITH_SPECIFIC_PLAYLIST";
    public static final String TYPE_SONG_WITH_SPECIFIC_GENRE = "SONG_WITH_SPECIFIC_GENRE";
    public static final String TYPE_DOCUMENT_FAVORITES = "DOCUMENT_FAVORITES";
    public static final String TYPE_DOCUMENT_SELECTED = "DOCUMENT_SELECTED";
    public static final String TYPE_VIDEO_FAVORITES = "VIDEO_FAVORITES";
    public static final String TYPE_VIDEO_SELECTED = "VIDEO_SELECTED";
    public static final String TYPE_GENRES = "GENRES";
    public static final String TYPE_ARTISTS = "ARTISTS";
    public static final String TYPE_PLAYLISTS = "PLAYLISTS";
    public static final String TYPE_COLLECTIONS = "COLLECTIONS";
    public static final String TYPE_MOVIES_WITH_SPECIFIC_COLLECTION = "MOVIES_WITH_SPECIFIC_COLLECTION";
    public static final String TYPE_VIDEO_PLAYLIST_SELECTED = "VIDEO_PLAYLIST_SELECTED";
    public static final String TYPE_VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED = "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED";
    public static final String TYPE_PICTURE_WITH_SPECIFIC_ALBUM_SLECTED = "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED";
    public static final String TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK = "TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK";
    public static final String TYPE_GALLERY_WITH_SPECIFIC_STORY = "TYPE_GALLERY_WITH_SPECIFIC_STORY";

    public static final String TYPE_STORY_WITH_SPECIFIC_SCENES = "TYPE_STORY_WITH_SPECIFIC_SCENES";
    public static final String TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES = "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES";
    public static final String TYPE_PICTURE_SELECTED = "PICTURE_SELECTED";

    public static final String TYPE_PLAY_NOW_ITEM = "PLAY_NOW_ITEM";
    public static final String TYPE_DOWNLOAD = "DOWNLOAD";
    public static final String TYPE_CACHE = "_CACHE";
    public static final String TYPE_SUFFIX_PREVIEW = "_PREVIEW";
    public static final String TYPE_FREE_UP_SPACE_ITEM = "FREE_UP_SPACE";
    public static final String TYPE_LAST_UPLOAD = "LAST_UPLOAD";
    public static final String TYPE_LAST_DOWNLOAD = "LAST_DOWNLOAD";

    /**
     * Cached result of hashCode, valid only while needsRehash is false. It is transient, so it
     * arrives as 0 after deserialization, and readObject raises the flag to force a recompute.
     */
    protected transient volatile int hashCode;

    /**
     * Used to maintain the correctness of hashCode.
     */
    protected final AtomicBoolean needsRehash = new AtomicBoolean(true);

    private String smartAlbumIdentifier;

    /**
     * mTypeOfItem, mAlbumName, mArtistName, title and mGenreName, together with mCollectionName,
     * are the only fields read by equals and getContents. scanPathAlbumSource and every other
     * field here are carried along but never affect equality or the hash.
     */
    private String mTypeOfItem;
    private String mAlbumName;
    private String mArtistName;
    private String title;
    private String mGenreName;
    private String scanPathAlbumSource;

    private boolean videosFilter;

    private boolean savedStories;

    private boolean isStoriesSearch;

    private boolean mQuietQuery;
    private boolean mAllowedCancelQuery;
    private int mMaxAllowedConcurrentQueries = -1;

    /**
     * Protected, so subclasses may set these directly; their setters below do not touch
     * needsRehash because neither value is part of the hash.
     */
    protected boolean isForObtaZo;
    protected boolean isForPrivateRepo;

    private String mCollectionName;

    /**
     * Held only through its getter and setter here, and left out of equals and the hash.
     */
    private ConnectionWrapper connectionWrapper;

    @Override
    public boolean equals(final Object o) {
        if (o instanceof QueryDto) {
            final QueryDto q = (QueryDto) o;
            // TextUtils.equals is null-safe, but it treats null and "" as different. getContents
            // renders both as an empty slot, so such a pair is unequal yet hashes the same, which
            // the equals and hashCode contract allows.
            return TextUtils.equals(this.mAlbumName, q.mAlbumName) && TextUtils.equals(this.mArtistName, q.mArtistName)
                    && TextUtils.equals(this.title, q.title) && TextUtils.equals(this.mCollectionName, q.mCollectionName)
                    && TextUtils.equals(this.mGenreName, q.mGenreName) && TextUtils.equals(this.mTypeOfItem, q.mTypeOfItem);
        } else {
            // Falls back to reference equality, which is false for any object that is not a
            // QueryDto.
            return super.equals(o);
        }
    }

    /**
     * Always writes six '#' markers, each followed by its field when non-empty, so every slot
     * keeps its position. Example: album "Live", type SONG_WITH_SPECIFIC_ALBUM and everything else
     * null gives "#Live#####SONG_WITH_SPECIFIC_ALBUM"; all fields null gives "######". initSize
     * only sets the builder's starting capacity.
     */
    protected StringBuilder getContents(final int initSize) {
        final StringBuilder sb = new StringBuilder(initSize);
        sb.append('#');
        if (!TextUtils.isEmpty(this.mAlbumName)) {
            sb.append(this.mAlbumName);
        }
        sb.append('#');
        if (!TextUtils.isEmpty(this.mArtistName)) {
            sb.append(this.mArtistName);
        }
        sb.append('#');
        if (!TextUtils.isEmpty(this.title)) {
            sb.append(this.title);
        }
        sb.append('#');
        if (!TextUtils.isEmpty(this.mCollectionName)) {
            sb.append(this.mCollectionName);
        }
        sb.append('#');
        if (!TextUtils.isEmpty(this.mGenreName)) {
            sb.append(this.mGenreName);
        }
        sb.append('#');
        if (!TextUtils.isEmpty(this.mTypeOfItem)) {
            sb.append(this.mTypeOfItem);
        }
        return sb;
    }

    /**
     * compareAndSet clears the flag and recomputes exactly once per change; later calls return the
     * cached value. The method is synchronized like the six setters, so no setter can change a
     * field between the flag being cleared and the new hash being stored. Without that lock, a
     * stale hash could be cached with the flag already false. The hash is built from toString, so
     * an override of toString or getContents changes it.
     */
    @Override
    public synchronized int hashCode() {
        if (this.needsRehash.compareAndSet(true, false)) {
            this.hashCode = toString().hashCode();
        }

        return this.hashCode;
    }

    /**
     * needsRehash is serialized with its last value, while hashCode is transient and reset to 0.
     * Forcing the flag back to true makes the next hashCode call rebuild the value instead of
     * returning 0.
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        this.needsRehash.set(true);
    }

    /**
     * Raises the flag before storing the field. Because both steps run under the same lock as
     * hashCode, a concurrent hashCode call sees either the old name with the old hash or the new
     * name with a fresh one. The other five hashed setters follow the same pattern.
     */
    public synchronized void setAlbumName(final String mAlbumName) {
        this.needsRehash.set(true);
        this.mAlbumName = mAlbumName;
    }

    public synchronized void setArtistName(final String mArtistName) {
        this.needsRehash.set(true);
        this.mArtistName = mArtistName;
    }

    public synchronized void setCollectionName(final String collectionName) {
        this.needsRehash.set(true);
        this.mCollectionName = collectionName;
    }

    public synchronized void setGenreName(final String mGenreName) {
        this.needsRehash.set(true);
        this.mGenreName = mGenreName;
    }

    public synchronized void setTitle(final String title) {
        this.needsRehash.set(true);
        this.title = title;
    }

    /**
     * The type is the last slot of getContents, so changing it also invalidates the cached hash.
     */
    public synchronized void setTypeOfItem(final String mTypeOfItem) {
        this.needsRehash.set(true);
        this.mTypeOfItem = mTypeOfItem;
    }

    /**
     * Static check on any type string, not on this instance. SONG_SELECTED and the value
     * PICTURE_WITH_SPECIFIC_ALBUM_SELECTED both return true, ALL returns false, and null returns
     * false rather than throwing.
     */
    public static boolean isShareSelectedRelatedQuery(String type) {
        return type != null && type.endsWith("SELECTED");
    }

    public String getAlbumName() {
        return mAlbumName;
    }

    public boolean getAllowedCancelQuery() {
        return mAllowedCancelQuery;
    }

    public String getArtistName() {
        return mArtistName;
    }

    public String getCollectionName() {
        return mCollectionName;
    }

    public ConnectionWrapper getConnectionWrapper() {
        return connectionWrapper;
    }

    public String getGenreName() {
        return mGenreName;
    }

    public int getMaxAllowedConcurrentQueries() {
        return mMaxAllowedConcurrentQueries;
    }

    public String getScanPathAlbumSource() {
        return scanPathAlbumSource;
    }

    public String getSmartAlbumIdentifier() {
        return smartAlbumIdentifier;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeOfItem() {
        return mTypeOfItem;
    }

    public boolean isForObtaZo() {
        return isForObtaZo;
    }

    public boolean isForPrivateRepo() {
        return isForPrivateRepo;
    }

    public boolean isQuietQuery() {
        return mQuietQuery;
    }

    public boolean isSavedStoriesFilter() {
        return savedStories;
    }

    public boolean isStoriesSearch() {
        return isStoriesSearch;
    }

    public boolean isVideosFilter() {
        return videosFilter;
    }

    /**
     * From here on the setters are unsynchronized and leave needsRehash alone, since none of these
     * fields feed getContents.
     */
    public void setAllowedCancelQuery(boolean allowedCancelQuery) {
        mAllowedCancelQuery = allowedCancelQuery;
    }

    public void setConnectionWrapper(ConnectionWrapper connectionWrapper) {
        this.connectionWrapper = connectionWrapper;
    }

    public void setForObtaZo(boolean isForObtaZo) {
        this.isForObtaZo = isForObtaZo;
    }

    public void setForPrivateRepo(boolean isForPrivateRepo) {
        this.isForPrivateRepo = isForPrivateRepo;
    }

    public void setIsStoriesSearch(boolean storiesSearch) {
        isStoriesSearch = storiesSearch;
    }

    public void setMaxAllowedConcurrentQueries(int maxAllowedConcurrentQueries) {
        mMaxAllowedConcurrentQueries = maxAllowedConcurrentQueries;
    }

    public void setQuietQuery(final boolean quietQuery) {
        mQuietQuery = quietQuery;
    }

    public void setSavedStoriesFilter(boolean savedStories) {
        this.savedStories = savedStories;
    }

    public void setScanPathAlbumSource(String scanPathAlbumSource) {
        this.scanPathAlbumSource = scanPathAlbumSource;
    }

    public void setSmartAlbumIdentifier(String smartAlbumIdentifier) {
        this.smartAlbumIdentifier = smartAlbumIdentifier;
    }

    public void setVideosFilter(boolean videosFilter) {
        this.videosFilter = videosFilter;
    }

    /**
     * Returns the '#'-joined text from getContents with a starting capacity of 64. hashCode
     * derives from this string, so changing its format changes every hash.
     */
    @Override
    public String toString() {
        final StringBuilder sb = getContents(64);
        return sb.toString();
    }
}
