/*
 * Query object describing one item to fetch: its path and optional name, target screen size, MIME
 * type, content token, server, share uid, size and a set of download flags, plus an optional
 * connection configuration. It holds mutable settings and does no work of its own. Equality looks
 * only at the path, and the file name falls back to the path's file path when no name has been
 * set.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import com.minonia.mobilecomponents.android.ixvavio.model.network.IxvaVioConfiguration;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

public class ItemQueryDto extends QueryDto {

    private Path mPath;
    private String mName;
    private int mScreenHeight;
    private int mScreenWidth;
    private boolean mOnlyPreview;
    private String mMimeType;
    private String mContentToken;
    private boolean mIsProgressive;
    private String mShareUid;
    private String mServer;
    private long mSize;
    /**
     * Read by both isForceReDownload and getForceReDownload, so either accessor reflects
     * setForceReDownload.
     */
    private boolean mForceReDownload;
    private boolean mIsOriginalLink;
    private boolean isForTemporaryCache;
    private String mTranscodedPath;
    private IxvaVioConfiguration mIxvaVioConfiguration;

    public ItemQueryDto() {
        super();
        // The token and the transcoded path start as empty strings, so reads made before any
        // setter runs return a non-null value.
        mContentToken = "";
        mTranscodedPath = "";
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ItemQueryDto) {
            ItemQueryDto dto = (ItemQueryDto) o;
            // Only the path counts, so two queries for the same path with different screen sizes,
            // tokens or flags are equal. mPath is dereferenced directly and must be set before
            // equals is called on this object.
            return mPath.equals(dto.getPath());
        }
        return false;
    }

    public String getFileName() {
        // A name set through setFileName wins. With none, the path's file path is used, so the
        // path must be set whenever the name is not.
        return mName == null ? mPath.getFilePath(): mName;
    }

    public String getContentToken() {
        return mContentToken;
    }

    public boolean getIsProgressive() {
        return mIsProgressive;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public Path getPath() {
        return mPath;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public String getServer() {
        return mServer;
    }

    public String getShareUid() {
        return mShareUid;
    }

    public long getSize() {
        return mSize;
    }

    public boolean isForceReDownload() {
        return mForceReDownload;
    }

    /**
     * Same as {@link #isForceReDownload()}, under the name Kotlin callers use as a property.
     */
    public boolean getForceReDownload() {
        return mForceReDownload;
    }

    public boolean isOnlyPreview() {
        return mOnlyPreview;
    }

    /**
     * Passing null here replaces the empty-string default set by the constructor;
     * setTranscodedPath behaves the same way.
     */
    public void setContentToken(String token) {
        mContentToken = token;
    }

    public void setFileName(String name) {
        mName = name;
    }

    public void setForceReDownload(boolean value) {
        mForceReDownload = value;
    }

    public void setIsProgressive(boolean progressive) {
        mIsProgressive = progressive;
    }

    public void setMimeType(String mimetype) {
        mMimeType = mimetype;
    }

    public void setOnlyPreview(boolean b) {
        mOnlyPreview = b;
    }

    public void setPath(Path path) {
        mPath = path;
    }

    public void setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    public void setServer(String server) {
        mServer = server;
    }

    public void setShareUid(String shareUid) {
        mShareUid = shareUid;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public boolean isOriginalLink() {
        return mIsOriginalLink;
    }

    public void setOriginalLink(boolean originalLink) {
        this.mIsOriginalLink = originalLink;
    }

    public boolean isForTemporaryCache() {
        return isForTemporaryCache;
    }

    public void setForTemporaryCache(boolean forTemporaryCache) {
        isForTemporaryCache = forTemporaryCache;
    }

    public String getTranscodedPath() {
        return mTranscodedPath;
    }

    /**
     * The parameter shadows the field, so the this qualifier is what makes the assignment reach
     * the field.
     */
    public void setTranscodedPath(String mTranscodedPath) {
        this.mTranscodedPath = mTranscodedPath;
    }

    /**
     * {@return the connection settings to download this item with, or null for the defaults}
     */
    public IxvaVioConfiguration getIxvaVioConfiguration() {
        return mIxvaVioConfiguration;
    }

    public void setIxvaVioConfiguration(IxvaVioConfiguration ixvaVioConfiguration) {
        mIxvaVioConfiguration = ixvaVioConfiguration;
    }
}
