/*
 * Splash screen fragment that inflates its layout and, when the "show_history_view" argument is
 * true, sets a different background on it.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minonia.pcloud.android.syncdrive.R;

public class SplashScreenFragment extends BaseFragment2 {
    private boolean showHistoryView;

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value, false unless already set, is used as the default when the
            // key is absent.
            showHistoryView = getArguments().getBoolean("show_history_view", showHistoryView);
        }
    }

    @SuppressLint({"InflateParams"})
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        // Inflating with a null root ignores the layout root's layout parameters, which is why the
        // InflateParams lint warning is suppressed.
        View root = inflater.inflate(R.layout.splashscreen, null);
        if (showHistoryView) {
            root.setBackgroundResource(R.drawable.statelist_custom_button);
        }
        return root;
    }
}
