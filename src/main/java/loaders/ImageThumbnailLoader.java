/*
 * Resolves one image request to a thumbnail. startQuery looks up the item's checksum in a content
 * provider, and onLoadComplete hands it to a ThumbnailFetchTask, which registers this loader with
 * the cloud client and requests the thumbnail. onShareLinkCreated then delivers the result. The
 * result, or null when the lookup fails, is sent as a local ACTION_GET_IMAGE_RESPONSE broadcast
 * that carries the original request, and the loader then unregisters from the client.
 */
package loaders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.elsadex.libs.spa.models.ImageRequest;

import app.cloud2.CloudServiceClient;
import app.cloud2.MediaItem;

public final class ImageThumbnailLoader extends ThumbnailLoaderCallbacks implements Loader.OnLoadCompleteListener {
    CloudServiceClient callback;
    private MediaItem columns;
    private Context context;
    ImageRequest imageRequest;

    public ImageThumbnailLoader(CloudServiceClient cloudServiceClient, MediaItem mediaItem, Context context, ImageRequest imageRequest) {
        this.callback = cloudServiceClient;
        this.columns = mediaItem;
        this.context = context;
        this.imageRequest = imageRequest;
    }

    private void deliverResult(String str) {
        Intent intent = new Intent("ACTION_GET_IMAGE_RESPONSE");
        intent.putExtra("EXTRA_IMAGE_REQUEST", this.imageRequest);
        intent.putExtra("EXTRA_GENERATED_IMAGE_STRING", str);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
        this.callback.removeListener(this);
    }

    @Override
    public final synchronized void onShareLinkCreated(String str, String str2) {
        // Callbacks whose identifier differs from this request's image are ignored, so the loader
        // stays registered until its own result arrives.
        if (!this.imageRequest.getImage().getUniqueIdentifier().equals(str)) {
            return;
        }
        deliverResult(str2);
    }

    public final void startQuery() {
        StringBuilder sb = new StringBuilder();
        sb.append("( ");
        sb.append(this.columns.getContentToken());
        sb.append(" =? )");
        String selection = sb.toString();
        // The MediaItem's id string is parsed as the query URI, and the selection binds the
        // request's identifier to the content-token column through a placeholder.
        CursorLoader cursorLoader = new CursorLoader(this.context, Uri.parse(this.columns.getId()), null, selection, new String[]{this.imageRequest.getImage().getUniqueIdentifier()}, null);
        cursorLoader.registerListener(17, this);
        cursorLoader.startLoading();
    }

    @Override
    @SuppressLint({"Range"})
    public final void onLoadComplete(Loader loader, Object obj) {
        Cursor cursor = (Cursor) obj;
        if (cursor.getCount() == 0 || !cursor.moveToFirst()) {
            Log.e("fuji.ThumbnailLoader", String.format("Failed to create thumbnail for content token \"%s\" as we couldn't load the checksum.", new Object[]{this.imageRequest.getImage().getUniqueIdentifier()}));
            cursor.close();
            deliverResult(null);
            return;
        }
        String string = cursor.getString(cursor.getColumnIndex(this.columns.getChecksum()));
        cursor.getInt(cursor.getColumnIndex(this.columns.getOrientation()));
        // The fetch runs on AsyncTask's shared serial executor, off the loader callback thread.
        AsyncTask.execute(new ThumbnailFetchTask(this, string));
        cursor.close();
    }
}
