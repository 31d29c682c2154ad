/*
 * Asks another component for an image's thumbnail through a local broadcast and blocks the running
 * thread until the answer has been handled. run registers a receiver, sends ACTION_GET_IMAGE with
 * an ImageRequest of type 1, and waits on a semaphore with no permits; the receiver matches the
 * reply to this image, delivers a thumbnail to the callback activity, unregisters itself and
 * releases the semaphore. Local broadcasts are delivered on the main thread, so run must execute
 * elsewhere or the wait could never end.
 */
package com.elsadex.libs.spa.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.gallery2.DialogHost;

import com.elsadex.libs.spa.FFImage;
import com.elsadex.libs.spa.FujifilmSPASDKActivity;
import com.elsadex.libs.spa.models.ImageRequest;

import java.util.concurrent.Semaphore;

final class RemoteThumbnailRequest implements Runnable {
    private BroadcastReceiver responseReceiver;
    private ThumbnailRequestMetadata metadata;
    private Context context;
    private FFImage image;
    private DialogHost callback;
    private Semaphore semaphore;

    RemoteThumbnailRequest(Context context, FFImage image, DialogHost callback, ThumbnailRequestMetadata metadata) {
        this.responseReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null && intent.getAction().equals("ACTION_GET_IMAGE_RESPONSE")) {
                    ImageRequest imageRequest = (ImageRequest) intent.getSerializableExtra("EXTRA_IMAGE_REQUEST");
                    if (imageRequest != null && imageRequest.getRequestType() == 1) {
                        FFImage returnedImage = imageRequest.getImage();
                        // The identifier check keeps replies meant for other pending requests from
                        // completing this one; unmatched replies leave the receiver registered.
                        if (returnedImage.getUniqueIdentifier().equals(RemoteThumbnailRequest.this.image.getUniqueIdentifier())) {
                            String ret;
                            if (intent.hasExtra("EXTRA_GENERATED_IMAGE")) {
                                Bitmap bm = intent.getParcelableExtra("EXTRA_GENERATED_IMAGE");
                                String encoded = "data:image/jpeg;base64,";
                                if (bm != null) {
                                    // A delivered bitmap is encoded at JPEG quality 60 and
                                    // recycled; a null bitmap yields only the empty data URI
                                    // prefix.
                                    encoded = ImageUtils.encodeBitmapToBase64(bm, 60);
                                }

                                ThumbnailRequestMetadata receivedData = (ThumbnailRequestMetadata) imageRequest.getMetadata();
                                ret = String.valueOf(encoded);
                                ((FujifilmSPASDKActivity) RemoteThumbnailRequest.this.callback).onThumbnailCreated(RemoteThumbnailRequest.this.image, ret, receivedData.isPreservedCart());
                                LocalBroadcastManager.getInstance(context).unregisterReceiver(RemoteThumbnailRequest.this.responseReceiver);
                                // Released only after the callback and unregister, so run returns
                                // once the thumbnail has been delivered.
                                RemoteThumbnailRequest.this.semaphore.release();
                            } else {
                                // Without a bitmap the reply carries a path or URL; a missing
                                // value becomes "", which LocalThumbnailTask treats as local and
                                // resolves through the media store id.
                                String thumbPath = intent.getStringExtra("EXTRA_GENERATED_IMAGE_STRING");
                                if (thumbPath == null) {
                                    thumbPath = "";
                                }

                                returnedImage.setThumbnailUrl(thumbPath);
                                LocalBroadcastManager.getInstance(context).unregisterReceiver(RemoteThumbnailRequest.this.responseReceiver);
                                final LocalThumbnailTask task = new LocalThumbnailTask(RemoteThumbnailRequest.this.context, returnedImage, RemoteThumbnailRequest.this.callback, RemoteThumbnailRequest.this.metadata.isPreservedCart());
                                // The local task decodes and compresses images, so it runs on a
                                // background executor rather than inside onReceive; the semaphore
                                // is released only after it finishes, keeping run blocked until
                                // the callback has been called.
                                AsyncTask.execute(new Runnable() {
                                    @Override
                                    public final void run() {
                                        task.run();
                                        RemoteThumbnailRequest.this.semaphore.release();
                                    }
                                });
                            }
                        }
                    }
                }

            }
        };
        this.context = context;
        this.image = image;
        this.callback = callback;
        this.metadata = metadata;
        // Zero permits make acquire in run block until the receiver calls release.
        this.semaphore = new Semaphore(0);
    }

    @Override
    public final void run() {
        Log.d("fujifilm.RemoteThumb", String.format("Requesting thumbnail from external source for image \"%s\"", new Object[]{this.image.getUniqueIdentifier()}));
        IntentFilter responseFilter = new IntentFilter();
        responseFilter.addAction("ACTION_GET_IMAGE_RESPONSE");
        // Registering before sending ensures a reply cannot be delivered before the receiver
        // exists.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.responseReceiver, responseFilter);
        ImageRequest imageRequest = new ImageRequest(this.image, 1, this.metadata);
        Intent intent = new Intent("ACTION_GET_IMAGE");
        intent.putExtra("EXTRA_IMAGE_REQUEST", imageRequest);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);

        try {
            this.semaphore.acquire();
        } catch (InterruptedException ie) {
            Log.w("fujifilm.RemoteThumb", String.format("Dropping listener for thumbnail \"%s\" due to InterruptedException", new Object[]{this.image.getUniqueIdentifier()}), ie);
            // On interrupt the receiver is removed so a late reply is not handled for an abandoned
            // request.
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.responseReceiver);
        }

    }
}
