/*
 * Bound Android service that serves IPC requests through a Messenger backed by a
 * FujiServiceHandler. In onCreate it starts its own HandlerThread, unpacks all thirteen
 * dependencies from the injected holder into locals, and builds the handler from them together
 * with the service itself and the thread. onBind then returns that Messenger's binder, and
 * onDestroy stops the thread.
 */
package com.minonia.android.features.printservice.sdk.fuji;

import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Messenger;

import app.feature.BundleFactory;

import app.share.ShareProvider;

import auth2.AuthSession;

import clock.TextComparator;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLinkProvider;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.FileSelveTroTable;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.VaultPathUris;

import clientsync.ClientSyncRepository;

import apiconfig.FeatureChecker;

import apiconfig.SncConfigManager;

import fuji.thumbnail.FujiServiceHandler;

import javax.inject.Provider;

public class CloudInterfaceFujiService extends InjectedService
{
    Logger logger;
    HandlerThread handlerThread;
    Messenger messenger;
    /**
     * Set by the members injector. It must be non-null when onCreate runs, since every handler
     * dependency is read from it there.
     */
    CloudInterfaceFujiHolder handlerHolder;

    @Override
    public final IBinder onBind(Intent intent) {
        logger.d("CloudInterfaceFujiService", "onBind");
        return messenger.getBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        logger.d("CloudInterfaceFujiService", "onCreate");
        handlerThread = new HandlerThread("IPCFujiHandlerThread_Cloud");
        handlerThread.start();
        CloudInterfaceFujiHolder handlerHolder1 = handlerHolder;
        HandlerThread handlerThread1 = handlerThread;
        // Values are copied out of the holder at this moment, so reassigning holder fields later
        // does not affect the handler already built.
        VaultPathUris clientSyncProvider = handlerHolder1.clientSyncProvider;
        BundleFactory settings = handlerHolder1.settings;
        AuthSession sdkHelper = handlerHolder1.sdkHelper;
        DataConverter mediaUtils = handlerHolder1.mediaUtils;
        TextComparator preferences = handlerHolder1.preferences;
        ThumbnailLinkProvider thumbnailHelper = handlerHolder1.thumbnailHelper;
        Logger logger = handlerHolder1.logger;
        ThumbnailLoader thumbnailSource = handlerHolder1.thumbnailSource;
        ClientSyncRepository metadataStore = handlerHolder1.metadataStore;
        SncConfigManager nabConfig = handlerHolder1.nabConfig;
        FileSelveTroTable clientSyncManager = handlerHolder1.clientSyncManager;
        ShareProvider repository = handlerHolder1.repository;
        Provider<FeatureChecker> nabInfo = handlerHolder1.nabInfoProvider;
        // Arguments follow the holder's field order, with this service first and the started
        // thread inserted after mediaUtils.
        FujiServiceHandler fujiServiceHandler = new FujiServiceHandler(this, clientSyncProvider, settings, sdkHelper, mediaUtils, handlerThread1, preferences, thumbnailHelper, logger, thumbnailSource, metadataStore, nabConfig, clientSyncManager, repository, nabInfo);
        messenger = new Messenger(fujiServiceHandler);
    }

    @Override
    public void onDestroy() {
        // handlerThread is still null if onCreate never got as far as creating it, so this check
        // avoids a NullPointerException on teardown.
        if (handlerThread != null) {
            handlerThread.quit();
        }
        super.onDestroy();
    }
}
