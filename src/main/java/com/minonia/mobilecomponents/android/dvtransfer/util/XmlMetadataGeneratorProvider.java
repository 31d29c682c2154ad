package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import brabefen.DvtUserApi;
import app.files2.MediaFileAccess;
import fileio.FileFactory;

/**
 * Provides an instance of the {@link XmlMetadataGenerator} class.<br/>
 */
public final class XmlMetadataGeneratorProvider implements n50.d_2 {
    private final q50.a_2<DataStorage> storageProvider;

    private final q50.a_2<Logger> loggerProvider;

    private final q50.a_2<ContentHasher> checksumCalculatorProvider;

    private final q50.a_2<FileFactory> fileFactoryProvider;

    private final q50.a_2<ClockProvider> dateParserProvider;

    private final q50.a_2<MediaFileAccess> fileAccessProvider;

    private final q50.a_2<DvtUserApi> metaDataHelperProvider;

    public XmlMetadataGeneratorProvider( final q50.a_2<DataStorage> storageProvider1,
                                         final q50.a_2<Logger> loggerProvider1,
                                         final q50.a_2<ContentHasher> checksumCalculatorProvider1,
                                         final q50.a_2<FileFactory> fileFactoryProvider1,
                                         final q50.a_2<ClockProvider> dateParserProvider1,
                                         final q50.a_2<MediaFileAccess> fileAccessProvider1,
                                         final q50.a_2<DvtUserApi> metaDataHelperProvider1 )
    {
        // Only stores the providers; they are resolved on each get().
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
        // Each call resolves every provider again and returns a new generator; nothing is cached.
        final DataStorage dataStorageParameter = storageProvider.get();

        final Logger loggerParameter = loggerProvider.get();

        final ContentHasher contentHasherParameter = checksumCalculatorProvider.get();

        final FileFactory fileFactoryParameter = fileFactoryProvider.get();

        // The ClockProvider from dateParserProvider becomes the generator's dateParser, which
        // parseDate uses.
        final ClockProvider clockProviderParameter = dateParserProvider.get();

        final MediaFileAccess mediaFileAccessParameter = fileAccessProvider.get();

        final DvtUserApi dvtUserApiParameter = metaDataHelperProvider.get();

        // Arguments follow the generator's constructor order: storage, logger, hasher, file
        // factory, clock, file access, user API.
        return new XmlMetadataGenerator(dataStorageParameter, loggerParameter,
            contentHasherParameter,
            fileFactoryParameter,
            clockProviderParameter, mediaFileAccessParameter,
            dvtUserApiParameter );
    }
}
