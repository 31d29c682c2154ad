/*
 * Audio link item for shared content. It keeps the normal audio item behaviour but routes the
 * single-argument original link and thumbnail links through a ShareLinkItem, built from the same
 * identifiers plus the share context path. The feature-code overloads are not overridden, so they
 * still build links through the inherited audio path.
 */
package com.bridato.syncdrive.android.model.salt.share;

import com.bridato.syncdrive.android.model.gui.description.dto.ShareLinkItem;
import com.bridato.syncdrive.android.model.salt.AudioLinkItem;
import com.minonia.salt.LinkBuilder;

/**********************************************************************/
/**
------------------------------------------------------------------
SharedAudioLinkItem
------------------------------------------------------------------
 **********************************************************************/
public class SharedAudioLinkItem extends AudioLinkItem
{
    private static final long serialVersionUID = 1L;

    /**
     * Package-visible delegate, assigned only after the superclass constructor has returned.
     */
    ShareLinkItem	shareLinkItem;

    public SharedAudioLinkItem(String contextPath, String contentId, int itemId, int version, LinkBuilder linkBuilder) {
        super(contentId,itemId, version, linkBuilder);
        this.shareLinkItem = new ShareLinkItem(contextPath, contentId, itemId, version, MediaType.AUDIO, linkBuilder);
    }

    @Override
    public String getOriginalResourceLink(String accessToken) {
        return shareLinkItem.getOriginalResourceLink(accessToken);
    }

    @Override
    public String getThumbnailLink(int width, int height) {
        return shareLinkItem.getThumbnailLink(width, height);
    }

}
