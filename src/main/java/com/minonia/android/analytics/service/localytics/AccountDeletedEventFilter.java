/*
 * Checks each in-app message just before it is shown. If the triggering campaign event is the
 * account-deleted step event and its "Step" attribute equals "Next button tapped", the dismiss
 * button is hidden. Every other message passes through untouched, and the same configuration
 * object is returned either way.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.Context;
import android.view.View;

import com.localytics.androidx.InAppCampaign;
import com.localytics.androidx.InAppConfiguration;
import com.localytics.androidx.MessagingListenerV2Adapter;
import com.minonia.pcloud.android.syncdrive.R;

public final class AccountDeletedEventFilter extends MessagingListenerV2Adapter {
    private final Context context;

    public AccountDeletedEventFilter(Context context) {
        this.context = context;
    }

    @Override
    public final InAppConfiguration localyticsWillDisplayInAppMessage(InAppCampaign eventCampaign, InAppConfiguration htmlInAppMessage) {
        // Both comparisons call equals on the known string, so a null event name or a missing
        // "Step" attribute yields false instead of throwing.
        if (context.getString(R.string.event_account_deleted_step).equals(eventCampaign.getEventName())
                && "Next button tapped".equals(eventCampaign.getEventAttributes().get("Step"))) {
            htmlInAppMessage.setDismissButtonVisibility(View.GONE);
        }

        return htmlInAppMessage;
    }
}
