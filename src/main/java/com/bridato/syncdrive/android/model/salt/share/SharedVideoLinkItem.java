/*
 * Video link item for shared content. It delegates original links, thumbnail links, validity and
 * equality to a ShareLinkItem built with the share context path and video media type. The cast
 * link and the feature-code overload are not overridden, so they still use the inherited preview
 * and MPEG-4 tasks through the superclass builder.
 */
package com.bridato.syncdrive.android.model.salt.share;

import com.bridato.syncdrive.android.model.gui.description.dto.ShareLinkItem;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.minonia.salt.LinkBuilder;

/**********************************************************************/
/**
------------------------------------------------------------------
SharedVideoLinkItem
------------------------------------------------------------------
 **********************************************************************/
public class SharedVideoLinkItem extends VideoLinkItem
{
    private static final long serialVersionUID = 1L;

    /**
     * Created once in the constructor from the same arguments passed to the superclass, so both
     * views describe the same item and version.
     */
    ShareLinkItem	shareLinkItem;

    public SharedVideoLinkItem(String contextPath, String contentId, int itemId, int version, LinkBuilder linkBuilder) {
        super(contentId,itemId, version, linkBuilder);
        this.shareLinkItem = new ShareLinkItem(contextPath, contentId, itemId, version, MediaType.VIDEO, linkBuilder);
    }

    /**
     * Equality is decided by the wrapped ShareLinkItem against the given object (or against its
     * wrapped ShareLinkItem when it is a SharedVideoLinkItem), not by this instance's own fields.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof SharedVideoLinkItem) {
            return shareLinkItem.equals(((SharedVideoLinkItem) object).shareLinkItem);
        }
        return shareLinkItem.equals(object);
    }

    @Override
    public String getOriginalResourceLink(String accessToken) {
        return shareLinkItem.getOriginalResourceLink(accessToken);
    }

    @Override
    public String getThumbnailLink(int width, int height) {
        return shareLinkItem.getThumbnailLink(width, height);
    }

    /**
     * Validity reflects the share delegate rather than the superclass state.
     */
    @Override
    public boolean isValid() {
        return shareLinkItem.isValid();
    }

}
