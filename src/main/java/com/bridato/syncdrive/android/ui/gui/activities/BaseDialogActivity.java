package com.bridato.syncdrive.android.ui.gui.activities;

/**
 * Base of the small dialog-styled screens (roaming warning, backup on mobile data, story rename).
 * They need the app-state check and exit handling of RootActivity, but none of the action bar,
 * menu and network handling that BaseActivity adds.
 */
public abstract class BaseDialogActivity extends RootActivity {
}
