/*
 * Fetches the shared-media map for a list of ids and passes it to every registered
 * ContentMapListener. A static semaphore allows only one ShareLoader at a time between
 * construction and its onPrintItemReceived callback. The constructor blocks until the previous
 * loader releases the permit, then registers with the cloud client.
 */
package loaders;

import android.util.Log;

import app.cloud2.CloudServiceClient;
import app.cloud2.MediaToken;
import app.cloud2.SharedMediaMap;
import print.callback.ContentMapListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Semaphore;

public final class ShareLoader extends ThumbnailLoaderCallbacks {
    private static Semaphore initLock = new Semaphore(1);
    private CloudServiceClient callback;
    private LinkedList<ContentMapListener> listeners;
    private Map<String, MediaToken> shares;

    public ShareLoader(CloudServiceClient cloudServiceClient) {
        this.callback = cloudServiceClient;
        this.listeners = new LinkedList<>();
        try {
            initLock.acquire();
        } catch (InterruptedException e) {
            Log.e("fuji.photoservice", "ERROR in init");
        }
        this.callback.addListener(this);
    }

    private void notifyListeners() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ContentMapListener) it.next()).onContentMapReady(this.shares);
        }
    }

    public final void addListener(ContentMapListener contentMapListener) {
        this.listeners.add(contentMapListener);
    }

    public final void requestImages(ArrayList<String> arrayList) {
        this.callback.requestSharedMedia(arrayList);
    }

    @Override
    public final synchronized void onPrintItemReceived(SharedMediaMap sharedMediaMap) {
        if (sharedMediaMap != null) {
            // When the map is null, shares keeps its prior value, which is null on a first
            // callback. In both branches the loader unregisters and releases the permit before
            // notifying its listeners.
            this.shares = sharedMediaMap.getItems();
            this.callback.removeListener(this);
            initLock.release();
            notifyListeners();
            return;
        }
        Log.e("fuji.photoservice", "Share is NULL when getting a share.");
        this.callback.removeListener(this);
        initLock.release();
        notifyListeners();
    }
}
