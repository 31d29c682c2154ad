package com.bridato.syncdrive.android.model.util;

import app.download.MediaFileHelper;
import com.minonia.android.util.Logger;
import streams.CustomFileInputStreamFactory;

/**
 * Provider for FileDigester. It caches nothing.
 */
public final class TaskHelperFactory implements n50.d_2 {

    private final q50.a_2<CustomFileInputStreamFactory> itemProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<MediaFileHelper> dependencyProvider;

    public TaskHelperFactory(q50.a_2<CustomFileInputStreamFactory> itemProvider,
                             q50.a_2<Logger> loggerProvider,
                             q50.a_2<MediaFileHelper> dependencyProvider) {
        this.itemProvider = itemProvider;
        this.loggerProvider = loggerProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public Object get() {
        // Each get() resolves the three providers again and builds a new FileDigester from them.
        return new FileDigester(itemProvider.get(), loggerProvider.get(), dependencyProvider.get());
    }

}
