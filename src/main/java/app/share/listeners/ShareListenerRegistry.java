/*
 * Keeps share listeners through weak references, plus a ShareStatus whose text form reports an
 * unviewed flag. Adding and removing both synchronize on the listener list, and both compare
 * listeners by identity.
 */
package app.share.listeners;

import app.feature.Placeholder;

import android.os.Handler;
import android.os.Looper;

import com.minonia.android.util.Logger;

import preferences.PreferenceStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ShareListenerRegistry {
    private final AtomicBoolean attached = new AtomicBoolean(false);
    private final PreferenceStore eventLogger;
    // Listeners are held weakly so that registering does not keep them alive
    private final ArrayList listeners;
    private final ShareStatus shareStatus;
    private final Logger utility;

    public static final class ShareStatus {
        private boolean unViewed;

        @Override
        public final String toString() {
            // The four ShareByMe and ShareByOthers flags are always printed as false, and only
            // unViewed comes from state; a new instance ends with "unViewed: false".
            return String.format("ShareByMe {R: %b, O: %b}, ShareByOthers {R: %b, O: %b}, unViewed: %b", Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.valueOf(this.unViewed));
        }
    }

    public interface ShareListener {
    }

    public ShareListenerRegistry(Logger logger, PreferenceStore preferenceStore, Placeholder placeholder) {
        ArrayList arrayList = new ArrayList();
        this.listeners = arrayList;
        this.shareStatus = new ShareStatus();
        this.utility = logger;
        this.eventLogger = preferenceStore;
        // A null Placeholder throws NullPointerException here; the value is checked but not
        // stored.
        Objects.requireNonNull(placeholder);
        new Handler(Looper.getMainLooper());
    }

    public final void addListener(ShareListener shareListener) {
        if (shareListener == null) {
            return;
        }
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                // A collected listener's reference returns null, which never equals the non-null
                // argument, so such entries are passed over. Adding the same live listener twice
                // leaves one entry.
                if (((WeakReference) it.next()).get() == shareListener) {
                    return;
                }
            }
            this.listeners.add(new WeakReference(shareListener));
        }
    }

    public final boolean removeListener(ShareListener shareListener) {
        if (shareListener == null) {
            return false;
        }
        synchronized (this.listeners) {
            // The loop returns at the first match, so the index shift after removal never matters.
            // With [A, B], removing B matches at i = 1 and returns true; removing C returns false.
            for (int i = 0; i < this.listeners.size(); i++) {
                if (((WeakReference) this.listeners.get(i)).get() == shareListener) {
                    this.listeners.remove(i);
                    return true;
                }
            }
            return false;
        }
    }
}
