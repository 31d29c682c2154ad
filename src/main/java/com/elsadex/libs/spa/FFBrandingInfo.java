/*
 * Holds the colours, font and image-picker look settings that the picker reads, and applies them
 * to buttons. Colours are packed ARGB ints. The constructors and getDefault set the four button
 * colours, and setImagePickerStyling can later override the picker flags and the highlight colour.
 * updateButtonStyling turns the colours into a state-driven background and text colour on a
 * Button. getJSONObject exports the same colours and the font id as a theme object.
 */
package com.elsadex.libs.spa;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

import androidx.core.graphics.ColorUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.minonia.pcloud.android.syncdrive.R;

import java.io.Serializable;

public class FFBrandingInfo implements Serializable {

  /**
   * Only getDefault sets this to true in the shown code, so it marks the built-in theme.
   */
  public boolean IS_DEFAULT = false;
  int primaryTextColor;
  int primaryBackgroundColor;
  int pressedTextColor;
  int pressedBackgroundColor;
  /**
   * Both constructors start this equal to primaryBackgroundColor; only setImagePickerStyling gives
   * it a separate value.
   */
  int highlightColor;
  boolean flatButtons = false;
  boolean pillButtons = false;
  boolean checkmarkBorder = false;
  boolean shrinkSelected = true;
  boolean useThinCheckmark = false;
  boolean replaceDropShadowWithLine = false;
  boolean titleCentered = false;
  /**
   * -1 means no font was given; the four-colour constructor keeps it, and getJSONObject writes it
   * out unchanged.
   */
  private int fontResourceId = -1;

  public FFBrandingInfo(int primaryTextColor, int primaryBackgroundColor, int pressedTextColor, int pressedBackgroundColor) {
    this.primaryTextColor = primaryTextColor;
    this.primaryBackgroundColor = primaryBackgroundColor;
    this.pressedTextColor = pressedTextColor;
    this.pressedBackgroundColor = pressedBackgroundColor;
    this.highlightColor = primaryBackgroundColor;
  }

  public FFBrandingInfo(int primaryTextColor, int primaryBackgroundColor, int pressedTextColor, int pressedBackgroundColor, int fontResourceId) {

    this.primaryTextColor = primaryTextColor;
    this.primaryBackgroundColor = primaryBackgroundColor;
    this.pressedTextColor = pressedTextColor;
    this.pressedBackgroundColor = pressedBackgroundColor;
    this.fontResourceId = fontResourceId;
    this.highlightColor = primaryBackgroundColor;
  }

  public static FFBrandingInfo getDefault() {
    // Default theme: white text on blue, white text on a darker blue when pressed, flat buttons
    // and no font id.
    FFBrandingInfo newObject = new FFBrandingInfo(Color.parseColor("#FFFFFF"), Color.parseColor("#1B69F9"), Color.parseColor("#FFFFFF"), Color.parseColor("#0D47A1"));
    newObject.flatButtons = true;
    newObject.IS_DEFAULT = true;
    return newObject;
  }

  private String toHexColor(int color) {
    // Masking with 0xFFFFFF drops the alpha byte, so exactly six hex digits come out: 0xFF1B69F9
    // becomes "#1B69F9", and 0x801B69F9 gives the same string.
    String hexColor = new String(String.format("#%06X", 0xFFFFFF & color));
    return hexColor;
  }

  JsonObject getJSONObject() {
    JsonObject normalButtonProperties = new JsonObject();
    normalButtonProperties.add("textColor", new JsonPrimitive(this.toHexColor(this.pressedTextColor)));
    normalButtonProperties.add("backgroundColor", new JsonPrimitive(this.toHexColor(this.pressedBackgroundColor)));

    JsonObject pressedButtonProperties = new JsonObject();
    pressedButtonProperties.add("textColor", new JsonPrimitive(this.toHexColor(this.primaryTextColor)));
    pressedButtonProperties.add("backgroundColor", new JsonPrimitive(this.toHexColor(this.primaryBackgroundColor)));

    JsonObject buttonProperties = new JsonObject();
    // The "normalState" key receives the primary colours and "pressedState" the pressed colours,
    // whatever the local names say; this is the same pairing updateButtonStyling uses.
    buttonProperties.add("normalState", pressedButtonProperties);
    buttonProperties.add("pressedState", normalButtonProperties);

    JsonObject fontProperties = new JsonObject();
    // The font is exported as the numeric resource id, nested under fontFamily, so -1 appears when
    // no font was set.
    fontProperties.add("fontFamily", new JsonPrimitive(this.fontResourceId));

    JsonObject theme = new JsonObject();
    theme.add("fontFamily", fontProperties);
    theme.add("buttonStyles", buttonProperties);

    return theme;
  }

