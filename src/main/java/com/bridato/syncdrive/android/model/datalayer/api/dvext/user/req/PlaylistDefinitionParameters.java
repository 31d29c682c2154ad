/*
 * Carries the settings for one playlist request: paging through start and count, a type, a
 * specific playlist UID, a path, server names, a share UID, a sort and a callback. Equality and
 * hashing are both computed from toString. That key holds only type, specific playlist UID, start,
 * count, the hide-expired flag and path. So two instances that differ only in server, DV server,
 * media server, share UID, sort or callback compare equal and hash alike.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;

import java.io.Serializable;

import app.callback7.ListCallback;

public class PlaylistDefinitionParameters implements Serializable {
    private static final long serialVersionUID = 8237700208422908739L;
    /**
     * Transient, so the callback is not written on serialization and is null after an instance is
     * read back until setCallback is called again.
     */
    private transient ListCallback<DescriptionContainer<DescriptionItem>> callback;
    private String mDvServer;
    private boolean mHideexpired;
    private String mMediaServer;
    private Integer mCount;
    private String mPath;
    private Integer mStart;
    private String mServer;
    private SortInfoDto mSort;
    private String mShareUid;
    private String mSpecificPlaylistUID;
    private String mType;

    /**
     * Start and count begin at zero and path, type and UID at empty strings, so a fresh instance
     * yields a key without null entries for those fields.
     */
    public PlaylistDefinitionParameters() {
        mCount = 0;
        mStart = 0;
        mPath = "";
        mType = "";
        mSpecificPlaylistUID = "";
    }

    @Override
    public boolean equals(Object o) {
        // Any non-instance, null included, is unequal. A subclass instance is compared by its own
        // toString.
        if (o instanceof PlaylistDefinitionParameters) {
            final PlaylistDefinitionParameters lP = (PlaylistDefinitionParameters) o;

            // Two instances are equal exactly when their toString keys are the same.
            String l = toString();
            String r = lP.toString();

            return l.equals(r);
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Start and count are appended as objects, so a null Integer shows up as the text "null"
        // rather than throwing. With start 0 and count 20 and the flag unset, the middle of the
        // key reads 0&&20&&false&&. The key always ends with a trailing "&&" after the path.
        builder.append(QueryParameters.getStringValue(mType)).append("&&").append(QueryParameters.getStringValue(mSpecificPlaylistUID)).append("&&").append(mStart).append("&&").append(mCount).append("&&")
               .append(mHideexpired).append("&&").append(QueryParameters.getStringValue(mPath)).append("&&");
        return builder.toString();
    }

    public ListCallback<DescriptionContainer<DescriptionItem>> getCallback() {
        return callback;
    }

    public Integer getCount() {
        return mCount;
    }

    public String getDvServer() {
        return mDvServer;
    }

    public String getMediaServer() {
        return mMediaServer;
    }

    public String getServer() {
        return mServer;
    }

    public String getShareUid() {
        return mShareUid;
    }

    public SortInfoDto getSort() {
        return mSort;
    }

    public String getSpecificPlaylistUID() {
        return mSpecificPlaylistUID;
    }

    public Integer getStart() {
        return mStart;
    }

    public String getType() {
        return mType;
    }

    @Override
    public int hashCode() {
        // Hashing the same string that equals compares keeps hashCode consistent with equals.
        return toString().hashCode();
    }

    public boolean isHideexpired() {
        return mHideexpired;
    }

    public void setCallback(ListCallback<DescriptionContainer<DescriptionItem>> cb) {
        callback = cb;

    }

    /**
     * Null is accepted here and in setStart; it changes the key as described at toString.
     */
    public void setCount(Integer count) {
        this.mCount = count;
    }

    public void setMediaServer(String pMediaServer) {
        mMediaServer = pMediaServer;
    }

    public void setServer(String pServer) {
        mServer = pServer;
    }

    public void setShareUid(String pShareUid) {
        mShareUid = pShareUid;
    }

    public void setSort(SortInfoDto sort) {
        mSort = sort;
    }

    public void setSpecificPlaylistUID(String specificPlaylistUID) {
        mSpecificPlaylistUID = specificPlaylistUID;
    }

    public void setStart(Integer start) {
        this.mStart = start;
    }

    public void setType(String type) {
        this.mType = type;
    }
}
