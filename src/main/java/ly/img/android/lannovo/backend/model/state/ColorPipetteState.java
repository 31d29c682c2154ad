package ly.img.android.lannovo.backend.model.state;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.lannovo.backend.layer.ColorPipetteLayer;
import ly.img.android.lannovo.backend.layer.base.LayerActions;
import ly.img.android.lannovo.utils.Debouncer;

/**
 * This State Object provides data for the color pipette render pipeline.
 */
public class ColorPipetteState extends AbsUILayerState implements Debouncer.Listener<Enum<?>> {

    public static final String POSITION = "ColorPipetteState.POSITION";
    public static final String COLOR = "ColorPipetteState.COLOR";
    public static final String SMOOTH_COLOR = "ColorPipetteState.SMOOTH_COLOR";
    /**
     * Starts true, so the first consumeUpdate() returns true without a prior requestUpdate().
     */
    private final AtomicBoolean updateRequested = new AtomicBoolean(true);
    /**
     * -1 marks "no position"; hasPosition() is false until both coordinates are set above 0.
     */
    private float positionX = -1;
    private float positionY = -1;
    private int targetColor = 0;
    private int smoothColor = 0;
    private int sampledColor = 0;

    private final ReentrantLock samplesLock = new ReentrantLock();
    private final ReentrantLock bitmapLock = new ReentrantLock();
    private Bitmap bitmap = null;
    private Bitmap spareBitmap = null;

    /**
     * Debounced listener that fires onFire() after animateSmoothColor() stops being called.
     */
    private final Debouncer<Enum<?>> stateNotifier = new Debouncer<>(null);

    /**
     * Constructor
     */
    public ColorPipetteState() {
        stateNotifier.addListener(this);
    }

    /**
     * Moves the smooth color one step towards the sampled color.
     */
    public final void animateSmoothColor() {
        // The alpha is forced to opaque, so the smoothing always moves towards a fully opaque
        // color.
        int smoothInColor = sampledColor | 0xFF000000;
        int a1 = Color.alpha(smoothColor);
        int a2 = Color.alpha(smoothInColor);

        int r1 = Color.red(smoothColor);
        int r2 = Color.red(smoothInColor);

        int g1 = Color.green(smoothColor);
        int g2 = Color.green(smoothInColor);

        int b1 = Color.blue(smoothColor);
        int b2 = Color.blue(smoothInColor);

        // Each call moves 10% of the way. For example, with red 0 moving towards 200, it goes to
        // 20, then 38. Rounding stalls near the target (196 towards 200 gives 196.4, which rounds
        // to 196), so the debounced onFire() finishes the move.
        float forward = 1F / 10F;
        float backward = 1F - forward;

        int newColor = Color.argb(
                Math.round(forward * a2 + backward * a1 + .001F),
                Math.round(forward * r2 + backward * r1),
                Math.round(forward * g2 + backward * g1),
                Math.round(forward * b2 + backward * b1)
        );
        smoothColor = newColor;

        // COLOR is only sent when the target actually changes; SMOOTH_COLOR is sent on every step
        // until the colors match.
        if (targetColor != smoothInColor) {
            targetColor = smoothInColor;
            notifyChanged(COLOR, false);
        }
        if (smoothInColor != newColor) {
            notifyChanged(SMOOTH_COLOR, false);
        }
        stateNotifier.delay(166);
    }

    /**
     * Reset the animated color
     */
    public final void resetSmoothColor() {
        smoothColor = targetColor;
        notifyChanged(SMOOTH_COLOR, false);
    }

    @Override
    public final void onFire(Enum actionState) {
        // The snap to the target only happens while this layer is the selected one.
        if (isSelected()) {
            smoothColor = targetColor;
            notifyChanged(SMOOTH_COLOR, false);
        }
    }

    /**
     * Returns with the lock held. Each call must be paired with unlockBitmap(), and the bitmap is
     * null until the first setSamples().
     */
    public final Bitmap lockBitmap() {
        bitmapLock.lock();
        return bitmap;
    }

    public final boolean consumeUpdate() {
        // An atomic test-and-clear: it returns true once per requestUpdate(), even with concurrent
        // callers.
        return updateRequested.compareAndSet(true, false);
    }

    /**
     * Get the color the sample
     *
     * @return the target color.
     */
    public final int getTargetColor() {
        return targetColor;
    }

    /**
     * Get the x position of the sample
     *
     * @return the x position
     */
    public final float getPositionX() {
        return positionX;
    }

    /**
     * Get the y position of the sample
     *
     * @return the y position
     */
    public final float getPositionY() {
        return positionY;
    }

    /**
     * Get the smooth color value.
     *
     * @return the smooth color
     */
    public final int getSmoothColor() {
        return smoothColor;
    }

    /**
     * Checks for the existence of an Position.
     *
     * @return true, if x and y has values "> 0F"
     */
    public final boolean hasPosition() {
        // Strictly greater than 0, so a position clamped to 0 by setPosition() still counts as no
        // position.
        return positionX > 0 && positionY > 0;
    }

    /**
     * Request a update.
     */
    public final void requestUpdate() {
        updateRequested.set(true);
    }


    /**
     * Sets the sample position; negative values are clamped to 0.
     *
     * @param x new target position x
     * @param y new target position y
     */
    public final void setPosition(float x, float y) {
        positionX = Math.max(x, 0);
        positionY = Math.max(y, 0);
        notifyChanged(POSITION, false);
    }

    public final void unlockBitmap() {
        bitmapLock.unlock();
    }

    public final boolean isStateDirty() {
        return false;
    }

    /**
     * Apply new samples to this state. The samples are written into a bitmap
     * which is swapped in under the bitmap lock.
     *
     * @param samplesArray the sample array
     * @param width        the width of source image
     * @param height       the height of source image
     */
    public final void setSamples(int[] samplesArray, int width, int height) {
        // samplesLock serializes writers. bitmapLock is held only for the reference swap, so
        // readers never wait for the pixel copy.
        samplesLock.lock();
        Bitmap bitmap = this.spareBitmap;

        // The spare bitmap is reused when the size matches; otherwise a new one is allocated.
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        // The middle sample: for 9 samples (3x3) this is index 4, for 4 samples index 1.
        sampledColor = samplesArray[(samplesArray.length - 1) / 2];
        // samplesArray must hold at least width * height values, laid out row by row with stride
        // width.
        bitmap.setPixels(samplesArray, 0, width, 0, 0, width, height);
        bitmapLock.lock();
        // Double buffering: the bitmap shown until now becomes the spare for the next call.
        this.spareBitmap = this.bitmap;
        this.bitmap = bitmap;
        bitmapLock.unlock();
        samplesLock.unlock();
    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final Integer getEditorShowMode() {
        return 2;
    }

    @Override
    protected final LayerActions createLayer() {
        return new ColorPipetteLayer(getStateHandler());
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    /**
     * Restores the state from a parcel.
     *
     * @param in the parcel {@link Parcel}
     */
    protected ColorPipetteState(Parcel in) {
        super(in);
        // Re-registered here because this constructor does not run the no-arg one. Position and
        // colors are not parceled, so they start from their defaults.
        stateNotifier.addListener(this);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flagsOrNull) {
        super.writeToParcel(dest, flagsOrNull);
    }


    public static final Parcelable.Creator<ColorPipetteState> CREATOR = new Parcelable.Creator<ColorPipetteState>() {
        @Override
        public ColorPipetteState createFromParcel(Parcel in) {
            return new ColorPipetteState(in);
        }

        @Override
        public ColorPipetteState[] newArray(int size) {
            return new ColorPipetteState[size];
        }
    };
}
