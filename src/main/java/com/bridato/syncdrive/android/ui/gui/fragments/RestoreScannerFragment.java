/*
 * onCreateView starts a scan through the injected Analytics2, inflates the scanner layout, keeps
 * its RestoreScannerView, and runs RestoreScannerCountsUpdater on the UI thread.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics2.Analytics2;
import com.bridato.syncdrive.android.ui.gui.widget.RestoreScannerView;
import com.minonia.pcloud.android.syncdrive.R;

public class RestoreScannerFragment extends BaseFragment2 {
    Analytics2 presenter;

    @Override
    @SuppressLint("InflateParams")
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container, nothing is scanned or inflated and no view is returned.
        if (container != null) {
            presenter.prepareScan();
            presenter.startScan();
            View view = inflater.inflate(R.layout.restore_scanner_fragment, null);
            this.scannerView = (RestoreScannerView) view.findViewById(R.id.restore_scanner_view);
            view.setVisibility(View.VISIBLE);
            // scannerView is assigned first because the updater reads it. onCreateView runs on the
            // main thread, so runOnUiThread executes the updater at once.
            if (getActivity() != null) getActivity().runOnUiThread(new RestoreScannerCountsUpdater(this));
            return view;
        }
        return null;
    }

    RestoreScannerView scannerView;
}
