/*
 * Click listener that closes the fragment's action mode when nothing is selected and otherwise
 * calls onCastSlideshow.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.View;

final class DataFragmentRefreshClickListener
        implements View.OnClickListener {
    final AbstractDataFragment fragment;

    DataFragmentRefreshClickListener(AbstractDataFragment fragmentStories) {
        fragment = fragmentStories;
    }

    @Override
    public final void onClick(View v) {
        // Only a count of exactly zero closes the action mode; any other count goes to
        // onCastSlideshow.
        if (fragment.getSelectedItemCount() == 0) {
            fragment.closeActionMode();
        } else {
            fragment.onCastSlideshow();
        }
    }
}
