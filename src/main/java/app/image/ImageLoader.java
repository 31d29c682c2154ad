/*
 * Declares the image-loading operations callers use, and every method takes a Context. The load
 * methods pair a source, such as a LoadRequest, a File with a remote Uri, or a String url, with a
 * destination, such as an ImageView, an ImageLoadCallback or a bitmap target. Besides loading, it
 * offers pause, setup, scroll-listener creation, view recycling and a Bitmap transform.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.minonia.syncdrive.android.image.util.ImageBitmapTarget;
import com.minonia.syncdrive.android.image.util.ImageLoadCallback;
import com.minonia.syncdrive.android.image.util.ThumbnailBitmapTarget;

import java.io.File;

import app.image2.LoadRequest;
import com.bumptech.glide.request.target.Target;

/**
 * Implementations decide what mode, flags and frameSize mean; the interface fixes only the
 * parameter order and types.
 */
public interface ImageLoader {
    public void loadItem(Context context, LoadRequest request, int requestId, int frameSize, int layoutMode, ImageView target);
    public void loadItemWithOptions(Context context, LoadRequest request, ImageLoadCallback callback, int mode, int flags);
    /**
     * File-based loads take a local File plus a remote Uri and explicit width and height; the Rect
     * variants also pass an area.
     */
    public void loadFile(Context context, File file, Uri remote, int width, int height, android.graphics.Rect area, boolean hasDuration, ImageView target);
    public void loadPreview(Context context, LoadRequest request, int mode, int flags, ImageView target);
    public void loadCropped(Context context, LoadRequest request, int mode, int flags, int x, int y, android.graphics.Rect cropRegion, ImageView target);
    public void loadUrl(Context context, String url, ImageView target);
    /**
     * Remote loads pass a String url with a Uri fallback; this one also takes a priority int and
     * an ImageBitmapTarget.
     */
    public void loadRemote(Context context, String url, Uri fallback, int priority, int mode, ImageView target, ImageBitmapTarget bitmapTarget);
    public void loadPlaceholder(Context context, String resId, Uri fallback, ImageView target, int placeholderId);
    public void loadSimple(Context context, String url, Uri fallback, ImageView target);
    public void pause(Context context);
    public void setup(Context context, Target callback);
    /**
     * Because adapter is typed Object, any adapter class can be passed.
     */
    public android.widget.AbsListView.OnScrollListener createScrollListener(Context context, Object adapter);
    public void recycleView(Context context, View target);
    public Bitmap transformBitmap(Bitmap bitmap, Context context);
    public void loadWithListener(Context context, LoadRequest request, ImageLoadCallback callback, int mode, int flags);
    public void loadInto(Context context, int mode, int flags, LoadRequest request, ImageView target, ThumbnailBitmapTarget bitmapTarget);
    public void loadFileWithListener(Context context, File file, Uri remote, int width, int height, ImageLoadCallback callback);
    public void loadFileSized(Context context, File file, Uri remote, int width, int height, int itemId, ImageView target);
    public void loadFileRegion(Context context, File file, Uri remote, int width, int height, android.graphics.Rect area, ImageView target);
    public void loadAtIndex(Context context, LoadRequest request, int index, ImageView target);
    public void loadAt(Context context, String resId, Uri fallback, LoadRequest request, ImageLoadCallback callback, int position, int count);
}
