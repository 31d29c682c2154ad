package androidx.compose.animation.core;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import app.callback7.AbstractTaskCallback;

/**
 * Task callback for background work: {@link #onSuccess} receives the result and {@link #c} the
 * failure ({@link #handleError} asks it); {@link #cancel} cancels the task it was given. A subclass
 * overrides what it needs; the base ignores a result and reports every failure as not handled. It
 * also serves as the plain image displayer (the bitmap is set on the target view as it is) and as a
 * dependency module instance.
 */
public class e_2<T> extends AbstractTaskCallback<T> implements BitmapDisplayer {

    public e_2() {
    }

    /** Called with the result of the work; the base ignores it. */
    @Override
    public void onSuccess(T result) {
    }

    /**
     * Called when the work failed.
     *
     * @return true when the failure was handled here
     */
    public boolean c(Exception exception) {
        return false;
    }

    @Override
    public boolean handleError(Exception exception) {
        return c(exception);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);
    }
}
