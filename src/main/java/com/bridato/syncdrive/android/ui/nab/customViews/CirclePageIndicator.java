/*
 * setViewPager registers the view as the pager's page-change listener and copies its current item.
 * onMeasure and onDraw read the dot count from the pager's adapter each time, so the size follows
 * the adapter. onPageSelected is the only event that moves the filled dot; scroll events are
 * passed on unchanged. The viewPager and currentPage fields are the state shared by these methods.
 */
package com.bridato.syncdrive.android.ui.nab.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of page dots under a ViewPager: one circle per page, centred horizontally, the current page
 * filled and the others drawn as outlines. Page changes of the pager are forwarded to the listener
 * set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Sizes in dp; the constructor converts them to pixels once, using the display density.
     */
    private static final float RADIUS_DP = 4f;
    private static final float STROKE_DP = 1f;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Circle radius in pixels; at a density of 2.0 it is 8 px.
     */
    private final float radius;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Index of the filled dot. Nothing clamps it to the page count, so an index past the last page
     * leaves every dot outlined.
     */
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final float density = context.getResources().getDisplayMetrics().density;
        radius = RADIUS_DP * density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#212121"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(STROKE_DP * density);
        strokePaint.setColor(Color.parseColor("#212121"));
    }

    /**
     * Follows the given pager: the indicator listens to its page changes and shows its current
     * item.
     */
    public void setViewPager(ViewPager pager) {
        // Returning early on the same pager keeps the listener from being added twice.
        if (viewPager == pager) {
            return;
        }
        // Detaching the old pager stops it from updating this indicator after the switch.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            currentPage = pager.getCurrentItem();
        }
        // The new pager may have a different page count, so the view is measured and drawn again.
        requestLayout();
        invalidate();
    }

    /** Receives the page changes of the pager after the indicator has updated itself. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Zero when there is no pager or no adapter, which draws nothing.
     */
    private int getPageCount() {
        if (viewPager == null) {
            return 0;
        }
        final PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getPageCount();
        // For 3 pages at radius 8: 3 * 16 + 2 * 8 + 1 = 65 px plus padding. The +1 offsets the
        // truncating int cast. Math.max keeps the gap term at zero when there are no pages.
        final int desiredWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius
                + Math.max(0, count - 1) * radius + 1);
        final int desiredHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        // resolveSize applies the parent's exact or at-most limit to the desired size.
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Circles are 2 * radius wide with one radius of space between them.
        final float spacing = 3 * radius;
        final float totalWidth = count * 2 * radius + (count - 1) * radius;
        // X of the first circle's centre: the row is centred in the content area, then shifted by
        // one radius. At width 100, no padding, 3 pages and radius 8, the row is 64 wide, (100 -
        // 64) / 2 + 8 = 26, so the centres fall at 26, 50 and 74.
        final float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2f + radius;
        final float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            final float cx = left + i * spacing;
            canvas.drawCircle(cx, cy, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The index is updated before the listener is called, so the listener sees the indicator
        // already changed.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
