/*
 * Assembles an AdHocDownloader from ten injected dependencies, as a Dagger factory. Nothing is
 * resolved at construction. Each get() resolves nine providers and builds a new downloader. The
 * TransferController provider is handed over as a method reference instead. Arguments reach
 * AdHocDownloader in the same order as this factory's constructor parameters.
 */
package com.bridato.syncdrive.android.model.transport;

import android.view.WindowManager;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.search.session.SearchSession;
import app.query2.TransferController;

public final class AdHocDownloaderFactory implements Factory {
    private final Provider<BatteryState> batteryStateProvider;
    /**
     * The field names do not follow the provided types: settingsProvider supplies a
     * MediaTypeClassifier, connectivityProvider a SearchSession, and tokenProvider a
     * TransferController.
     */
    private final Provider<SearchSession> connectivityProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<FileContentMapper> mapperProvider;
    private final Provider<MediaTypeClassifier> settingsProvider;
    private final Provider<TelephonyState> telephonyStateProvider;
    private final Provider<ThumbnailCacheManager> thumbnailManagerProvider;
    private final Provider<LocalThumbnailSource> thumbnailLinkProvider;
    private final Provider<TransferController> tokenProvider;
    private final Provider<WindowManager> windowManagerProvider;

    /**
     * This parameter order is the argument order get() uses for AdHocDownloader, so a new
     * dependency belongs in the same position in both.
     */
    public AdHocDownloaderFactory(Provider<MediaTypeClassifier> settingsProvider, Provider<TransferController> tokenProvider, Provider<ThumbnailCacheManager> thumbnailManagerProvider, Provider<FileContentMapper> mapperProvider, Provider<SearchSession> connectivityProvider, Provider<TelephonyState> telephonyStateProvider, Provider<BatteryState> batteryStateProvider, Provider<Logger> loggerProvider, Provider<WindowManager> windowManagerProvider, Provider<LocalThumbnailSource> thumbnailLinkProvider) {
        this.settingsProvider = settingsProvider;
        this.tokenProvider = tokenProvider;
        this.thumbnailManagerProvider = thumbnailManagerProvider;
        this.mapperProvider = mapperProvider;
        this.connectivityProvider = connectivityProvider;
        this.telephonyStateProvider = telephonyStateProvider;
        this.batteryStateProvider = batteryStateProvider;
        this.loggerProvider = loggerProvider;
        this.windowManagerProvider = windowManagerProvider;
        this.thumbnailLinkProvider = thumbnailLinkProvider;
    }

    @Override
    public final Object get() {
        // The locals shadow the fields of the same names but hold resolved instances.
        MediaTypeClassifier settingsProvider = this.settingsProvider.get();
        // Passed on as a provider, not as a resolved instance
        ThumbnailCacheManager thumbnailManagerProvider = this.thumbnailManagerProvider.get();
        FileContentMapper mapperProvider = this.mapperProvider.get();
        SearchSession connectivityProvider = this.connectivityProvider.get();
        TelephonyState telephonyStateProvider = this.telephonyStateProvider.get();
        BatteryState batteryStateProvider = this.batteryStateProvider.get();
        Logger loggerProvider = this.loggerProvider.get();
        WindowManager windowManagerProvider = this.windowManagerProvider.get();
        LocalThumbnailSource thumbnailLinkProvider = this.thumbnailLinkProvider.get();
        // tokenProvider::get binds to the field, because no local of that name exists.
        // Provider.get() runs each time the downloader invokes the reference, not here.
        return new AdHocDownloader(settingsProvider, tokenProvider::get, thumbnailManagerProvider, mapperProvider, connectivityProvider, telephonyStateProvider, batteryStateProvider, loggerProvider, windowManagerProvider, thumbnailLinkProvider);
    }
}
