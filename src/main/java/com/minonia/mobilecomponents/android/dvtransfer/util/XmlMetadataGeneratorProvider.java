/*
 * Factory for XmlMetadataGenerator, which writes a file's metadata as XML into the upload cache
 * directory. The constructor only stores seven providers. Each get() call draws one value from
 * every provider and passes them to a new generator, and this factory keeps no generator between
 * calls.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import brabefen.DvtUserApi;
import app.files2.MediaFileAccess;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputFactory;

/**
 * Provides an instance of the {@link XmlMetadataGenerator} class.<br/>
 */
public final class XmlMetadataGeneratorProvider implements dagger.internal.Factory {
    /**
     * Supplies the storage whose upload cache directory the generator writes to. After a failed
     * write, the generator asks it to fall back to another location and then retries once.
     */
    private final javax.inject.Provider<DataStorage> storageProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    /**
     * Supplies the hasher that computes a new checksum when the request creates content or
     * overrides content tokens; otherwise the caller's existing checksum is reused.
     */
    private final javax.inject.Provider<ContentHasher> checksumCalculatorProvider;

    private final javax.inject.Provider<TrackedFileOutputFactory> fileFactoryProvider;

    /**
     * Despite its name, this supplies a ClockProvider, whose parse method the generator uses to
     * turn the legacy creation date string into a Date.
     */
    private final javax.inject.Provider<ClockProvider> dateParserProvider;

    private final javax.inject.Provider<MediaFileAccess> fileAccessProvider;

    private final javax.inject.Provider<DvtUserApi> metaDataHelperProvider;

    public XmlMetadataGeneratorProvider( final javax.inject.Provider<DataStorage> storageProvider1,
                                         final javax.inject.Provider<Logger> loggerProvider1,
                                         final javax.inject.Provider<ContentHasher> checksumCalculatorProvider1,
                                         final javax.inject.Provider<TrackedFileOutputFactory> fileFactoryProvider1,
                                         final javax.inject.Provider<ClockProvider> dateParserProvider1,
                                         final javax.inject.Provider<MediaFileAccess> fileAccessProvider1,
                                         final javax.inject.Provider<DvtUserApi> metaDataHelperProvider1 )
    {
        this.storageProvider = storageProvider1;


        this.loggerProvider = loggerProvider1;


        this.checksumCalculatorProvider = checksumCalculatorProvider1;


        this.fileFactoryProvider = fileFactoryProvider1;


        this.dateParserProvider = dateParserProvider1;


        this.fileAccessProvider = fileAccessProvider1;


        this.metaDataHelperProvider = metaDataHelperProvider1;
    }

    /**
     * Instantiates an object.<br/>
     *
     * @return The object<br/>
     */
    @Override
    public Object get() {
        final DataStorage dataStorageParameter = storageProvider.get();

        final Logger loggerParameter = loggerProvider.get();

        final ContentHasher contentHasherParameter = checksumCalculatorProvider.get();

        final TrackedFileOutputFactory fileFactoryParameter = fileFactoryProvider.get();

        final ClockProvider clockProviderParameter = dateParserProvider.get();

        final MediaFileAccess mediaFileAccessParameter = fileAccessProvider.get();

        final DvtUserApi dvtUserApiParameter = metaDataHelperProvider.get();

        // The order must match the generator constructor: storage, logger, hasher, file factory,
        // clock, file access and user API.
        return new XmlMetadataGenerator(dataStorageParameter, loggerParameter,
            contentHasherParameter,
            fileFactoryParameter,
            clockProviderParameter, mediaFileAccessParameter,
            dvtUserApiParameter );
    }
}
