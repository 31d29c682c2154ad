/*
 * Static helpers that read styled attributes. Color lists and drawables are resolved through their
 * resource id first and fall back to the TypedArray's own conversion, dimensions may follow a
 * theme reference, and a text appearance is built from a style reference.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.ContextCompat;

import drawable.DrawableUtils;

public final class TypedArrayUtils {

    /**
     * Returns the list loaded from a referenced resource when there is one. A literal color, which
     * has no resource id, or a failed lookup falls through to ta.getColorStateList, which returns
     * null when the attribute is absent.
     */
    public static ColorStateList readColorStateList(Context context, TypedArray ta, int index) {
        ColorStateList colorStateList;
        int resId;
        if (ta.hasValue(index)) {
            resId = ta.getResourceId(index, 0);
            if (resId != 0) {
                colorStateList = ContextCompat.getColorStateList(context, resId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }

        colorStateList = ta.getColorStateList(index);
        return colorStateList;
    }

    /**
     * Same lookup order as readColorStateList, for a TintTypedArray.
     */
    public static ColorStateList readColorStateListCompat(Context context, TintTypedArray ta, int index) {
        ColorStateList colorStateList;
        if (ta.hasValue(index)) {
            int resId = ta.getResourceId(index, 0);
            if (resId != 0) {
                colorStateList = ContextCompat.getColorStateList(context, resId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }

        colorStateList = ta.getColorStateList(index);
        return colorStateList;
    }

    public static int readDimensionPixelSize(Context context, TypedArray ta,
                                             int index, int defaultDimension) {
        TypedValue localTypedValue = new TypedValue();
        boolean bool = ta.getValue(index, localTypedValue);
        // Type 2 is a theme attribute reference: resolve it against the current theme.
        if (bool && localTypedValue.type == 2) {
            TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{localTypedValue.data});
            int dimensionPixelSize = themeArray.getDimensionPixelSize(0, defaultDimension);
            themeArray.recycle();
            return dimensionPixelSize;
        }
        // Any other value is converted directly, and defaultDimension is returned when the
        // attribute is missing.
        return ta.getDimensionPixelSize(index, defaultDimension);
    }


    /**
     * Resolves resource references through DrawableUtils.getDrawable first, falling back to
     * ta.getDrawable.
     */
    public static Drawable readDrawable(Context context, TypedArray ta, int index) {
        Drawable drawable;
        int resId;
        boolean hasValue = ta.hasValue(index);
        if (hasValue) {
            resId = ta.getResourceId(index, 0);
            if (resId != 0) {
                drawable = DrawableUtils.getDrawable(context, resId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }

        drawable = ta.getDrawable(index);
        return drawable;
    }

    /**
     * Reads a style reference at index 0 of the given array and builds a TextAppearance from it;
     * returns null when that attribute is absent or holds no resource.
     */
    public static TextAppearance createTextAppearance(Context context, TypedArray ta) {
        TextAppearance textAppearance;
        int defaultValue;
        int style;

        defaultValue = 0;
        boolean hasValue = ta.hasValue(defaultValue);
        if (hasValue) {
            style = ta.getResourceId(defaultValue, 0);
            if (style != 0) {
                textAppearance = new TextAppearance(context, style);
                return textAppearance;
            }
        }

        textAppearance = null;
        return textAppearance;
    }

    /**
     * The threshold is inclusive: a font scale of 1.3 counts as large, 1.15 does not.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3F;
    }
}
