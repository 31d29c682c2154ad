package media;

import android.content.Context;

/**
 * The media scanner as the storage code sees it: listeners are told when the storage changed.
 */
public final class MediaScanner {

    private MediaScanner() {
    }

    /**
     * Told when a storage volume changed, so cached storage state can be dropped.
     */
    public interface MediaScannerListener {

        /**
         * Called after a storage volume was mounted, removed or scanned.
         */
        void onStorageChanged(Context context);

        /**
         * {@return whether the listener wants to be told}
         */
        boolean isEnabled();
    }
}
