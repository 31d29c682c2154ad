/*
 * Clickable text span for the location reminder: a click opens the device location settings,
 * records the dismissal in preferences and hides the reminder text.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

final class LocationReminderClickableSpan extends ClickableSpan {
   final StoriesLocationReminderFragment fragment;
   final TextView view;

   @Override
   public final void onClick(View widget) {
         fragment.activityLauncher.launchDeviceLocationSetting(fragment.getActivity());
         fragment.preferences.putLong("NOTIFICATION_DISMISS_TIME", System.currentTimeMillis());
         // The pre-increment updates the fragment's dismissCount before it is saved, so a count of
         // 2 becomes 3 both in memory and in preferences.
         fragment.preferences.putInt("NOTIFICATION_DISMISS_COUNT", ++ fragment.dismissCount);
         view.setVisibility(View.GONE);
   }

    LocationReminderClickableSpan(StoriesLocationReminderFragment storiesLocationReminderFragment, TextView tv) {
        fragment = storiesLocationReminderFragment;
        view = tv;
    }
}
