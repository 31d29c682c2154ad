package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import brabefen.DvtUserApi;
import app.files2.MediaFileAccess;

public final class MetaDataJsonGeneratorProvider implements n50.d_2
{
    private final q50.a_2<Logger> loggerProvider;

    private final q50.a_2<DvtUserApi> metaDataHelperProvider;

    private final q50.a_2<MediaFileAccess> fileAccessProvider;

    private final q50.a_2<ClockProvider> dateParserProvider;

    private final q50.a_2<Boolean> flagProvider;

    public MetaDataJsonGeneratorProvider( final q50.a_2<Logger> loggerProvider1,
                                          final q50.a_2<DvtUserApi> metaDataHelperProvider1,
                                          final q50.a_2<MediaFileAccess> fileAccessProvider1,
                                          final q50.a_2<ClockProvider> dateParserProvider1,
                                          final q50.a_2<Boolean> flagProvider1 )
    {
        // Only stores the providers; nothing is resolved until get().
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
        // Every call resolves all five providers again and builds a new generator. Each instance
        // therefore gets whatever those providers return at that moment.
        final Logger loggerParameter = loggerProvider.get();

        final DvtUserApi metaDataHelperParameter = metaDataHelperProvider.get();

        final MediaFileAccess fileAccessParameter = fileAccessProvider.get();

        final ClockProvider dateParserParameter = dateParserProvider.get();

        // Unboxing throws NullPointerException if the flag provider returns null.
        final boolean flag = flagProvider.get().booleanValue();

        return new MetaDataJsonGenerator( loggerParameter,
            metaDataHelperParameter, fileAccessParameter,
            dateParserParameter, flag );
    }
}
