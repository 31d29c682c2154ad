/*
 * Wraps a DocumentDescriptionSource and keeps the time of the last scan in private
 * SharedPreferences under "last_scanning_time". The constructor loads the stored value,
 * recordScanTime replaces it with the current clock, and loadDocuments delegates to the source.
 */
package app.description.factory2;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.minonia.android.util.Logger;

import java.util.List;

/**
 * Loads local documents and records the last scanning time.
 */
public final class LocalDocumentsHandler {
    private final Logger logger;
    private final DocumentDescriptionSource source;
    private final SharedPreferences preferences;
    /**
     * Milliseconds since the epoch of the last recorded scan, or -1 when none is stored or the
     * stored one was discarded.
     */
    private long lastScanTime;

    public LocalDocumentsHandler(final Logger logger, final DocumentDescriptionSource source,
                                 final Context context) {
        this.logger = logger;
        this.source = source;
        preferences = context.getSharedPreferences(
                "LocalDocumentsHandler",
                Context.MODE_PRIVATE
        );
        lastScanTime = preferences.getLong("last_scanning_time", -1);
        // A stored time later than the current clock, as after the device clock was set back, is
        // treated as no scan.
        if (System.currentTimeMillis() < lastScanTime) {
            lastScanTime = -1;
        }
    }

    /**
     * Synchronized so concurrent callers do not interleave the field update and the preference
     * write; a SecurityException is logged, not thrown.
     */
    public final synchronized void recordScanTime() {
        try {
            lastScanTime = System.currentTimeMillis();
            final SharedPreferences.Editor editor = preferences.edit();
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.putLong("last_scanning_time", lastScanTime).apply();
        } catch (final SecurityException e) {
            logger.e("LocalDocumentsHandler", "exc: %s", e, new Object[0]);
        }
    }

    public final List<DocumentDescriptionItem> loadDocuments() {
        return source.getDocuments();
    }
}
