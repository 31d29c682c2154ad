/*
 * Base for settings dialogs: onCreateDialog builds the dialog with an optional title from the
 * "title" argument, the subclass's onCreateView content, and OK and Cancel buttons, where OK calls
 * the abstract onOk. mActivity is set in onAttach, cleared in onDetach and read while building, so
 * attachment must come first. show(A) does both steps itself.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.nab.util.NabCustomAlertDialogBuilder;
import com.minonia.android.common.injection.Injector;
import com.minonia.pcloud.android.syncdrive.R;

import app.ui.KeyboardHelper;

public abstract class AbsSettingsDialogFragment<A extends BaseActivity> extends DialogFragment implements View.OnClickListener {

	protected A mActivity;
	// set by AbsSettingsDialogFragment_MembersInjector
	KeyboardHelper mKeyboardHelper;
	protected NabCustomAlertDialogBuilder dialog;
	
	/**
	 * dismiss() checks this flag to close the built dialog rather than the fragment.
	 */
	public AbsSettingsDialogFragment() {
		setShowsDialog(true);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Arguments must be set; a missing or empty title leaves the dialog untitled.
		String title = getArguments().getString("title");
		dialog = getNabCustomAlertDialogBuilder();
		if (!TextUtils.isEmpty(title)) {
			dialog.setTitle(title);
		}
		// Called directly with no container, so each subclass must override onCreateView; the base
		// version throws.
		View view = onCreateView(mActivity.getLayoutInflater(), null, null);
		dialog.setView(view);
		dialog.setPositiveButton(mActivity.getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// Qualified because the listener parameter named dialog shadows the field.
				AbsSettingsDialogFragment.this.dialog.setDialogCancelable(false);
				AbsSettingsDialogFragment.this.onOk();
			}
		});
		dialog.setNegativeButton(mActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				AbsSettingsDialogFragment.this.dialog.setDialogCancelable(true);
			}
		});
		return dialog;
	}
	
	protected NabCustomAlertDialogBuilder getNabCustomAlertDialogBuilder(){
		return new NabCustomAlertDialogBuilder(mActivity);
	}
	
	@Override
	public void onAttach(Activity activity) {
		mActivity = (A) activity;
		super.onAttach(activity);
		Injector.inject(this, activity);
	}
	
	@Override
	public void onDetach() {
		mActivity = null;
		super.onDetach();
	}
    
    @Override
	public void dismiss() {
		if (getShowsDialog()) {
			dialog.dismiss();
		} else {
			super.dismiss();
		}
	}
    

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		throw new RuntimeException("You must override onCreateView.");
	}
	
    @Override
  	public void onClick(View v) {
          // The keyboard is hidden only while attached; the click is still handled otherwise.
          Activity activity = getActivity();
          if (activity != null) {
              mKeyboardHelper.hideKeyboard(activity.getCurrentFocus());
          }
          // button1 is the platform id for a dialog's positive button, so it maps to OK.
          if (v.getId() == android.R.id.button1) {
  			onOk();
  		} else {
  			dismiss();
  		}
  	}

	public abstract void onOk();
	
	public void show (A activity){
		onAttach(activity);
		onCreateDialog(null).show();
	}
	
}
