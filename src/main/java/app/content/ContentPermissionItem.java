/*
 * Mutable bean holding the permission details of a content item: share link, download URL, access
 * role, sharing target, expiration and domain, all strings that stay null until their setter runs.
 * Formatting uses double dispatch, so a formatter reads these fields only after accept hands it
 * the item.
 */
package app.content;

import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.util.DataConverter;

public final class ContentPermissionItem extends ItemDetails {

    private String mShareLink;

    private String mDownloadUrl;

    private String mAccessRole;

    private String mSharedWith;

    private String mExpiration;

    private String mDomain;

    public ContentPermissionItem() {
        new ContentPermission();
    }

    @Override
    public final void accept(DataConverter dataConverter, DetailsFormatter formatter) {
        // The item picks the formatter method, formatSong, and passes itself so that method can
        // read the permission fields along with the converter.
        formatter.formatSong(dataConverter, this);
    }

    public final String getShareLink() {
        return mShareLink;
    }

    public final String getDownloadUrl() {
        return mDownloadUrl;
    }

    public final String getAccessRole() {
        return mAccessRole;
    }

    public final String getSharedWith() {
        return mSharedWith;
    }

    public final String getExpiration() {
        return mExpiration;
    }

    public final String getDomain() {
        return mDomain;
    }

    public final void setShareLink(String mShareLink) {
        this.mShareLink = mShareLink;
    }

    public final void setDownloadUrl(String mDownloadUrl) {
        this.mDownloadUrl = mDownloadUrl;
    }

    public final void setAccessRole(String mAccessRole) {
        this.mAccessRole = mAccessRole;
    }

    public final void setSharedWith(String mSharedWith) {
        this.mSharedWith = mSharedWith;
    }

    public final void setExpiration(String mExpiration) {
        this.mExpiration = mExpiration;
    }

    public final void setDomain(String mDomain) {
        this.mDomain = mDomain;
    }

}
