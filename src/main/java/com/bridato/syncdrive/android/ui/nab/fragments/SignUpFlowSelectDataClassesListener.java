package com.bridato.syncdrive.android.ui.nab.fragments;

import androidx.fragment.app.FragmentActivity;

/**
 * Told when the data-class step of the sign-up flow is done, with the activity that hosts the
 * step.
 */
public interface SignUpFlowSelectDataClassesListener {

    void onScreenFinishedSuccess(FragmentActivity activity);
}
