/*
 * Holds the colours and boolean style flags for the image picker and turns them into button
 * drawables. The constructor stores the colours and derives a darker gradient end colour from the
 * background start colour. getDefault builds a preset, and setImagePickerStyling overwrites seven
 * of the flags at once. updateButtonStyling reads the flags and colours to give a Button its
 * pressed and normal background and text colour. ToolbarStyler reads IS_DEFAULT, the font id and
 * the flags to style the picker toolbar.
 */
package com.example.ffimagepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

import androidx.core.graphics.ColorUtils;

import com.minonia.pcloud.android.syncdrive.R;

import java.io.Serializable;

class FFImagePickerBrandingInfo implements Serializable {
    private float buttonRadius;
    /**
     * Set only by getDefault; when true, updateButtonStyling makes button text all caps and
     * ToolbarStyler upper-cases the title.
     */
    public boolean IS_DEFAULT = false;
    private int primaryTextColor;
    private int primaryBackgroundStartColor;
    private int primaryBackgroundEndColor;
    private int pressedTextColor;
    private int pressedBackgroundColor;
    boolean flatButtons = false;
    boolean pillButtons = false;
    boolean useThinCheckmark = false;
    boolean replaceDropShadowWithLine = false;
    boolean titleCentered = false;
    /**
     * -1 means no custom font is set, and ToolbarStyler then falls back to the sans-serif
     * typeface.
     */
    int fontResourceId = -1;
    boolean checkmarkBorder = false;
    /**
     * Starts as true, unlike the other flags, until setImagePickerStyling overwrites it.
     */
    boolean shrinkSelected = true;

    FFImagePickerBrandingInfo(int primaryTextColor, int primaryBackgroundStartColor, int pressedTextColor, int pressedBackgroundColor, float buttonRadius) {
        this.primaryTextColor = primaryTextColor;
        this.primaryBackgroundStartColor = primaryBackgroundStartColor;
        // the gradient end color is the start color with its lightness lowered by 0.1
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(primaryBackgroundStartColor, hsl);
        // Lightness is clamped at zero, so 0.5 becomes 0.4, while 0.05 becomes 0.0 rather than
        // going negative.
        hsl[2] = Math.max(hsl[2] - 0.1f, 0.0f);
        this.primaryBackgroundEndColor = ColorUtils.HSLToColor(hsl);
        this.pressedTextColor = pressedTextColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
        this.buttonRadius = buttonRadius;
    }


    public static FFImagePickerBrandingInfo getDefault() {
        // All four colours are fixed values and the radius is 0. flatButtons is switched on, so
        // updateButtonStyling uses a solid fill rather than the gradient.
        FFImagePickerBrandingInfo fFImagePickerBranding = new FFImagePickerBrandingInfo(Color.parseColor("#FFFFFF"), Color.parseColor("#1B69F9"), Color.parseColor("#FFFFFF"), Color.parseColor("#0D47A1"), 0.0f);
        fFImagePickerBranding.flatButtons = true;
        fFImagePickerBranding.IS_DEFAULT = true;
        return fFImagePickerBranding;
    }

    public void setImagePickerStyling(boolean flatButtons, boolean pillButtons, boolean shrinkSelected, boolean checkmarkBorder, boolean useThinCheckmark, boolean replaceDropShadowWithLine, boolean titleCentered) {
        this.flatButtons = flatButtons;
        this.pillButtons = pillButtons;
        this.shrinkSelected = shrinkSelected;
        this.checkmarkBorder = checkmarkBorder;
        this.useThinCheckmark = useThinCheckmark;
        this.replaceDropShadowWithLine = replaceDropShadowWithLine;
        this.titleCentered = titleCentered;
    }

    public void updateButtonStyling(Button button, Context context) {
        Resources resources = context.getResources();
        float cornerRadius;
        // Pill buttons use half the button height as the radius, so the ends are fully round;
        // otherwise the radius is 4 dp in pixels, e.g. 8 px at density 2.0.
        if (this.pillButtons) {
            cornerRadius = resources.getDimension(R.dimen.image_picker_button_height) / 2.0f;
        } else {
            cornerRadius = resources.getDisplayMetrics().density * 4.0f;
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        PaintDrawable paintDrawable = new PaintDrawable(this.pressedBackgroundColor);
        paintDrawable.setCornerRadius(cornerRadius);
        // The pressed-colour entry goes in first because a StateListDrawable uses the first state
        // set that matches, and the empty set added next matches every state; swapping the order
        // would hide the pressed colour.
        stateListDrawable.addState(new int[]{16842919}, paintDrawable);
        // Non-flat buttons get a top-to-bottom gradient from the start colour to the darker end
        // colour made in the constructor; flat buttons get a solid start colour.
        if (!this.flatButtons) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{this.primaryBackgroundStartColor, this.primaryBackgroundEndColor});
            gradientDrawable.setCornerRadius(cornerRadius);
            stateListDrawable.addState(new int[0], gradientDrawable);
        } else {
            PaintDrawable paintDrawable2 = new PaintDrawable(this.primaryBackgroundStartColor);
            paintDrawable2.setCornerRadius(cornerRadius);
            stateListDrawable.addState(new int[0], paintDrawable2);
        }
        // Text follows the same first-match order: the state set listed first takes
        // pressedTextColor, and the empty set gives primaryTextColor for every other state.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{16842919}, new int[0]}, new int[]{pressedTextColor, primaryTextColor});
        if (IS_DEFAULT) {
            button.setAllCaps(true);
        }
        button.setBackground(stateListDrawable);
        button.setTextColor(colorStateList);
    }

    public int getFontResourceId() {
        return this.fontResourceId;
    }
    public void setFontResourceId(int resId) {
        this.fontResourceId = resId;
    }

    int getPrimaryBackgroundColor() {
        return this.primaryBackgroundStartColor;
    }

    int getPrimaryTextColor() {
        return this.primaryTextColor;
    }

    public boolean isCheckmarkBorder() {
        return this.checkmarkBorder;
    }

    public boolean isFlatButtons() {
        return this.flatButtons;
    }

    public boolean isPillButtons() {
        return this.pillButtons;
    }

    public boolean isShrinkSelected() {
        return this.shrinkSelected;
    }

    public boolean isTitleCentered() {
        return this.titleCentered;
    }

    public boolean isUseThinCheckmark() {
        return this.useThinCheckmark;
    }

}
