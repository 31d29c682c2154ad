package com.bridato.syncdrive.android.ui.nab.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.pcloud.android.syncdrive.R;

import app.producers.IntentFactory;

/**
 * Shown in place of the notification settings while the system has notifications turned off for
 * the app. It explains this and opens the system's notification screen for the app; the host
 * activity shows the settings again once notifications are on when it resumes.
 */
public class NotificationSettingsDisabledFragment extends BaseFragment2 {

    public static final String LOG_TAG = "NotificationSettingsDisabledFragment";

    /** The system screen of the app's notification settings. */
    static final String ACTION_APP_NOTIFICATION_SETTINGS = "android.settings.APP_NOTIFICATION_SETTINGS";
    static final String EXTRA_APP_PACKAGE = "android.provider.extra.APP_PACKAGE";
    /** Same request code the launcher uses for the system notification screen. */
    static final int NOTIFICATION_SETTINGS_UPDATED = 20;

    IntentFactory intentFactory;
    AppLabelReplacer placeholderHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        // The message names the application, so its label placeholder is replaced.
        TextView message = new TextView(inflater.getContext());
        message.setGravity(Gravity.CENTER);
        message.setText(placeholderHelper != null
                ? placeholderHelper.getStringWithLabel(R.string.permission_notification_msg)
                : getString(R.string.permission_notification_msg));
        layout.addView(message);

        Button turnOn = new Button(inflater.getContext());
        turnOn.setText(R.string.notification_turn_on_all);
        turnOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSystemNotificationSettings();
            }
        });
        layout.addView(turnOn);
        return layout;
    }

    void openSystemNotificationSettings() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent settingsIntent = intentFactory.createIntent(ACTION_APP_NOTIFICATION_SETTINGS, null);
        settingsIntent.putExtra(EXTRA_APP_PACKAGE, activity.getPackageName());
        try {
            activity.startActivityForResult(settingsIntent, NOTIFICATION_SETTINGS_UPDATED);
        } catch (ActivityNotFoundException e) {
            if (mLog != null) {
                mLog.e(LOG_TAG, "native settings app not found:", e);
            }
        }
    }
}
