/*
 * DrawerLayout that forces exact measurement, claims touch sequences, and registers a
 * DrawerHierarchyListener as its hierarchy change listener when constructed.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class CustomDrawerLayout extends DrawerLayout {
    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnHierarchyChangeListener(new DrawerHierarchyListener(this));
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // DrawerLayout throws IllegalArgumentException for measure specs that are not EXACTLY, so
        // each spec keeps its size but takes that mode; a wrap_content parent would otherwise pass
        // AT_MOST.
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent arg0) {
        try {
            super.onTouchEvent(arg0);
            // The superclass result is ignored, so every touch sequence stays with this layout; an
            // IllegalArgumentException from the superclass returns false instead.
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
