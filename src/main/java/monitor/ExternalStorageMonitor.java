package monitor;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue;

/**
 * Passes the loss of the external storage (SD card) on to the upload manager that is active at
 * that moment, so the pending items read from that storage are cancelled.
 */
public class ExternalStorageMonitor {
    private static final String TAG = "ExternalStorageMonitor";

    private final Logger log;
    private final TransportClient transportClient;

    public ExternalStorageMonitor(Logger log, TransportClient transportClient) {
        this.log = log;
        this.transportClient = transportClient;
    }

    public void onExternalStorageLocked() {
        log.d(TAG, "onExternalStorageLocked()");
        UploadManager uploadManager = transportClient.resolveUploadManager();
        if (uploadManager instanceof UploadQueue) {
            ((UploadQueue) uploadManager).onExternalStorageChange(true);
        } else if (uploadManager instanceof UploadManagerImpl) {
            ((UploadManagerImpl) uploadManager).onExternalStorageChange(true);
        }
    }
}
