/*
 * Vault sync listener for a FlashbacksFragment: prepare and refresh each log a message and then
 * post the same runnable to the UI thread, while release does nothing.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import clientsync.ActionListener;

final class AbstractDataVaultSyncListener implements ActionListener
{ 
	final FlashbacksFragment fragment;
	
	@Override
	public final void prepare() 
	{
		fragment.mLog.d(fragment.getLogTag("AbstractDataFragment"), "VaultSyncListener.onFailed");
		// requireActivity throws IllegalStateException when the fragment is not attached, so this
		// callback has to arrive while it is.
		fragment.requireActivity().runOnUiThread(new androidx.activity.g_2(fragment, 1));
	}

	@Override
	public final void release() 
	{
    }

	@Override
	public final void refresh()
	{
		fragment.mLog.d(fragment.getLogTag("AbstractDataFragment"), "VaultSyncListener.onCompleted");
        fragment.requireActivity().runOnUiThread(new androidx.activity.g_2(fragment, 1));
	}
	
	AbstractDataVaultSyncListener(FlashbacksFragment dbfragment)
	{
		this.fragment = dbfragment;
	}
}
