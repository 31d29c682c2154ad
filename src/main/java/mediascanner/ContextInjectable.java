package mediascanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import media.MediaScanner;

/**
 * Hears the media scanner finishing a scan of a storage volume and tells the registered listeners
 * (the SD card receivers, the local media manager), so each can redo what depends on the storage.
 * One instance serves the whole application; register() puts it on the application context once.
 */
public class ContextInjectable extends BroadcastReceiver {

    /**
     * A listener for finished media scans: the storage code's {@link MediaScanner.MediaScannerListener},
     * under the names its implementers hear it by (the SD card receiver's onMediaScannerFinished,
     * the local media manager's onScanRequest and isRequired). A listener is enabled unless it says otherwise.
     */
    public interface MediaScannerListener extends MediaScanner.MediaScannerListener {

        @Override
        default void onStorageChanged(final Context context) {
            onMediaScannerFinished(context);
        }

        default void onMediaScannerFinished(final Context context) {
            onScanRequest(context);
        }

        /** The scan finished; the local media manager's receiver asks for one rescan of the media. */
        default void onScanRequest(final Context context) {
        }

        @Override
        default boolean isEnabled() {
            return isRequired();
        }

        /** The name the local media manager's receiver answers {@link #isEnabled()} under. */
        default boolean isRequired() {
            return true;
        }
    }

    private final Context context;
    private final List<MediaScanner.MediaScannerListener> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;

    public ContextInjectable(final Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Starts listening for finished media scans. Calling it again changes nothing. */
    public synchronized void register() {
        if (registered) {
            return;
        }
        final IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        filter.addDataScheme("file");
        context.registerReceiver(this, filter);
        registered = true;
    }

    /** Adds a listener; one already added is not added twice. */
    public void addMediaScannerListener(final MediaScanner.MediaScannerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The name the storage registrar adds its SD card receiver under. */
    public void register(final MediaScanner.MediaScannerListener listener) {
        addMediaScannerListener(listener);
    }

    /** The name the sync-condition receiver adds the handset storage receiver under. */
    public void addReceiver(final MediaScanner.MediaScannerListener listener) {
        addMediaScannerListener(listener);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent == null || !Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(intent.getAction())) {
            return;
        }
        for (final MediaScanner.MediaScannerListener listener : listeners) {
            if (listener.isEnabled()) {
                listener.onStorageChanged(context);
            }
        }
    }
}
