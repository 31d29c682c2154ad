/*
 * Adapts a one-argument function to ItemBackupScreenFragment.refreshLastBackup by casting the
 * argument to Long. A non-Long argument throws ClassCastException, and the result is always Unit.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import callback.Function1;
import kotlin.Unit;

public final class LongValueCallback implements Function1 {
    public final ItemBackupScreenFragment fragment;

    public LongValueCallback(ItemBackupScreenFragment itemBackupScreenFragment) {
        this.fragment = itemBackupScreenFragment;
    }

    @Override
    public Object invoke(Object obj) {
        ItemBackupScreenFragment.refreshLastBackup(this.fragment, (Long) obj);
        return Unit.INSTANCE;
    }
}
