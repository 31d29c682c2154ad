/*
 * Download handler that, once a campaign asset finishes downloading, sends an in-process broadcast
 * naming that asset's campaign id.
 */
package com.localytics.androidx;

import android.content.Intent;
import android.os.Handler;

final class ThumbnailDownloadReceiver extends TransferState
{
    @Override
    protected final void onDownloadComplete(final CampaignAsset asset) {
        final long campaignId = asset.getCampaignId();
        final Intent intent = new Intent("com.localytics.intent.action.THUMBNAIL_DOWNLOADED");
        // The id is stored as a long extra under "campaign_id".
        intent.putExtra("campaign_id", campaignId);
        // The upload context must be a LocalyticsManager, or the cast throws ClassCastException;
        // its Context is used to reach LocalBroadcastManager.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(((LocalyticsManager)this.uploadContext).getContext()).sendBroadcast(intent);
    }
    
    ThumbnailDownloadReceiver(final UploadContext uploadContext, final Handler handler, final CampaignData campaignData) {
        super(uploadContext, handler, new Placeholder(), campaignData);
    }
}
