/*
 * Queries a content provider for jpeg, jpg and png items with positive width and height, newest
 * version first, and reports the rows whose content token was requested as ThumbnailContent
 * entries. load starts the CursorLoader, and onLoadComplete filters the cursor against the
 * requested token set. Listeners added beforehand are notified at most once per loader, and any
 * later results are dropped.
 */
package loaders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.minonia.print.service.fuji.models.ThumbnailContent;

import app.cloud2.MediaItem;
import print.callback.ThumbnailsReadyListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

public final class ThumbnailListLoader extends ThumbnailLoaderCallbacks implements Loader.OnLoadCompleteListener {
    private static final String[] IMAGE_EXTENSIONS = {"jpeg", "jpg", "png"};
    /**
     * This is static, so each new loader's constructor overwrites the sort order for all
     * instances.
     */
    private static String sortOrder;
    private final Context context;
    private HashSet<String> contentTokens = null;
    private final LinkedList<ThumbnailsReadyListener> listeners = new LinkedList<>();
    private boolean loaded = false;
    private final MediaItem queryColumns;

    public ThumbnailListLoader(Context context, MediaItem mediaItem) {
        this.context = context;
        this.queryColumns = mediaItem;
        sortOrder = this.queryColumns.getVersionCreated() + " desc";
    }

    private void notifyListeners(ArrayList<ThumbnailContent> arrayList) {
        // The loaded flag makes notification one-shot per instance. A second load on the same
        // loader runs the query again but notifies no listener.
        if (!this.loaded) {
            this.loaded = true;
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((ThumbnailsReadyListener) it.next()).onThumbnailsReady(arrayList);
            }
        }
    }

    public final synchronized void addListener(ThumbnailsReadyListener thumbnailsReadyListener) {
        this.listeners.add(thumbnailsReadyListener);
    }

    public final void load(Collection<String> collection) {
        // A null or empty collection leaves contentTokens unchanged, which is null for a fresh
        // loader. In that case no row matches, and listeners get an empty list.
        if (collection != null && collection.size() > 0) {
            this.contentTokens = new HashSet<>(collection);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("( (lower(");
        sb.append(this.queryColumns.getExtension());
        sb.append(") =?  OR lower(");
        sb.append(this.queryColumns.getExtension());
        sb.append(") =?  OR lower(");
        sb.append(this.queryColumns.getExtension());
        // The three placeholders are bound to IMAGE_EXTENSIONS in order. Comparing lower() of the
        // column makes the match case-insensitive, so JPG matches jpg.
        sb.append(") =? ) AND ");
        sb.append(this.queryColumns.getWidth());
        sb.append(" > 0 AND ");
        sb.append(this.queryColumns.getHeight());
        sb.append(" > 0)");
        // Rows arrive sorted by the version-created column in descending order, and the
        // ThumbnailContent entries keep that order.
        CursorLoader cursorLoader = new CursorLoader(this.context, Uri.parse(this.queryColumns.getId()), null, sb.toString(), IMAGE_EXTENSIONS, sortOrder);
        cursorLoader.registerListener(17, this);
        cursorLoader.startLoading();
    }

    @Override
    @SuppressLint({"Range"})
    public final void onLoadComplete(Loader loader, Object obj) {
        Cursor cursor = (Cursor) obj;
        int count = cursor.getCount();
        ArrayList<ThumbnailContent> arrayList = new ArrayList<>();
        // An empty result still notifies listeners, with an empty list.
        if (count == 0) {
            cursor.close();
            notifyListeners(arrayList);
            return;
        }
        cursor.moveToFirst();
        do {
            String contentToken = cursor.getString(cursor.getColumnIndex(this.queryColumns.getContentToken()));
            HashSet<String> hashSet = this.contentTokens;
            // Only requested tokens are reported, each at most once.
            if (hashSet != null && hashSet.contains(contentToken)) {
                // After the loop, the set holds only the requested tokens that no row matched.
                this.contentTokens.remove(contentToken);
                String checksum = cursor.getString(cursor.getColumnIndex(this.queryColumns.getChecksum()));
                int width = cursor.getInt(cursor.getColumnIndex(this.queryColumns.getWidth()));
                int height = cursor.getInt(cursor.getColumnIndex(this.queryColumns.getHeight()));
                int orientation = cursor.getInt(cursor.getColumnIndex(this.queryColumns.getOrientation()));
                // Rows like this are logged but still added to the result.
                if (width <= 0 || height <= 0) {
                    String extension = cursor.getString(cursor.getColumnIndex(this.queryColumns.getExtension()));
                    Log.e("fuji.photoservice", String.format("Invalid image width/height for content token: %s width: %s height: %s extension: %s", new Object[]{contentToken, Integer.valueOf(width), Integer.valueOf(height), extension}));
                }
                arrayList.add(new ThumbnailContent(contentToken, checksum, width, height, orientation));
            }
        } while (cursor.moveToNext());
        cursor.close();
        notifyListeners(arrayList);
    }
}
