/*
 * TextView whose typeface is chosen from an integer styled attribute through an injected resolver
 * and font family set.
 */
package com.minonia.mobilecomponents.android.common.ux.customViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torsavio.calnezo.sdk.lss.SnapshotHasher;
import app.typeface.TypefaceResolver;
import app.ux.injection.CommonUxComponents;
import typeface.CustomTypefaceSpan;

@SuppressLint("AppCompatCustomView")
public class FontTextView extends TextView {
    CustomTypefaceSpan fontFamilies;
    TypefaceResolver typefaceCache;

    public FontTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FontTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Must run before the typeface lookup below, which reads typefaceCache and fontFamilies
        // and needs them already set.
        CommonUxComponents.styleFontTextView(this);
        // Skipped when there are no XML attributes and in the layout editor preview, which leaves
        // the default typeface.
        if (attributeSet != null && !isInEditMode()) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, SnapshotHasher.fontAttrs);
            // Reads the first entry of the font attribute array and falls back to 0 when it is
            // absent.
            int i2 = obtainStyledAttributes.getInt(0, 0);
            Typeface typeface = typefaceCache.getTypeface(fontFamilies, i2);
            // When the resolver returns null, the view keeps its current typeface and paint flags.
            if (typeface != null) {
                // 128 = Paint.SUBPIXEL_TEXT_FLAG
                setPaintFlags(getPaintFlags() | 128);
                setTypeface(typeface);
            }
            // Releases the TypedArray back to the framework once the value has been read.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    protected final void onScrollChanged(int i, int i2, int i3, int i6) {
        super.onScrollChanged(i, i2, i3, i6);
    }
}