  /**
   * Overrides all picker flags and the highlight colour at once; the four button colours and the
   * font stay as constructed.
   */
  public void setImagePickerStyling(boolean flatButtons, boolean pillButtons, boolean shrinkSelected, boolean checkmarkBorder, int highlightColor, boolean useThinCheckmark, boolean replaceDropShadowWithLine, boolean titleCentered) {
    this.flatButtons = flatButtons;
    this.pillButtons = pillButtons;
    this.shrinkSelected = shrinkSelected;
    this.checkmarkBorder = checkmarkBorder;
    this.highlightColor = highlightColor;
    this.useThinCheckmark = useThinCheckmark;
    this.replaceDropShadowWithLine = replaceDropShadowWithLine;
    this.titleCentered = titleCentered;
  }

  public void updateButtonStyling(Button button, Context context) {
    float buttonCornerRadius;
    if (this.pillButtons) {
      // Pill buttons use half the picker button height as the radius, which rounds each end into a
      // full semicircle.
      buttonCornerRadius = context.getResources().getDimension(R.dimen.image_picker_button_height) / 2;
    } else {
      // Otherwise the radius is 4dp converted to pixels; at density 2.0 that is 8px.
      buttonCornerRadius = 4 * context.getResources().getDisplayMetrics().density;
    }
    StateListDrawable bg = new StateListDrawable();

    // pressed
    PaintDrawable shp = new PaintDrawable(this.pressedBackgroundColor);
    shp.setCornerRadius(buttonCornerRadius);
    // StateListDrawable uses the first state set that matches, so the pressed entry must be added
    // before the catch-all entry below.
    bg.addState(new int[]{android.R.attr.state_pressed}, shp);

    // normal
    Drawable normalDrawable;
    if (!this.flatButtons) {
      // gradient from the primary color down to a slightly darker shade
      int[] gradientColors = new int[2];
      gradientColors[0] = this.primaryBackgroundColor;
      float[] hsl = new float[3];
      ColorUtils.colorToHSL(this.primaryBackgroundColor, hsl);
      // Darkens by lowering HSL lightness by 0.1, clamped at 0: lightness 0.45 ends at 0.35, and
      // 0.05 ends at 0.
      hsl[2] = Math.max(hsl[2] - 0.1f, 0);
      gradientColors[1] = ColorUtils.HSLToColor(hsl);
      GradientDrawable itemDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
      itemDrawable.setCornerRadius(buttonCornerRadius);
      normalDrawable = itemDrawable;
    } else {
      PaintDrawable paintDrawable = new PaintDrawable(this.primaryBackgroundColor);
      paintDrawable.setCornerRadius(buttonCornerRadius);
      normalDrawable = paintDrawable;
    }
    // An empty state set matches every state, so this is the fallback whenever the button is not
    // pressed.
    bg.addState(new int[]{}, normalDrawable);

    // text colors for pressed and normal states
    ColorStateList textColors = new ColorStateList(
        new int[][]{
            new int[]{
                android.R.attr.state_pressed
            },
            new int[]{}
        },
        new int[]{
            this.pressedTextColor,
            this.primaryTextColor
        }
    );

    // Background and text colours are replaced together, so any earlier background on the button
    // is discarded.
    button.setBackground(bg);
    button.setTextColor(textColors);
  }

  public int getHighlightColor() {
    return highlightColor;
  }

  public int getPrimaryBackgroundColor() {
    return primaryBackgroundColor;
  }

  public int getPrimaryTextColor() {
    return primaryTextColor;
  }

  public int getFontResourceId() {
    return fontResourceId;
  }

  public boolean isShrinkSelected() {
    return shrinkSelected;
  }

  public boolean isFlatButtons() {
    return flatButtons;
  }

  public boolean isPillButtons() {
    return pillButtons;
  }

  public boolean isCheckmarkBorder() {
    return checkmarkBorder;
  }

  public boolean isUseThinCheckmark() {
    return useThinCheckmark;
  }

  public boolean isReplaceDropShadowWithLine() {
    return replaceDropShadowWithLine;
  }

  public boolean isTitleCentered() {
    return titleCentered;
  }
}
