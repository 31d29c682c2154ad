/*
 * Vault sync listener whose three callbacks each log a distinct message under DataViewFragment's
 * log tag and then call the fragment's refreshAction.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import clientsync.ActionListener;

final class DataViewVaultSyncListener implements ActionListener
{ 
	final DataViewFragment fragment;
	
	@Override
	public final void prepare() 
	{
		fragment.mLog.d(fragment.getLogTag(DataViewFragment.logTag), "VaultSyncListener.onFailed");
        // refreshAction runs on whatever thread delivers the callback; unlike the Flashbacks
        // listener, nothing here switches to the UI thread.
        fragment.refreshAction();
	}

	@Override
	public final void release()
	{
		fragment.mLog.d(fragment.getLogTag(DataViewFragment.logTag), "VaultSyncListener.onStartTimeout");
		fragment.refreshAction();
    }

	@Override
	public final void refresh()
	{
		fragment.mLog.d(fragment.getLogTag(DataViewFragment.logTag), "VaultSyncListener.onCompleted");
        fragment.refreshAction();
	}
	
	DataViewVaultSyncListener(DataViewFragment dvfragment)
	{
		this.fragment = dvfragment;
	}
}
