/*
 * Reads text size, colors, style, font family, shadow and letter spacing from a style resource
 * once, then applies them to TextPaint objects. The typeface is built lazily: a system typeface
 * from the family name or the generic type is used right away, while fetchFont may load a font
 * resource and replace it. useFallback records that a load was attempted, so later fetches reuse
 * the stored typeface instead of loading again.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.work.j_2;

import modules.ProvidersModule;

public final class TextAppearance {
    private Typeface typeface;
    /**
     * Set after the first load attempt of any outcome, or when there is no font resource; nothing
     * sets it back to false.
     */
    private boolean useFallback = false;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;
    public final int textStyle;
    public final int fontFamilyType;

    private final int fontFamilyResId;
    public final String fontFamilyName;

    public float textSize;
    public final ColorStateList textColor;

    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    public TextAppearance(Context context, int styleResId) {
        TypedArray localTypedArray = context.obtainStyledAttributes(styleResId, ProvidersModule.TEXT_APPEARANCE_ATTRS);
        textSize = localTypedArray.getDimension(0, 0.0F);

        textColor = TypedArrayUtils.readColorStateList(context, localTypedArray, 3);
        TypedArrayUtils.readColorStateList(context, localTypedArray, 4);
        TypedArrayUtils.readColorStateList(context, localTypedArray, 5);

        textStyle = localTypedArray.getInt(2, 0);
        fontFamilyType = localTypedArray.getInt(1, 1);

        // Index 12 takes precedence over 10 when both exist; the chosen index gives both the
        // resource id and the family name.
        int fontFamilyIndex = localTypedArray.hasValue(12) ? 12 : 10;
        fontFamilyResId = localTypedArray.getResourceId(fontFamilyIndex, 0);
        fontFamilyName = localTypedArray.getString(fontFamilyIndex);

        localTypedArray.getBoolean(14, false);
        shadowColor = TypedArrayUtils.readColorStateList(context, localTypedArray, 6);

        shadowDx = localTypedArray.getFloat(7, 0.0F);
        shadowDy = localTypedArray.getFloat(8, 0.0F);
        shadowRadius = localTypedArray.getFloat(9, 0.0F);
        localTypedArray.recycle();

        // Letter spacing comes from a separate attribute array, and hasLetterSpacing tells an
        // explicit 0 apart from an absent value.
        localTypedArray = context.obtainStyledAttributes(styleResId, ProvidersModule.LETTER_SPACING_ATTRS);
        hasLetterSpacing = localTypedArray.hasValue(0);
        letterSpacing = localTypedArray.getFloat(0, 0.0F);

        localTypedArray.recycle();
    }

    /**
     * Once typeface is set it is not rebuilt here. The type codes map 1 to sans-serif, 2 to serif,
     * 3 to monospace and anything else to the default, and each is then given textStyle.
     */
    private void ensureTypeface() {
        if (typeface == null && fontFamilyName != null)
            typeface = Typeface.create(fontFamilyName, textStyle);
        if (typeface == null) {
            switch (fontFamilyType) {
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
            }

            typeface = Typeface.create(typeface, textStyle);
        }
    }

    public final Typeface getTypeface() {
        ensureTypeface();
        return typeface;
    }

    public final void fetchFont(Context context, final j_2 callback) {
        ensureTypeface();
        // Without a font resource, the family-name or generic typeface is final and is delivered
        // synchronously with true.
        if (fontFamilyResId == 0) {
            useFallback = true;
        }

        if (useFallback) {
            callback.f(typeface, true);
            return;
        }

        try {
            ResourcesCompat.FontCallback fontCallback = new ResourcesCompat.FontCallback() {
                @Override
                public final void onFontRetrievalFailed(int paramAnonymousInt) {
                    useFallback = true;
                    callback.e(paramAnonymousInt);
                }

                @Override
                public final void onFontRetrieved(Typeface paramAnonymousTypeface) {
                    // Stores the loaded font with textStyle applied, so later getTypeface calls
                    // return it.
                    typeface = Typeface.create(paramAnonymousTypeface, textStyle);
                    useFallback = true;
                    callback.f(typeface, false);
                }
            };

            ResourcesCompat.getFont(context, fontFamilyResId, fontCallback, null);
        } catch (Resources.NotFoundException localNotFoundException) {
            useFallback = true;
            callback.e(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamilyName, e);
            useFallback = true;
            callback.e(-3);
        }
    }

    /**
     * Applies the current typeface at once so drawing does not wait, then starts fetchFont, whose
     * PaintFontCallback reapplies a loaded font to the same paint.
     */
    public final void updateDrawState(Context context, TextPaint textPaint, j_2 callback) {
        ensureTypeface();
        applyToPaint(textPaint, typeface);
        fetchFont(context, new PaintFontCallback(this, textPaint, callback));

        ColorStateList colorStateList = textColor;
        // Opaque black when no text color is set; the shadow color likewise falls back to 0, which
        // is fully transparent.
        int color = 0xFF000000;
        if (colorStateList != null) {
            int[] textState = textPaint.drawableState;
            int defaultColor = colorStateList.getDefaultColor();
            color = colorStateList.getColorForState(textState, defaultColor);
        }
        textPaint.setColor(color);
        float textRadius = shadowRadius;
        float textDx = shadowDx;
        float textDy = shadowDy;
        colorStateList = shadowColor;
        color = 0;
        if (colorStateList != null) {
            color = colorStateList.getDefaultColor();
            int[] drawableState = textPaint.drawableState;
            color = colorStateList.getColorForState(drawableState, color);
        }
        textPaint.setShadowLayer(textRadius, textDx, textDy, color);
    }

    /**
     * Same as updateDrawState, but colors and shadow are left untouched.
     */
    public final void updateMeasureState(Context context, TextPaint textPaint, j_2 callback) {
        ensureTypeface();
        applyToPaint(textPaint, typeface);
        fetchFont(context, new PaintFontCallback(this, textPaint, callback));
    }

    public final void applyToPaint(TextPaint paint, Typeface typeface) {
        paint.setTypeface(typeface);
        // fakeStyle holds the requested style bits that the typeface lacks: textStyle 3 with a
        // bold-only typeface (style 1) gives 3 & ~1 = 2, so there is no fake bold but a -0.25 skew
        // stands in for italic.
        int fakeStyle = textStyle & (~typeface.getStyle());
        float fakeSlant = 0.0F;
        boolean fakeBold = (fakeStyle & 1) != 0;
        paint.setFakeBoldText(fakeBold);

        if ((fakeStyle & 2) != 0) {
            fakeSlant = -0.25F;
        }

        paint.setTextSkewX(fakeSlant);
        paint.setTextSize(textSize);
        if (hasLetterSpacing) {
            paint.setLetterSpacing(letterSpacing);
        }
    }
}
