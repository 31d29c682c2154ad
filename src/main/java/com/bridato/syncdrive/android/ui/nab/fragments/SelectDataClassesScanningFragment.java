/*
 * Shows a fixed loading layout while data classes are being scanned, with no state or logic of its
 * own.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.minonia.pcloud.android.syncdrive.R;

public class SelectDataClassesScanningFragment extends Fragment {
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's layout parameters are not applied; the
        // lint warning for that is suppressed.
        return inflater.inflate(R.layout.loading_dataclasses_bottom, null);
    }
}
