/*
 * Produces image links for a content item, with the media type fixed to photo. Both link overloads
 * build from the thumbnail network task for the item's content token and add no options, so the
 * access token and feature code do not change the result. The access-token variant returns no link
 * at all.
 */
package com.bridato.syncdrive.android.model.salt;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.LinkRequest;

/**********************************************************************/
/**
    ------------------------------------------------------------------
    ImageLinkItem
    ------------------------------------------------------------------
**********************************************************************/
public class ImageLinkItem extends LinkItem {

    public ImageLinkItem(String contentId, int itemId, int version, LinkBuilder linkBuilder) {
        super(contentId, itemId, version, MediaType.PHOTO, linkBuilder);
    }

    @Override
    public String getOriginalResourceLink(String accessToken) {
        LinkRequest linkRequest = linkBuilder.buildUrl(this, getSaltModuleWrapper().getThumbnailNetworkTask(contentToken));
        return linkRequest.build();
    }

    @Override
    public String getOriginalResourceLinkWithAccessToken(String accessToken, String featureCode) {
        // Callers receive null from this variant and must handle a missing link.
        return null;
    }

    @Override
    public String getOriginalResourceLink(String accessToken, String featureCode) {
        LinkRequest linkRequest = linkBuilder.buildUrl(this, getSaltModuleWrapper().getThumbnailNetworkTask(contentToken));
        return linkRequest.build();
    }
}
