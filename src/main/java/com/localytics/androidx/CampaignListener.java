/*
 * Callback that receives a list of inbox campaigns in one call.
 */
package com.localytics.androidx;

import java.util.List;

public interface CampaignListener
{
    void onCampaignsLoaded(List<InboxCampaign> campaigns);
}
