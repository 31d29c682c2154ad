/*
 * Keeps what a CloudInterfaceServiceHandler needs and builds that handler once a HandlerThread
 * exists. Only the ThumbnailLoader comes through the constructor; the factory sets the other five
 * fields afterwards.
 */
package com.minonia.android.features.printservice.sdk;

import android.os.HandlerThread;

import app.feature.BundleFactory;

import app.share.ShareProvider;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.minonia.android.util.Logger;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

public final class CloudInterfaceHandlerHolder
{
    ShareProvider clientRepository;
    BundleFactory settingsProvider;
    Logger logger;
    FileContentMapper contentMapper;
    PrintsDao dependencies;
    private final ThumbnailLoader thumbnailSource;

    public CloudInterfaceHandlerHolder(ThumbnailLoader thumbnailSource) {
        this.thumbnailSource = thumbnailSource;
    }

    /**
     * Fields are passed as they are at call time, so any field still unset reaches the handler as
     * null.
     */
    public final CloudInterfaceServiceHandler createHandler(HandlerThread handlerThread) {
        BundleFactory bundleFactory = settingsProvider;
        Logger logger = this.logger;
        return new CloudInterfaceServiceHandler(bundleFactory, handlerThread, logger, thumbnailSource, contentMapper, clientRepository, dependencies);
    }
}
