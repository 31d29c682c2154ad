/*
 * Factory for MetaDataJsonGenerator. The constructor stores five providers, and each get() call
 * reads one value from each, in field order, and passes them by position to a new generator. The
 * arguments must stay in this order: logger, user API, file access, clock and flag.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import brabefen.DvtUserApi;
import app.files2.MediaFileAccess;

public final class MetaDataJsonGeneratorProvider implements dagger.internal.Factory
{
    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<DvtUserApi> metaDataHelperProvider;

    private final javax.inject.Provider<MediaFileAccess> fileAccessProvider;

    /**
     * Despite its name, this provider supplies a ClockProvider, which becomes the generator's
     * fourth argument.
     */
    private final javax.inject.Provider<ClockProvider> dateParserProvider;

    private final javax.inject.Provider<Boolean> flagProvider;

    public MetaDataJsonGeneratorProvider( final javax.inject.Provider<Logger> loggerProvider1,
                                          final javax.inject.Provider<DvtUserApi> metaDataHelperProvider1,
                                          final javax.inject.Provider<MediaFileAccess> fileAccessProvider1,
                                          final javax.inject.Provider<ClockProvider> dateParserProvider1,
                                          final javax.inject.Provider<Boolean> flagProvider1 )
    {
        this.loggerProvider = loggerProvider1;


        this.metaDataHelperProvider = metaDataHelperProvider1;



        this.fileAccessProvider = fileAccessProvider1;



        this.dateParserProvider = dateParserProvider1;


        this.flagProvider = flagProvider1;
    }

    /**
     * Instantiates an object.<br/>
     *
     * @return The object<br/>
     */
    @Override
    public Object get()
    {
        final Logger loggerParameter = loggerProvider.get();

        final DvtUserApi metaDataHelperParameter = metaDataHelperProvider.get();

        final MediaFileAccess fileAccessParameter = fileAccessProvider.get();

        final ClockProvider dateParserParameter = dateParserProvider.get();

        // The value is unboxed at once so the generator receives a primitive, and a null Boolean
        // from the provider throws NullPointerException here.
        final boolean flag = flagProvider.get().booleanValue();

        return new MetaDataJsonGenerator( loggerParameter,
            metaDataHelperParameter, fileAccessParameter,
            dateParserParameter, flag );
    }
}
