/*
 * Extends the campaign callbacks with a hook that receives an Intent together with its campaign.
 */
package com.localytics.androidx;

import android.content.Intent;

public interface CampaignIntentCallback extends CampaignCallback {
    boolean handleIntent(Intent intent, Campaign campaign);
}
