/*
 * Click listener that forwards every click, whichever view was clicked, to the fragment's
 * onUpdateState.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.View;

final class DataFragmentSettingsClickListener implements View.OnClickListener {
    final AbstractDataFragment fragment;

    DataFragmentSettingsClickListener(AbstractDataFragment fragmentStories) {
        fragment = fragmentStories;
    }

    @Override
    public final void onClick(View v) {
        fragment.onUpdateState();
    }
}
