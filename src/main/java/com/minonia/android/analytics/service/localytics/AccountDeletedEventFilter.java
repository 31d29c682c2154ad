package com.minonia.android.analytics.service.localytics;

import android.content.Context;
import android.view.View;

import com.localytics.androidx.h0_2;
import com.localytics.androidx.j0_2;
import com.localytics.androidx.l3_2;
import com.minonia.pcloud.android.syncdrive.R;

/**
 * Changes in-app messages only for the account-deleted step event, and only after "Next button
 * tapped".
 */
public final class AccountDeletedEventFilter extends l3_2 {
    private final Context context;

    public AccountDeletedEventFilter(Context context) {
        this.context = context;
    }

    @Override
    public final j0_2 n(h0_2 eventCampaign, j0_2 htmlInAppMessage) {
        // Both the event name from resources and the "Step" attribute must match; any other event
        // returns the message untouched.
        if (context.getString(R.string.event_account_deleted_step).equals(eventCampaign.t())
                && "Next button tapped".equals(eventCampaign.s().get("Step"))) {
            // View.GONE is set on the message only on that exact match.
            htmlInAppMessage.q(View.GONE);
        }

        // The same message object is always returned, whether or not it was changed.
        return htmlInAppMessage;
    }
}
