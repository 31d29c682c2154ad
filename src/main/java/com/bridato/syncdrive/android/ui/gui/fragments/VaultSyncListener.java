/*
 * Adapts ActionListener callbacks to DataViewFragment. prepare calls refreshAction, refresh logs
 * and then calls navigateAfterResult with the flag fixed at construction, and release does
 * nothing.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import clientsync.ActionListener;

final class VaultSyncListener implements ActionListener {
    final DataViewFragment fragment;
    /**
     * Set once in the constructor, so every refresh navigates with the same value.
     */
    final boolean enabled;

    @Override
    public final void refresh() {
        fragment.mLog.d(fragment.getLogTag(DataViewFragment.logTag), "VaultSyncListener.onSelveTroActionPerformed");
        fragment.navigateAfterResult(enabled);
    }

    @Override
    public final void prepare() {
        fragment.refreshAction();
    }

    @Override
    public final void release() {
    }

    VaultSyncListener(DataViewFragment dataViewFragment, boolean z) {
        this.fragment = dataViewFragment;
        this.enabled = z;
    }
}
