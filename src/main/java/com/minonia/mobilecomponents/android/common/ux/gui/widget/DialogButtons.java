/*
 * Builds a dialog's button row as a compound view. The constructor gets its dependencies through
 * CommonUxComponents.styleDialogButtons and inflates a layout with positive, neutral and negative
 * buttons and two separators. It gives all three buttons one bold typeface, then applies labels
 * and enabled flags from XML attributes. Every label setter goes through setButton, which shows
 * the button and recomputes both separators from the current visibility of all three buttons, so
 * the separators match whatever order the setters are called in.
 */
package com.minonia.mobilecomponents.android.common.ux.gui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import app.ux.injection.CommonUxComponents;

import com.torsavio.calnezo.sdk.lss.SnapshotHasher;
import com.minonia.pcloud.android.syncdrive.R;

import app.fonts.FontNames;
import app.fonts.FontUtil;

public class DialogButtons extends FrameLayout
{
    private Button positiveButton;
    private Button negativeButton;
    private Button neutralButton;
    private View firstSeparator;
    private View secondSeparator;

    /**
     * Package-private rather than private so DialogButtons_MembersInjector can assign them; they
     * stay null until it does.
     */
    FontNames viewHelper;
    FontUtil fontProvider;
    LayoutInflater layoutInflater;

    public DialogButtons(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Must come first: the next line dereferences layoutInflater and the font code uses
        // viewHelper and fontProvider, so all three must be set by this call or the constructor
        // fails with a NullPointerException.
        CommonUxComponents.styleDialogButtons(this);

        View view = layoutInflater.inflate(R.layout.commonux_dialog_buttons, null);
        positiveButton = (Button) view.findViewById(R.id.dialog_button_positive);
        neutralButton = (Button) view.findViewById(R.id.dialog_button_neutral);
        negativeButton = (Button) view.findViewById(R.id.dialog_button_negative);
        firstSeparator = view.findViewById(R.id.first_separator);
        secondSeparator = view.findViewById(R.id.second_separator);
        addView(view);

        // Populate Fonts
        FontUtil fp = fontProvider;
        viewHelper.loadButtonFonts();
        Typeface roboto = fp.getTypeface("RobotoBold.ttf");
        negativeButton.setTypeface(roboto);
        neutralButton.setTypeface(roboto);
        positiveButton.setTypeface(roboto);

        // Populate buttons
        TypedArray a = context.obtainStyledAttributes(attrs, SnapshotHasher.buttonAttrs);
        String positiveButtonText = a.getString(5);
        // An absent or empty label leaves that button untouched; a label that is present goes
        // through setButton with a null listener until a caller supplies one.
        if (!TextUtils.isEmpty(positiveButtonText))
        {
            setPositiveButton(positiveButtonText, null);
        }
        String neutralButtonText = a.getString(4);
        if (!TextUtils.isEmpty(neutralButtonText))
        {
            setNeutralButton(neutralButtonText, null);
        }
        String negativeButtonText = a.getString(3);
        if (!TextUtils.isEmpty(negativeButtonText))
        {
            setNegativeButton(negativeButtonText, null);
        }
        // Each enabled flag defaults to true when its attribute is missing.
        positiveButton.setEnabled(a.getBoolean(2, true));
        neutralButton.setEnabled(a.getBoolean(1, true));
        negativeButton.setEnabled(a.getBoolean(0, true));
        // Returns the TypedArray once the last value has been read; it must not be read after
        // this.
        a.recycle();
    }

    /**
     * The text color changes only when useBranding is true, so a later call with false keeps an
     * earlier brand color.
     */
    private void setButton(Button butt, CharSequence text, OnClickListener listener, boolean useBranding)
    {
        butt.setText(text);
        if(useBranding)
        {
            butt.setTextColor(getResources().getColor(R.color.commonux_brand_primary));
        }
        butt.setVisibility(VISIBLE);
        butt.setOnClickListener(listener);

        // Separators are only shown between two visible buttons
        if(positiveButton.getVisibility() == VISIBLE && neutralButton.getVisibility() == VISIBLE)
            {firstSeparator.setVisibility(View.VISIBLE);} else {firstSeparator.setVisibility(View.GONE);}
        // The else-if branch covers the case where positive and negative are visible and neutral
        // is GONE. For example, setPositiveButton followed by setNegativeButton leaves the first
        // separator GONE and the second VISIBLE, so a single divider sits between the two buttons.
        if(neutralButton.getVisibility() == VISIBLE && negativeButton.getVisibility() == VISIBLE)
            {secondSeparator.setVisibility(View.VISIBLE);}
        else if(positiveButton.getVisibility() == VISIBLE && neutralButton.getVisibility() == GONE && negativeButton.getVisibility() == VISIBLE)
            {secondSeparator.setVisibility(View.VISIBLE);} else {secondSeparator.setVisibility(View.GONE);}
    }

    /**
     * Swaps only the listener; unlike the set*Button methods, it neither shows the button nor
     * updates the separators.
     */
    public final void setPositiveClickListener(OnClickListener l)
    {
        positiveButton.setOnClickListener(l);
    }

    public final void setNegativeClickListener(OnClickListener l)
    {
        negativeButton.setOnClickListener(l);
    }

    /**
     * The two-argument overloads pass useBranding as false.
     */
    public final void setNeutralButton(CharSequence text, OnClickListener listener)
    {
        setNeutralButton(text, listener, false);
    }

    public final void setNeutralButton(CharSequence text, OnClickListener listener, boolean useBranding)
    {
        setButton(neutralButton, text, listener, useBranding);
    }

    public final void setPositiveButton(CharSequence text, OnClickListener listener)
    {
        setPositiveButton(text, listener, false);
    }

    public final void setPositiveButton(CharSequence text, OnClickListener listener, boolean useBranding)
    {
        setButton(positiveButton, text, listener, useBranding);
    }

    public final void setNegativeButton(CharSequence text, OnClickListener listener)
    {
        setNegativeButton(text, listener, false);
    }

    public final void setNegativeButton(CharSequence text, OnClickListener listener, boolean useBranding)
    {
        setButton(negativeButton, text, listener, useBranding);
    }
}
