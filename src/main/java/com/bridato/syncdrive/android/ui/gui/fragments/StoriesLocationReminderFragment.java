/*
 * Shows a dismissible reminder about location services, with header text that carries an underline
 * and a clickable span. Tapping close hides the reminder through the activity-scoped
 * HomeScreenViewModel and stores the dismiss time and a running dismiss count in preferences. The
 * count is loaded from preferences in onCreateView, so each dismiss adds to the stored total.
 * viewModel is assigned only in onViewCreated, which must run before a close click.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.features.uxrefreshia.lorsavex.homescreen.HomeScreenViewModel;
import com.minonia.pcloud.android.syncdrive.R;

import app.ui.LinkTextHelper;
import app.service2.PreferenceStore;

public class StoriesLocationReminderFragment extends BaseFragment2 implements View.OnClickListener
{
    HomeScreenViewModel viewModel;
    ViewModelProvider.Factory viewModelFactory;
    PreferenceStore preferences;
    LinkTextHelper linkTextHelper;
    ActivityLauncher activityLauncher;
    /**
     * Loaded in onCreateView, incremented on each close tap and written back right away.
     */
    int dismissCount = 0;

    @Override
    public final void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.imageViewClose)
        {
            // Only the close button is handled; clicks on any other view are ignored.
            viewModel.setStoriesLocationReminderVisible(false);
            preferences.putLong("NOTIFICATION_DISMISS_TIME", System.currentTimeMillis());
            dismissCount++;
            preferences.putInt("NOTIFICATION_DISMISS_COUNT", dismissCount);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.stories_location_reminder, null);
        rootView.findViewById(R.id.imageViewClose).setOnClickListener(this);
        dismissCount = preferences.getValue("NOTIFICATION_DISMISS_COUNT");
        TextView locationServiceReminderTextView = (TextView) rootView.findViewById(R.id.textLocationServiceReminder);
        linkTextHelper.enableLinks(locationServiceReminderTextView);
        String baseStringToSpan = getActivity().getString(R.string.stories_location_service_reminder_header_text);
        CharSequence locationServiceReminderText = linkTextHelper
                .applySpans(baseStringToSpan, new UnderlineSpan(), new LocationReminderClickableSpan(this, locationServiceReminderTextView));
        locationServiceReminderTextView.setText(locationServiceReminderText);
        androidx.core.view.ViewCompat.setAccessibilityDelegate(locationServiceReminderTextView, new NonClickableAccessibilityDelegate());
        return rootView;

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity mActivity = requireActivity();
        // Scoped to the activity, so this fragment and other users of HomeScreenViewModel in the
        // same activity share one instance and its reminder visibility.
        viewModel = new ViewModelProvider(mActivity, viewModelFactory).get(HomeScreenViewModel.class);
    }
}
