/*
 * Image link item for shared content. It hands original links, thumbnail links, validity and
 * equality to a ShareLinkItem created with the share context path and photo media type. Other
 * inherited methods, including the feature-code overloads, keep the plain image behaviour.
 */
package com.bridato.syncdrive.android.model.salt.share;

import com.bridato.syncdrive.android.model.gui.description.dto.ShareLinkItem;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.minonia.salt.LinkBuilder;

/**********************************************************************/
/**
------------------------------------------------------------------
SharedImageLinkItem
------------------------------------------------------------------
 **********************************************************************/
public class SharedImageLinkItem extends ImageLinkItem
{
    private static final long serialVersionUID = 1L;

    ShareLinkItem	shareLinkItem;

    public SharedImageLinkItem(String contextPath, String contentId, int itemId, int version, LinkBuilder linkBuilder) {
        super(contentId,itemId, version, linkBuilder);
        this.shareLinkItem = new ShareLinkItem(contextPath, contentId, itemId, version, MediaType.PHOTO, linkBuilder);
    }

    /**
     * Equality is decided by the wrapped ShareLinkItem compared with the given object exactly as
     * passed, so the result depends on how ShareLinkItem treats a SharedImageLinkItem argument.
     */
    @Override
    public boolean equals(Object object) {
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

    @Override
    public boolean isValid() {
        return shareLinkItem.isValid();
    }

}
