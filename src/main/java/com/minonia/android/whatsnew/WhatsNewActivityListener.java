/*
 * Handles swiper callbacks for WhatsNewActivity. Done and dismiss both record the screen as shown
 * and finish the activity, and each page selection sends an analytics event carrying the panel
 * title. It reads the activity's controller, adapter and analytics fields directly, so those must
 * be set before any callback arrives.
 */
package com.minonia.android.whatsnew;

import com.bridato.syncdrive.android.ui.gui.activities.RootActivity;
import com.minonia.pcloud.android.syncdrive.R;

import app.dialog5.DialogListener;

import java.util.HashMap;

final class WhatsNewActivityListener implements DialogListener
{
    final WhatsNewActivity activity;

    WhatsNewActivityListener(final WhatsNewActivity anActivity)
    {
        activity = anActivity;
    }

    @Override
    public final void onCancel()
    {
        // 'DONE' button pressed.
        ((RootActivity) activity).log.d("WhatsNewActivity", "onDone pressed, " + "setting DisplayWhatsNew to false");
        // The order matters: the shown state is recorded before finish, matching the back-key path
        // in the activity.
        activity.whatsNewController.markShown();
        activity.finish();
    }

    @Override
    public final void onDismiss()
    {
        ((RootActivity) activity).log.d("WhatsNewActivity",
                "onDismiss pressed, " + "setting DisplayWhatsNew to false");
        activity.whatsNewController.markShown();
        activity.finish();
    }

    @Override
    public final void onPageSelected(final int position)
    {
        final HashMap<String, String> analyticsParameters = new HashMap<String, String>();
        // The title comes from the adapter at the same index the pager reports, so position 0
        // tracks the first panel's title.
        analyticsParameters.put("Panel Title", activity.pagerAdapter.getPageTitle(position));
        activity.analytics.track(R.string.event_whats_new_panel_displayed, analyticsParameters);
    }
}
