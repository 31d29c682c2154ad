package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import apiconfig.ApiConfigManager;
import app.download3.DownloadQueue;
import app.slideshow.ItemLabelSource;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;

/**
 * Tells the user about transfer events outside any screen, e.g. a cancelled backup reported to
 * the application. Built by SyncDriveActivityFactory with the transfer dependencies.
 */
public final class ActivityNotificationHelper {

    private final Logger logger;
    private final Context context;
    private final ActivityHelper activityHelper;
    private final TransportClient transportClient;
    private final DownloadQueue downloadQueue;
    private final ApiConfigManager apiConfigManager;
    private final Resources resources;
    private final DownloadDescriptionItemHolder downloadDescriptionItemHolder;
    private final ItemLabelSource itemLabelSource;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ActivityNotificationHelper(Logger logger, Context context, ActivityHelper activityHelper,
            TransportClient transportClient, DownloadQueue downloadQueue, ApiConfigManager apiConfigManager,
            Resources resources, DownloadDescriptionItemHolder downloadDescriptionItemHolder,
            ItemLabelSource itemLabelSource) {
        this.logger = logger;
        this.context = context;
        this.activityHelper = activityHelper;
        this.transportClient = transportClient;
        this.downloadQueue = downloadQueue;
        this.apiConfigManager = apiConfigManager;
        this.resources = resources;
        this.downloadDescriptionItemHolder = downloadDescriptionItemHolder;
        this.itemLabelSource = itemLabelSource;
    }

    /**
     * Shows the message as a short toast. Callers may be on any thread, so the toast is posted to
     * the main thread.
     */
    public void showToast(final String message) {
        logger.debug("ActivityNotificationHelper", "showToast: %s", message);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
