/*
 * ImageView base that shows a bitmap through two matrices. baseMatrix fits the bitmap into the
 * view on each layout, supplementMatrix holds zoom and pan, and getDrawMatrix concatenates them
 * into the image matrix. zoomTo scales supplementMatrix about a point up to maxScale, and
 * animateZoom drives zoomTo frame by frame through the handler. translateWithinBounds pans with
 * edge clamping. Both zoomTo and translateWithinBounds end with center(), and subclasses supply
 * onScaleChanged.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public abstract class AbstractZoomableImageView extends ImageView {
    /**
     * Fit-to-view transform, rebuilt from the view and bitmap sizes in onLayout.
     */
    private Matrix baseMatrix;
    private Bitmap bitmap;
    private RectF bitmapRect;
    /**
     * Together with fitWithin, decides in setBitmap whether zoom is reset and MATRIX scaling is
     * used.
     */
    boolean centerOnly = true;
    protected Handler handler = new Handler();

    private final float[] matrixValues = new float[9];
    private float maxScale = 2.0F;

    /**
     * Both view sizes stay -1 until the first onLayout. A bitmap set before that gives negative
     * ratios in setBitmap: for 1000x800 the result is max(-1000, -800) * 3 = -2400, so maxScale
     * keeps its current value.
     */
    private int viewHeight = -1;

    private int viewWidth = -1;
    private RectF viewRect;
    private Matrix supplementMatrix;

    private boolean fitWithin;

    @Override
    public void setImageBitmap(Bitmap paramBitmap) {
        setBitmap(paramBitmap, false, false);
    }

    /**
     * An IllegalArgumentException thrown by the superclass is caught, and the event is reported as
     * not handled.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
        try {
            return super.onTouchEvent(paramMotionEvent);
        } catch (IllegalArgumentException localIllegalArgumentException) {

        }
        return false;
    }

    /**
     * Every getDrawMatrix call overwrites and returns this same instance, so a caller holding the
     * result sees later changes.
     */
    private final Matrix combinedMatrix = new Matrix();


    public AbstractZoomableImageView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public AbstractZoomableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        baseMatrix = new Matrix();
        supplementMatrix = new Matrix();

        bitmapRect = new RectF();
        viewRect = new RectF();
        // init is called from this constructor, so a subclass override runs before that subclass's
        // own field initializers.
        init();
    }

    private RectF getDisplayRect() {
        RectF localRectF;
        if (this.bitmap == null) {
            localRectF = null;
        } else {
            RectF r = new RectF(0,0,this.bitmap.getWidth(), this.bitmap.getHeight());
            this.getDrawMatrix().mapRect(r);
            localRectF = r;
        }
        return localRectF;
    }

    final float getMaxScale() {
        return this.maxScale;
    }

    /**
     * Returns the shift that centers or snaps the image, with x in left and y in top; right and
     * bottom stay 0. For example, a view height of 1000 and an image 600 high with its top at 100
     * give y = (1000 - 600) / 2 - 100 = 100, which moves the image to the middle. An image taller
     * than the view with its top at 50 gives y = -50, which puts its top on the edge.
     */
    final RectF getOffsetRect() {
        float f1 = 0.0F;
        float f2 = 0.0F;
        if (this.bitmap == null) {
            return new RectF(0, 0, 0, 0);
        }
        RectF localRectF = this.getDisplayRect();
        float f3 = localRectF.height();
        float f4 = localRectF.width();
        float f5 = this.getHeight();
        if (f3 < f5) {
            f2 = (f5 - f3) / 2.0F - localRectF.top;
        } else if (0.0F < localRectF.top) {
            f2 = -localRectF.top;
        } else if (localRectF.bottom < f5) {
            f2 = this.getHeight() - localRectF.bottom;
        }
        float f6 = this.getWidth();
        if (f4 < f6) {
            f1 = (f6 - f4) / 2.0F - localRectF.left;
        } else if (0.0F < localRectF.left) {
            f1 = -localRectF.left;
        } else if (localRectF.right < f6) {
            f1 = f6 - localRectF.right;
        }
        return new RectF(f1, f2, 0, 0);
    }

    private Matrix getDrawMatrix() {
        this.combinedMatrix.set(this.baseMatrix);
        this.combinedMatrix.postConcat(this.supplementMatrix);
        return this.combinedMatrix;
    }

    protected final void center() {
        if (this.bitmap == null) {
            return;
        }
        RectF localRectF = this.getOffsetRect();
        if ((0.0F == localRectF.left) && (0.0F == localRectF.top)) {
            ;
        } else {
            supplementMatrix.postTranslate(localRectF.left, localRectF.top);
            setImageMatrix(this.getDrawMatrix());
        }
    }

    public final float getScale() {
        this.supplementMatrix.getValues(this.matrixValues);
        // Only supplementMatrix is read, so 1.0 means the base fit; x alone stands for the scale
        // because every postScale here is uniform.
        return this.matrixValues[MATRIX_SCALE_X];
    }

    protected void init() {
        this.setScaleType(ImageView.ScaleType.CENTER);
    }

    protected abstract void onScaleChanged(float scale);

    /**
     * Pans by (dx, dy) while keeping the image's edges from moving inside the view's. An axis
     * where the image already fits gets no movement, and each clamp swaps the delta for the shift
     * that puts that edge on the view edge, truncated to whole pixels. For example, top -30,
     * bottom 1200, height 1000 and dy 50 give 20 >= 0, so dy becomes 30 and the top lands at 0.
     */
    protected final void translateWithinBounds(float dx, float dy)
    {
        RectF displayRect = getDisplayRect();
        RectF delta = new RectF(dx,dy,0,0);

        if (displayRect != null) {
            float width = getWidth();
            float height = getHeight();
            if ((0.0F <= displayRect.top) && (displayRect.bottom <= height))
                delta.top = 0.0F;
            if ((0.0F <= displayRect.left) && (displayRect.right <= width))
                delta.left = 0.0F;
            if ((0.0F <= (displayRect.top + delta.top)) && (displayRect.bottom > height))
                delta.top = ((int)(0.0F - displayRect.top));
            if (((displayRect.bottom + delta.top) <= (height - 0.0F)) && (0.0F > displayRect.top))
                delta.top = ((int)(height - 0.0F - displayRect.bottom));
            if (0.0F <= (displayRect.left + delta.left))
                delta.left = ((int)(0.0F - displayRect.left));
            if ((displayRect.right + delta.left) <= (width - 0.0F)) {
                delta.left = ((int)(width - 0.0F - displayRect.right));
            }
        }

        supplementMatrix.postTranslate(delta.left,delta.top);
        setImageMatrix(this.getDrawMatrix());
        this.center();
    }

    /**
     * paramBoolean1 sets centerOnly and paramBoolean2 sets fitWithin; setImageBitmap routes here
     * with both false.
     */
    public final void setBitmap(Bitmap paramBitmap, boolean paramBoolean1, boolean paramBoolean2) {
        this.centerOnly = paramBoolean1;
        this.fitWithin = paramBoolean2;
        super.setImageBitmap(paramBitmap);
        Drawable localDrawable = getDrawable();
        if (localDrawable != null) {
            localDrawable.setDither(true);
        }
        this.bitmap = paramBitmap;
        if (paramBitmap == null) {

            // Clearing the bitmap is the only way maxScale falls back, to 2.
            this.maxScale = 2.0F;

        } else  {
            // Allows zooming to three times the larger bitmap-to-view ratio. A 4000x3000 bitmap in
            // a 1000x1000 view gives max(4, 3) * 3 = 12, while a 500x500 bitmap gives 1.5, which
            // the check below raises to the current maximum.
            float scale = 3.0F * Math.max((float) this.bitmap.getWidth() / this.viewWidth, (float) this.bitmap.getHeight() / this.viewHeight);
            // never drops below the current maximum
            if (scale < this.maxScale) {
                scale = this.maxScale;
            }
            this.maxScale = scale;

        }

        // CENTER is kept only for fitWithin without centerOnly; ImageView applies the image matrix
        // only in MATRIX mode, so the matrices here then do not affect drawing.
        if (this.fitWithin && !this.centerOnly) {
            setScaleType(ImageView.ScaleType.CENTER);
        } else {
            this.supplementMatrix.reset();
            this.setImageMatrix(this.getDrawMatrix());
            setScaleType(ImageView.ScaleType.MATRIX);
        }
    }

    protected final void zoomTo(float scale, float centerX, float centerY) {
        float newSCale;
        if (scale > this.maxScale) {
            newSCale = this.maxScale;
        } else {
            newSCale = scale;
        }
        // The ratio to the current scale is applied about (centerX, centerY): going from 2 to a
        // target of 3 passes 1.5 to postScale.
        float delta = newSCale / this.getScale();
        this.supplementMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(this.getDrawMatrix());
        this.onScaleChanged(this.getScale());
        this.center();
    }

    protected final void animateZoom(float targetScale, float centerX, float centerY, float duration) {
        long startTime = System.currentTimeMillis();
        // Linear ramp in scale per millisecond: from 1 to 3 over 200 gives 0.01 per ms, so the
        // scale is 2 after 100 ms.
        float deltaScale = (targetScale - this.getScale()) / duration;
        float startScale = this.getScale();

        handler.post(new Runnable() {

            @Override
            public final void run() {
                long now = System.currentTimeMillis();
                // Capping the elapsed time at duration makes the last frame land on targetScale,
                // within maxScale, and then no further frame is posted.
                float currentMs = Math.min(duration, now - startTime);
                float currentScale = startScale + deltaScale * currentMs;
                zoomTo(currentScale, centerX, centerY);
                if (currentMs < duration) {
                    AbstractZoomableImageView.this.handler.post(this);
                }
            }
        });
    }

    @Override
    protected final void onLayout(boolean layoutChanged, int left, int top,
                                  int right, int bottom) {
        super.onLayout(layoutChanged, left, top, right, bottom);
        this.viewWidth = right - left;
        this.viewHeight = bottom - top;
        if (this.bitmap != null) {
            // Without fitWithin the bitmap is scaled uniformly to fit and then centered: a
            // 2000x1000 bitmap in a 1000x1000 view gets scale 0.5 and a translation of (0, 250).
            if (!this.fitWithin) {

                Matrix matrix = baseMatrix;
                final float viewWidth = getWidth();
                final float viewHeight = getHeight();
                final float bitmapWidth = bitmap.getWidth();
                final float bitmapHeight = bitmap.getHeight();
                matrix.reset();
                final float widthScale = viewWidth / bitmapWidth;
                final float heightScale = viewHeight / bitmapHeight;
                final float scale = Math.min(widthScale, heightScale);
                matrix.postScale(scale, scale);
                matrix.postTranslate((viewWidth - (bitmapWidth * scale)) / 2F,
                        (viewHeight - (bitmapHeight * scale)) / 2F);
            } else {

                int intrinsicWidth = bitmap.getWidth();
                int intrinsicHeight = bitmap.getHeight();

                int drawableWidth = this.getWidth();
                int drawableHeight = this.getHeight();

                bitmapRect.set(0, 0, intrinsicWidth, intrinsicHeight);

                if (intrinsicWidth <= drawableWidth && intrinsicHeight <= drawableHeight) {
                    // Drawable is smaller than view, no resize or scaling needed.
                    final int drawableXPos = (drawableWidth - intrinsicWidth)/2;
                    final int drawableYPos = (drawableHeight - intrinsicHeight)/2;
                    viewRect.set(drawableXPos, drawableYPos, drawableXPos + intrinsicWidth, drawableYPos +intrinsicHeight);
                } else {
                    // Drawable is larger, or has at least one side larger, than view.
                    final float drawableXPos = View.MeasureSpec.getSize(intrinsicWidth)*intrinsicHeight/intrinsicWidth;
                    viewRect.set(0, 0, drawableWidth, drawableHeight);
                }

                final boolean isLandscape = (bitmapRect.bottom > bitmapRect.right);

                int currentOrientation = getResources().getConfiguration().orientation;
                if (isLandscape && (Configuration.ORIENTATION_LANDSCAPE == currentOrientation)) {
                    // ScaleToFit.CENTER keeps the aspect ratio and centers the bitmap inside
                    // viewRect, so a bitmap that fits is mapped at scale 1.
                    baseMatrix.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.CENTER);
                } else {
                    baseMatrix.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.CENTER);
                }
            }
            setImageMatrix(this.getDrawMatrix());
        }
    }

    private static final int MATRIX_SCALE_X =  Matrix.MSCALE_X;
}
