/*
 * Image-loading listener that, once a bitmap arrives, encodes it and passes it to the web page by
 * calling fromAppGetHiResImageData. The constructor captures the file id, page index and callback
 * id so the page can match the result to the request that started it. Failed and cancelled loads
 * do nothing, so the page gets no call for them.
 */
package com.elsadex.libs.spa;

import android.graphics.Bitmap;

import com.elsadex.libs.spa.utils.ImageUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;

import imageloading.ImageLoadingListener;

import java.util.Locale;

final class HiResImageCallback implements ImageLoadingListener {
    private final FujifilmSPASDKActivity activity;
    private final String  fileId;
    private final FFImage image;
    private final boolean fullSize;
    private final int pageIndex;
    private final String callbackId;

    @Override
    public final void onLoadingStarted() { }

    @Override
    public final void onLoadingFailed(FailReason failReason) { }

    @Override
    public final void onLoadingComplete(Bitmap loadedImage) {
        String base64Bitmap = ImageUtils.encodeBitmap(loadedImage);

        // Locale.US keeps the %d output in plain ASCII digits, the boolean is written bare as true
        // or false, and width and height come from the FFImage rather than from the decoded
        // bitmap.
        String jsFunction = String.format(
            Locale.US,
            "fromAppGetHiResImageData('%s','%s','%s', %d, %d, %s, %d, '%s')",
            fileId,
            "",
            base64Bitmap,
            image.imageWidth,
            image.imageHeight,
            fullSize,
            pageIndex,
            callbackId
        );

        activity.runJavascript(jsFunction);
    }

    @Override
    public final void onLoadingCancelled() {

    }

    HiResImageCallback(FujifilmSPASDKActivity activity, String fileId, FFImage image, boolean fullSize, int pageIndex, String callbackId) {
        this.activity   = activity;
        this.fileId     = fileId;
        this.image      = image;
        this.fullSize   = fullSize;
        this.pageIndex  = pageIndex;
        this.callbackId = callbackId;
    }
}
