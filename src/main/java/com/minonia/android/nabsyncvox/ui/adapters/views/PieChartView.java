/*
 * Draws a ring chart of colored slices, with a number placed above its center. Callers pass a list
 * of items and a total through setData. onDraw turns each item's getCategory() value into a share
 * of 360 degrees, going clockwise from the top, and strokes that arc in the item's getColor().
 * When the animated attribute is set, a self-reposting runnable invalidates the view every 20 ms
 * and each draw advances animationStep by one, so over 40 steps the slices sweep out and the
 * number counts up to the total. With no items, a single ring in emptyColor is drawn instead.
 */
package com.minonia.android.nabsyncvox.ui.adapters.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.prisadex.ContactBackupFragment;
import app.contacts.UriFileUtils;

import java.text.NumberFormat;
import java.util.List;

import ui.holders.AccountsCountViewHolder;

public class PieChartView extends View {
    private List<ContactBackupFragment.ContactItem> slices;
    /**
     * This value divides the full circle among the slices and is also the final number shown.
     */
    private int totalValue;

    private int strokeWidth = 160;
    private float angleScale;

    private int emptyColor;

    private Paint textPaint;
    private boolean animated;
    private int textTopOffset;

    /**
     * Runs from 0 to 40, where 40 means the chart is fully drawn and the full total is shown.
     */
    private int animationStep;

    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable never changes the step itself; the step is advanced by onDraw, and it
            // is advanced only when there are slices to draw.
            if (animationStep < 40) {
                postDelayed(this, 20);
            }
            invalidate();
        }
    };

    public PieChartView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        // Attributes are read by index into UriFileUtils.themeAttributes: 0 is animated, 1 is
        // stroke width, 2 is empty color, 3 is text color, 4 is text offset and 5 is text size.
        TypedArray a = context.obtainStyledAttributes(attributeSet, UriFileUtils.themeAttributes, 0, 0);
        int textColor;
        float textSize;
        try {
            strokeWidth = (int)a.getDimension(1, 160);
            emptyColor = a.getColor(2, 0xff444444);
            animated = a.getBoolean(0, false);
            textTopOffset = (int) a.getDimension(4, 0);
            textColor = a.getColor(3, 0xff444444);
            textSize = a.getDimension(5, 12);
        }finally{
            // Recycling inside finally returns the TypedArray even if reading an attribute throws.
            a.recycle();
        }

        // 40 animation steps of 9 degrees make a full circle
        angleScale = 9f;
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize((int)textSize);
    }

    private Paint createStrokePaint(int strokeWidth){
        Paint arcStrokePaint = new Paint();
        arcStrokePaint.setAntiAlias(true);
        arcStrokePaint.setDither(true);
        arcStrokePaint.setStyle(Paint.Style.STROKE);
        arcStrokePaint.setStrokeWidth(strokeWidth);
        return arcStrokePaint;
    }

    /**
     * The list reference is stored as given, so later changes to it appear on the next draw.
     */
    public final void setData(List<ContactBackupFragment.ContactItem> slices, int totalValue){
        this.slices = slices;
        this.totalValue = totalValue;
        if (animated){
            animationStep = 0;
            // Removing any pending runnable first keeps two copies from posting in parallel, which
            // would double the redraw rate.
            removeCallbacks(animationRunnable);
            post(animationRunnable);
        }else{
            // Without animation, the view jumps straight to the final step, so the whole chart and
            // the full total are drawn at once.
            animationStep = 40;
            invalidate();
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected final void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingBottom() - getPaddingTop();
        // The chart fits a square whose side is the smaller of the padded width and the padded
        // height.
        int diam = w > h ? h : w;

        RectF arcRect = new RectF(0, 0, diam, diam);

        // Center the square drawing area inside the padded view bounds
        if (w > diam){
            // For example, with a 500 by 300 view and no padding, diam is 300 and the square moves
            // 100 px right.
            arcRect.offset(getPaddingLeft() + (w - diam) / 2, getPaddingTop());
        }else{
            arcRect.offset(getPaddingLeft(), getPaddingTop() + (h - diam) / 2);
        }
        // Insetting by half the stroke keeps the thick stroke inside the square; a 160 px stroke
        // shrinks the arc's radius by 80 px.
        arcRect.inset(strokeWidth / 2, strokeWidth / 2);

        // Canvas angles run clockwise from 3 o'clock, so -90 degrees starts the first slice at 12
        // o'clock.
        float startAngle = -90;

        if (slices == null || slices.isEmpty()){
            Paint emptyPaint = createStrokePaint(strokeWidth);
            emptyPaint.setColor(emptyColor);
            canvas.drawArc(arcRect, 0, 360, false, emptyPaint);
        }else{
            Paint paint = createStrokePaint(strokeWidth);
            if (totalValue > 0){
                // For a total of 200, scale is 1.8 degrees per unit, so a slice value of 50 covers
                // 90 degrees.
                float scale =  360f / (float)totalValue;
                // Slices are only drawn up to the angle reached by the current animation step
                float max = -90 + animationStep * angleScale;
                for (ContactBackupFragment.ContactItem slice : slices){
                    paint.setColor(slice.getColor());
                    // The slice angle is capped at the distance left to the animation limit, so
                    // the slice that crosses the limit is drawn only in part.
                    float angle = Math.min(slice.getCategory() * scale, Math.abs(max - startAngle));
                    // Each arc is drawn one degree longer so that it overlaps the next slice's
                    // start. Arcs of 359 degrees or more get no extra degree, which keeps them
                    // within a full turn.
                    canvas.drawArc(arcRect, startAngle, angle + (angle < 359 ? 1 : 0), false, paint);
                    startAngle += angle;
                    if (startAngle >= max){
                        break;
                    }
                }
            }
            if (animated && animationStep < 40) {
                // Advancing here, once per draw, together with the runnable's 20 ms invalidations,
                // moves the animation through its 40 steps.
                animationStep++;
            }
        }
        // The multiplication comes before the division to keep integer precision; for a total of
        // 200 at step 10, the value shown is 50.
        int animatedValue = totalValue * animationStep / 40;
        int accountsCount = AccountsCountViewHolder.count;
        // The number is formatted for the default locale, so grouping separators follow the device
        // settings.
        String valueString = NumberFormat.getNumberInstance().format(animatedValue);
        float textWidth = textPaint.measureText(valueString);
        // The text is centered horizontally over the ring, and its baseline sits textTopOffset
        // below the top of the arc rectangle.
        canvas.drawText(valueString, arcRect.left + (arcRect.width() - textWidth) / 2, arcRect.top + textTopOffset, textPaint);
    }
}
