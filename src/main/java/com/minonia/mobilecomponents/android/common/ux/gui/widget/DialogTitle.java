/*
 * Compound view for a dialog title. The constructor obtains its dependencies through
 * CommonUxComponents.styleDialogTitle, inflates a layout holding one TextView, loads the title
 * fonts and applies a medium typeface, then sets the text from XML. The setTitle overloads replace
 * the text afterwards.
 */
package com.minonia.mobilecomponents.android.common.ux.gui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ux.injection.CommonUxComponents;

import com.torsavio.calnezo.sdk.lss.SnapshotHasher;
import com.minonia.pcloud.android.syncdrive.R;

import app.fonts.FontNames;
import app.fonts.FontUtil;

public class DialogTitle extends FrameLayout
{
    private TextView titleView;

    FontNames viewHelper;
    FontUtil fontProvider;
    LayoutInflater layoutInflater;

    public DialogTitle(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        CommonUxComponents.styleDialogTitle(this);

        View parent = layoutInflater.inflate(R.layout.commonux_dialog_title, null);
        titleView = (TextView) parent.findViewById(R.id.commonux_dialog_title);
        viewHelper.loadTitleFonts();
        titleView.setTypeface(fontProvider.getTypeface("Roboto-Medium.ttf"));
        addView(parent);

        // Index 0 of SnapshotHasher.textAttrs holds the initial title; an absent or empty value
        // keeps whatever text the layout already has.
        TypedArray a = context.obtainStyledAttributes(attrs, SnapshotHasher.textAttrs);
        String titleText = a.getString(0);
        if (!TextUtils.isEmpty(titleText))
        {
            titleView.setText(titleText);
        }
        a.recycle();
    }

    public final void setTitle(CharSequence keyPath)
    {
        titleView.setText(keyPath);
    }

    /**
     * Takes a string resource id, which TextView.setText resolves.
     */
    public final void setTitle(int resId)
    {
        titleView.setText(resId);
    }

    public final void setTitle(String keyPath)
    {
        titleView.setText(keyPath);
    }
}
