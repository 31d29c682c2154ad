/*
 * Shows the tools screen by placing a ToolsFragment in the content_wrapper container, with a title
 * and home action in the action bar. A new fragment is added only on a fresh start with an empty
 * container. After recreation, the fragment manager restores the existing one. Analytics sessions
 * open and close with resume and pause, and each resume records a screen view.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.ui.gui.fragments.ToolsFragment;
import com.minonia.pcloud.android.syncdrive.R;

/**
 * Activity to Show Tools to Users
 */
public class ToolsActivity extends BaseActivity {

    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.savedInstanceState = savedInstanceState;

        setContentView(R.layout.content_wrapper);
        setActionBarTitle(R.string.screen_title_tools);
        setHomeActionBar();
        FragmentManager fm = getSupportFragmentManager();

        // Adding only when there is no saved state keeps a restored fragment from being
        // duplicated.
        if (this.savedInstanceState == null) {
            if (fm.findFragmentById(R.id.fragment_container) == null) {
                ToolsFragment toolsFragment = new ToolsFragment();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fragment_container, toolsFragment, null);
                ft.commit();
            }
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof ToolsFragment) {
                ToolsFragment toolsFragment = (ToolsFragment) fragment;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        analyticsSessionStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsSessionStart();
        // The screen view is recorded on every resume, including returns from other screens.
        analytics.trackScreen(R.string.screen_tools);
    }
}
