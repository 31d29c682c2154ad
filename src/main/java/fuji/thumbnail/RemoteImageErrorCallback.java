package fuji.thumbnail;

import android.graphics.Bitmap;

import callback.p_2;

import com.minonia.syncdrive.android.image.util.ImageLoadCallback;

import v50.g_2;

// Hands a remote load result to the image callback, wrapping the cause in an Exception.
public final class RemoteImageErrorCallback implements p_2 {
    public final ImageLoadCallback imageCallback;

    public RemoteImageErrorCallback(ImageLoadCallback imageLoadCallback) {
        this.imageCallback = imageLoadCallback;
    }

    @Override
    public final Object invoke(Object bitmap, Object throwable) {
        this.imageCallback.onImageLoaded((Bitmap) bitmap, new Exception((Throwable) throwable));
        return g_2.a;
    }
}
