/*
 * Watches a set of directories for file deletions and reports each one to a listener as a full
 * path. The constructor creates one observer per path but starts none of them; startWatching and
 * stopWatching switch the whole set on or off, and addObservedPath adds a single directory and
 * starts it at once. Every method except the constructor locks on the observer list.
 */
package mediaobserver;

import android.os.FileObserver;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MediaFileObserver {

    private final Logger logger;
    /**
     * Must be a LocalMediaManager by the time events arrive, because onEvent casts it to that
     * type.
     */
    private FolderWatcherListener listener;
    private ArrayList<ObservedPathObserver> fileObservers = new ArrayList<ObservedPathObserver>();

    public MediaFileObserver(final Logger logger, List arrayList, FolderWatcherListener folderWatcherListener) {
        this.logger = logger;
        final Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            ArrayList<ObservedPathObserver> arrayList2 = fileObservers;
        	String path = (String) iterator.next();
            ObservedPathObserver fileObserver = new ObservedPathObserver(path);
            arrayList2.add(fileObserver);
        }
        listener = folderWatcherListener;
    }

    public final void addObservedPath(String path) {
        synchronized (fileObservers) {
            ObservedPathObserver fileObserver = new ObservedPathObserver(path);
            // equals compares paths only, so adding a path that is already watched finds the old
            // observer here; it is stopped before removal so it does not keep delivering events
            // beside the new one.
            int indexOf = fileObservers.indexOf(fileObserver);
            if (-1 < indexOf) {
                fileObservers.get(indexOf).stopWatching();
                fileObservers.remove(indexOf);
                logger.d("MediaFileObserver", "addObservedPath, remove old existing, path: %s", path);
            }
            fileObservers.add(fileObserver);
            fileObserver.startWatching();
        }
    }

    public final void startWatching() {
        synchronized (fileObservers) {
            Iterator<ObservedPathObserver> iter = fileObservers.iterator();
            while (iter.hasNext()) {
                iter.next().startWatching();
            }
        }
    }

    public final void stopWatching() {
        synchronized (fileObservers) {
            Iterator<ObservedPathObserver> iter = fileObservers.iterator();
            while (iter.hasNext()) {
                iter.next().stopWatching();
            }
        }
    }

    public final class ObservedPathObserver extends FileObserver {
        private String path;

        public ObservedPathObserver(String str) {
            // DELETE | DELETE_SELF
            super(str, 1536);
            path = str;
        }

        @Override
        public final boolean equals(Object obj) {
            return (obj instanceof ObservedPathObserver) && TextUtils.equals(((ObservedPathObserver) obj).path, path);
        }

        /**
         * Android calls this on the FileObserver's own background thread, so onMediaDeleted runs
         * on that thread too.
         */
        @Override
        public final void onEvent(int eventMask, String filename) {
            // For example "/sdcard/DCIM" and "a.jpg" give "/sdcard/DCIM/a.jpg", while a null
            // filename gives "/sdcard/DCIM/" with a trailing slash.
            String _path = new StringBuilder().append(path).append("/").append(filename == null ? "" : filename).toString();
            ((LocalMediaManager) listener).onMediaDeleted(eventMask, _path);
        }
    }

    public interface FolderWatcherListener {
    }
}
