/*
 * Builds the download URL for a shared playlist by joining the stored href, a fixed
 * playlist-content path and the uri as a query value. The config manager argument is not used.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import apiconfig.SncConfigManager;

public class SharePlaylistDownloadUrlBuilder extends DownloadUrlBuilder {

    private static final long serialVersionUID = 1L;
    private String mUri;
    private String mHref;

    public SharePlaylistDownloadUrlBuilder(String href, String uri) {
        // All parent constructor arguments are null because getDownloadUrl here reads only the two
        // fields of this class.
        super(null, null, null, null);
        this.mUri = uri;
        this.mHref = href;
    }

    @Override
    public String getDownloadUrl(SncConfigManager configManager) {
        return this.mHref + "/playlist/content?uri=" + mUri;
    }

}
