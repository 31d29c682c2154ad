package com.bridato.syncdrive.android.ui.gui.activities;

import app.share.ShareProvider;

/**
 * Base of the full-screen media viewers (the gallery carousel and its search variant): a
 * file activity (ColumnDescriptor) that also carries the share launcher used by the picture and movie actions, and a
 * switch that refuses those actions.
 */
public abstract class BaseMediaActivity extends ColumnDescriptor {

    /**
     * While true, the picture and movie actions are refused and the "actions disabled" message is
     * shown instead.
     */
    public boolean actionsDisabled;

    /** Opens the share sheet for the shown items. */
    public ShareProvider mediaOpenHelper;
}
