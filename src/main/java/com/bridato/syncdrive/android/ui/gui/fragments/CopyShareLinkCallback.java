package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.ui.util.ActionCallback;

import java.util.List;

/**
 * Copies the share link of the checked items once the copyright warning lets the action go ahead.
 */
public final class CopyShareLinkCallback implements ActionCallback {

    public final FlashbacksFragment fragment;
    public final List checkedItems;

    public CopyShareLinkCallback(FlashbacksFragment fragment, List checkedItems) {
        this.fragment = fragment;
        this.checkedItems = checkedItems;
    }

    @Override
    public final void onAction() {
        AbstractDataFragment fragment = this.fragment;
        fragment.handleDropItems(null, checkedItems);
    }
}
