package fuji.thumbnail;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function2;

import com.minonia.syncdrive.android.image.util.ImageLoadCallback;

import kotlin.Unit;

// Hands a local load result to the image callback, wrapping the cause in an Exception.
public final class LocalImageErrorCallback implements Function2 {
    public final ImageLoadCallback imageCallback;

    public LocalImageErrorCallback(ImageLoadCallback imageLoadCallback) {
        this.imageCallback = imageLoadCallback;
    }

    @Override
    public final Object invoke(Object bitmap, Object throwable) {
        this.imageCallback.onImageLoaded((Bitmap) bitmap, new Exception((Throwable) throwable));
        return Unit.INSTANCE;
    }
}
