/*
 * Keeps the displayed flag of recyclable drawables in step with what the image view shows: setting
 * a drawable marks it displayed and marks the one it replaces as no longer displayed.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import com.minonia.mobilecomponents.android.common.ux.customViews.RoundedImageView;

import drawable.RecyclableDrawable;

@SuppressLint("AppCompatCustomView")
public class RecyclingImageView extends RoundedImageView {

    /**
     * Walks LayerDrawable layers recursively so recyclable drawables nested inside layers are
     * flagged too; null and other drawable types are ignored.
     */
    private static void setRecycleFlag(final Drawable drawable,
                                       final boolean value) {
        if (drawable instanceof RecyclableDrawable) {
            ((RecyclableDrawable) drawable).setDisplayed(value);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable d = (LayerDrawable) drawable;
            for (int n = 0, cnt = d.getNumberOfLayers(); n < cnt; ++n) {
                setRecycleFlag(d.getDrawable(n), value);
            }
        }
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setImageDrawable(Drawable drawable) {
        final Drawable previousDrawable = getDrawable();
        super.setImageDrawable(drawable);
        setRecycleFlag(drawable, true);
        setRecycleFlag(previousDrawable, false);
    }

}
