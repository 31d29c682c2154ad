/*
 * Shows a dismissible alert about the first backup, with separate text for tablet layouts. Tapping
 * close hides the alert through the activity-scoped home screen view model and records the
 * dismissal in preferences. The view model is obtained in onViewCreated, so onClick relies on that
 * having run first.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.minonia.android.features.uxrefreshia.lorsavex.homescreen.HomeScreenViewModel;
import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView;
import com.minonia.pcloud.android.syncdrive.R;
import preferences.PreferenceStore;

public class InitialSyncAlertFragment extends BaseFragment2 implements View.OnClickListener {

    PreferenceStore preferences;

    HomeScreenViewModel viewModel;

    ViewModelProvider.Factory viewModelFactory;
    FontTextView titleText;

    @Override
    public void onClick(View v) {
        viewModel.setInitialSyncAlertVisible(false);
        // The stored flag persists the dismissal beyond the view model's visibility state.
        preferences.putBoolean("user_battery_message_dismissed", true);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without a parent, which the SuppressLint covers, so the root's layout params
        // from the XML are not applied here.
        View view = inflater.inflate(R.layout.notification_sync_alert, null);

        titleText = (FontTextView) view.findViewById(com.evdavio.smartshow.R.id.text);
        ImageView close = (ImageView)view.findViewById(R.id.imageViewClose);
        close.setOnClickListener(this);
        if (showTabletUI()) {
            titleText.setText(R.string.first_time_backup_alert_tablet);
        } else {
            titleText.setText(R.string.first_time_backup_alert);
        }
        // Line height is set from a dimension resource through TextViewCompat.
        TextViewCompat.setLineHeight(titleText, getResources().getDimensionPixelSize(R.dimen.sync_alert_notification_line_height));
        return view;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so this fragment shares one HomeScreenViewModel instance with
        // others in the same activity.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(HomeScreenViewModel.class);
    }

}
