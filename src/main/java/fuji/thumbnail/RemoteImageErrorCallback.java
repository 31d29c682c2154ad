package fuji.thumbnail;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function2;

import com.minonia.syncdrive.android.image.util.ImageLoadCallback;

import kotlin.Unit;

// Hands a remote load result to the image callback, wrapping the cause in an Exception.
public final class RemoteImageErrorCallback implements Function2 {
    public final ImageLoadCallback imageCallback;

    public RemoteImageErrorCallback(ImageLoadCallback imageLoadCallback) {
        this.imageCallback = imageLoadCallback;
    }

    @Override
    public final Object invoke(Object bitmap, Object throwable) {
        this.imageCallback.onImageLoaded((Bitmap) bitmap, new Exception((Throwable) throwable));
        return Unit.INSTANCE;
    }
}
