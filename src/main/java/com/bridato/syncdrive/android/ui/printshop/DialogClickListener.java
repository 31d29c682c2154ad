/*
 * Dialog listener that ignores which button fired and acts by type. Type 0 dismisses the dialog,
 * then has the target PrintShopCloudActivity load its selected items. Any other type calls
 * onMoveCancelled on the target as a PrivateFolderActivity, so a target of the wrong class fails
 * the cast at click time.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.content.DialogInterface;

import com.minonia.android.privatefolder.view.PrivateFolderActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
	public final int type;
	public final androidx.appcompat.app.AppCompatActivity target;
	
	public DialogClickListener(androidx.appcompat.app.AppCompatActivity target, int type)
	{
		this.type = type;
		this.target = target;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		switch(this.type)
		{
			default:
				((PrivateFolderActivity) this.target).onMoveCancelled();
				return;
			case 0:
				PrintShopCloudActivity activity = (PrintShopCloudActivity) this.target;
				dialog.dismiss();
				activity.loadSelectedItems();
				return;
		}
	}
}
