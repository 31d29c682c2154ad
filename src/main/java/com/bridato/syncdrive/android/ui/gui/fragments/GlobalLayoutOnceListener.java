/*
 * Runs AllSectionFragment's span-size calculation once, after the next layout pass of its content
 * view.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.ViewTreeObserver;

final class GlobalLayoutOnceListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AllSectionFragment fragment;

    GlobalLayoutOnceListener(AllSectionFragment allSectionFragment) {
        this.fragment = allSectionFragment;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself before calculating, so later layout passes do not run the
        // calculation again.
        fragment.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.calculateSpanSizes();
    }
}
