/*
 * Shows the app version screen and, when client logging is enabled, turns the logo into a hidden
 * switch that starts diagnostic logging. Three taps on the logo are needed. The tap sequence
 * starts at its first tap and has a three-minute window. Each tap before the last shows a
 * countdown toast, and a tap while logging is already active only reports that state.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.minonia.android.applogs.ClientLoggingUtils;
import com.minonia.pcloud.android.syncdrive.R;

import app.toast.ToastHelper;

public class AppVersionFragment extends BaseFragment2
{
    /**
     * Used by the click listener for every toast, so it and appLogs must be set before
     * onCreateView runs.
     */
    protected ToastHelper toaster;

    ClientLoggingUtils appLogs;

    private long lastClickTime;

    /**
     * Static, so the remaining tap count is shared by every instance of this fragment.
     */
    private static int clickCount = 3;

    /**
     * 3 * 60 * 1000 = 180000 ms. The window is measured from the first tap of a sequence, because
     * later taps do not move lastClickTime.
     */
    private long clickWindowMillis = 3 * 60 * 1000;

    @SuppressLint("InflateParams")
    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (container == null)
        {
            // With no container there is nothing to attach to, so no view is created.
            return null;
        }
        View v = inflater.inflate(R.layout.app_version, null);
        ImageView oiLogoImageView = (ImageView) v.findViewById(R.id.logo);
        // The logo gets a listener only if client logging is enabled when the view is created;
        // otherwise tapping it does nothing.
        if (appLogs.isClientLoggingEnabled()) {
            oiLogoImageView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            long curentTime = System.currentTimeMillis();
                            // Starts a new sequence on the first tap ever, or once 180000 ms have
                            // passed since the sequence began, which resets the countdown to 3.
                            if (0 == lastClickTime ||
                                    (curentTime - lastClickTime) > clickWindowMillis) {
                                lastClickTime = curentTime;
                                clickCount = 3;
                            }

                            boolean isDiagnosticMode = appLogs.isLoggingActive();

                            // Trace from a fresh sequence: tap 1 takes the count 3→2 and shows "2
                            // …", tap 2 takes it 2→1 and shows "1 …", and tap 3 finds 1, starts
                            // logging and resets the count to 3.
                            if (1 == clickCount && !isDiagnosticMode) {
                                clickCount = 3;
                                appLogs.startClientLogging();
                                toaster.makeToastFromResource(R.string.toast_in_diagnostic_mode,
                                        Toast.LENGTH_LONG).show();
                            } else if (!isDiagnosticMode) {
                                String without = getResources().getString(
                                        R.string.toast_click_away_from_diagnostic_mode);
                                // The decrement comes before the toast, so the number shown is the
                                // count of taps still needed.
                                clickCount--;
                                toaster.makeToastFromText(clickCount + " " + without,
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                toaster.makeToastFromResource(R.string.toast_already_in_diagnostic_mode,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
        return v;
    }
}
