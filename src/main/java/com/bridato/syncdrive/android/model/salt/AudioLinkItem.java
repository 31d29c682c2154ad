/*
 * Builds audio links for one content item, with the media type fixed to audio. Each link method
 * asks the inherited link builder for a request based on the audio network task for the item's
 * content token, adds options, then calls build() to get the URL string. The three overrides
 * differ only in which options they set before building.
 */
package com.bridato.syncdrive.android.model.salt;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.LinkRequest;

/**********************************************************************/
/**
    ------------------------------------------------------------------
    AudioLinkItem
    ------------------------------------------------------------------
**********************************************************************/
public class AudioLinkItem extends LinkItem {
    private static final long serialVersionUID = 1L;

    public AudioLinkItem(String contentId, int itemId, int version, LinkBuilder linkBuilder) {
        super(contentId, itemId, version, MediaType.AUDIO, linkBuilder);
    }

    @Override
    public String getOriginalResourceLink(String accessToken) {
        LinkRequest linkRequest = linkBuilder.buildUrl(this, getSaltModuleWrapper().getAudioNetworkTask(contentToken));
        linkRequest.withAccessToken(accessToken);
        return linkRequest.build();
    }

    @Override
    public String getOriginalResourceLinkWithAccessToken(String accessToken, String featureCode) {
        LinkRequest linkRequest = linkBuilder.buildUrl(this, getSaltModuleWrapper().getAudioNetworkTask(contentToken));
        linkRequest.withAccessToken(accessToken);
        linkRequest.withFeatureCode(featureCode);
        return linkRequest.build();
    }

    @Override
    public String getOriginalResourceLink(String accessToken, String featureCode) {
        // Only the feature code is added here, so this link is built without an access token.
        LinkRequest linkRequest = linkBuilder.buildUrl(this, getSaltModuleWrapper().getAudioNetworkTask(contentToken));
        linkRequest.withFeatureCode(featureCode);
        return linkRequest.build();
    }
}
