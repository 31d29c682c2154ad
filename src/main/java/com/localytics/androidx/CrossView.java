/*
 * Draws an X in a gray color: two diagonal strokes between opposite corners, each end moved inward
 * by the same inset on both axes. Paint, color, width and inset are fixed when the view is built;
 * onDraw only applies them.
 */
package com.localytics.androidx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

final class CrossView extends View {
    private Paint paint = new Paint(1);
    private int color = ContextCompat.getColor(this.getContext(), android.R.color.darker_gray);
    /**
     * Unit 1 is dip, so the stroke is 4dp converted to pixels for this display.
     */
    private float strokeWidth = TypedValue.applyDimension(1, 4.0f, this.getResources().getDisplayMetrics());
    /**
     * Simplifies to strokeWidth / 2, since the inner terms give w²/2 − w²/4 = w²/4; for example w
     * = 8px gives sqrt(32 − 16) = 4.
     */
    private float inset = (float)Math.sqrt(Math.pow(Math.sqrt(Math.pow(this.strokeWidth, 2.0) / 2.0), 2.0) - Math.pow(this.strokeWidth / 2.0, 2.0));

    protected CrossView(Context context) {
        super(context, null, 0);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setColor(this.color);
        canvas.drawLine(this.inset, this.inset, (float)this.getWidth() - this.inset, (float)this.getHeight() - this.inset, this.paint);
        canvas.drawLine(this.inset, (float)this.getHeight() - this.inset, (float)this.getWidth() - this.inset, this.inset, this.paint);
    }
}
