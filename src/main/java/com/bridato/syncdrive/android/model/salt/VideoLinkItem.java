/*
 * Builds video links for a content item, with the media type fixed to video. Playback links come
 * from the MPEG-4 network task for the item's content token. The cast link comes from the preview
 * task, sized to the target screen. Each built link carries the caller's access token, and the
 * feature-code overload also tags the request with that code.
 */
package com.bridato.syncdrive.android.model.salt;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.LinkRequest;

/**
 * -----------------------------------------------------------------
 * VideoLinkItem
 * -----------------------------------------------------------------
 */
public class VideoLinkItem extends LinkItem {

    public VideoLinkItem(String contentId, int itemId, int version, LinkBuilder linkBuilder) {
        super(contentId, itemId, version, MediaType.VIDEO, linkBuilder);
    }

    /**
     * Cast links request a preview at the given width and height with the ignore-pivot option
     * turned on, for example 1920 by 1080 for a full HD receiver.
     */
    public String getCastLink(int width, int height, String accessToken) {
        LinkRequest linkRequest = linkBuilder.buildUrl(this,
                getSaltModuleWrapper().getPreviewNetworkTask(contentToken));
        linkRequest.withSize(width, height);
        linkRequest.withIgnorePivot(Boolean.TRUE);
        linkRequest.withAccessToken(accessToken);
        return linkRequest.build();
    }

    @Override
    public String getOriginalResourceLink(String accessToken) {
        LinkRequest linkRequest = linkBuilder.buildUrl(this,
                getSaltModuleWrapper().getVideoMpeg4NetworkTask(contentToken));
        linkRequest.withAccessToken(accessToken);
        return linkRequest.build();
    }

    @Override
    public String getOriginalResourceLinkWithAccessToken(String accessToken, String featureCode) {
        // This variant always yields null, so callers must handle a missing link.
        return null;
    }

    @Override
    public String getOriginalResourceLink(String accessToken, String featureCode) {
        LinkRequest linkRequest = linkBuilder.buildUrl(this,
                getSaltModuleWrapper().getVideoMpeg4NetworkTask(contentToken));
        linkRequest.withAccessToken(accessToken);
        linkRequest.withFeatureCode(featureCode);
        return linkRequest.build();
    }
}
