/*
 * Shows the notification channels in a list. onCreateView runs the base view setup through
 * superOnCreateView and ignores its result. It then inflates its own layout and binds an adapter
 * fed with notificationManager's channels and notificationAnalytics. Both package-private fields
 * must be injected before the view is created.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.nab.adapters.NotificationSettingsAdapter;
import com.minonia.pcloud.android.syncdrive.R;

import app.notification.AnalyticsChannelReporter;
import app.notification.NotificationFacade;

public class NotificationSettingsFragment extends BaseFragment2 {

    public static final String LOG_TAG = "NotificationSettingsActivity";
    NotificationFacade notificationManager;
    AnalyticsChannelReporter notificationAnalytics;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        superOnCreateView(inflater, container, savedInstanceState);
        // Inflating with a null root, as the lint suppression allows, drops the root element's
        // layout params.
        View view = inflater.inflate(R.layout.notification_settings, null);
        ListView listView = view.findViewById(R.id.list_view);
        listView.setAdapter(new NotificationSettingsAdapter(getActivity(), notificationManager,
                R.layout.notification_settings_item, inflater, notificationManager.getChannels(), notificationAnalytics));

        return view;
    }

    /**
     * A package-private wrapper around the base call, so same-package code can override that step.
     */
    void superOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
    }

}
