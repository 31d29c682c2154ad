/*
 * A themed dialog made of a title, a frame for caller-supplied content and up to two buttons, all
 * inflated from one layout in the constructor. The setters write into those views and store one
 * DialogInterface listener per button. Every button click goes through onClick, which calls the
 * matching stored listener and then dismisses the dialog unless setDialogCancelable(false) was
 * called. Whichever button is set second turns on the separator if the other button is already
 * visible.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minonia.pcloud.android.syncdrive.R;

/**
 * The dialog is its own click listener for both buttons, so a single onClick tells them apart by
 * view id.
 */
public class NabCustomAlertDialogBuilder extends Dialog implements View.OnClickListener{

    private TextView mTitle;
    private Button mPositive;
    private Button mNegative;
    private FrameLayout mCustom;
    private LayoutInflater inflater;

    private View customViewDialog;
    private View mSeparator;

    /**
     * Defaults to true, so any button click dismisses the dialog after its listener runs; this
     * flag is separate from Dialog's own setCancelable.
     */
    protected boolean isDialogCancelable=true;
    protected DialogInterface.OnClickListener mButtonNegativeListener;
    protected DialogInterface.OnClickListener mButtonPositiveListener;

    /**
     * The layout is inflated with a null parent because it gets no parent until setContentView,
     * which is why the inflate lint warning is suppressed.
     */
    @SuppressLint("InflateParams")
    public NabCustomAlertDialogBuilder(Activity activity) {
        super(activity,R.style.AlertDialogStyle);
        setOwnerActivity(activity);
        inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        customViewDialog = inflater.inflate(R.layout.alert_dialog, null);
        // The child views are looked up on the inflated view itself, so they can be found before
        // setContentView attaches it.
        mTitle = (TextView) customViewDialog.findViewById(R.id.dialog_title);
        mCustom = (FrameLayout) customViewDialog.findViewById(R.id.custom);
        mPositive = (Button) customViewDialog.findViewById(R.id.positive);
        mNegative = (Button) customViewDialog.findViewById(R.id.negative);
        mSeparator = customViewDialog.findViewById(R.id.separator);
        setContentView(customViewDialog);
    }

    /**
     * Wires the dialog as the click handler and stores the listener for onClick to call later.
     */
    public void setNegativeButton(CharSequence text,DialogInterface.OnClickListener l) {
        mNegative.setText(text);
        mNegative.setOnClickListener(this);
        mNegative.setVisibility(View.VISIBLE);
        mButtonNegativeListener = l;
        // Only turns the separator on and never hides it again.
        if (mPositive.getVisibility() == View.VISIBLE){
            //Show separator
            mSeparator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a string resource id in place of text; otherwise it works the same as the CharSequence
     * overload.
     */
    public void setPositiveButton(int textId, DialogInterface.OnClickListener l) {
        mPositive.setText(textId);
        mPositive.setOnClickListener(this);
        mPositive.setVisibility(View.VISIBLE);
        mButtonPositiveListener = l;
        if (mNegative.getVisibility() == View.VISIBLE){
            //Show separator
            mSeparator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(int title) {
        mTitle.setText(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setPositiveButton(CharSequence text,DialogInterface.OnClickListener l) {
        mPositive.setText(text);
        mPositive.setOnClickListener(this);
        mPositive.setVisibility(View.VISIBLE);
        mButtonPositiveListener = l;
        if (mNegative.getVisibility() == View.VISIBLE){
            //Show separator
            mSeparator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * addView keeps any views already in the frame, so calling this twice stacks both views in the
     * same FrameLayout.
     */
    public void setView(View view) {

        mCustom.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }


    @Override
    public void onClick(View v) {
        // The listener receives this dialog and the button's view id as its which argument.
        if(v.getId() == R.id.positive){
            if(mButtonPositiveListener != null) mButtonPositiveListener.onClick(this, v.getId());
        } else if ( v.getId() == R.id.negative){
            if(mButtonNegativeListener != null)mButtonNegativeListener.onClick(this, v.getId());
        }

        // Dismissal comes after the listener, so the listener runs while the dialog is still
        // showing, and a null listener still dismisses.
        if (isDialogCancelable) {
            dismiss();
        }

    }


    /**
     * Pass false to keep the dialog open after a button click, leaving any closing to the
     * listener.
     */
    public void setDialogCancelable(boolean isCancelable) {
        isDialogCancelable = isCancelable;
    }
}
