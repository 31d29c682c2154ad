/*
 * Builds FileNodeParser instances either over a new input stream or over an existing pull parser.
 * Each call takes a fresh DataConverter and Logger from the stored providers. Null providers, null
 * values obtained from them and a null stream are rejected with NullPointerException.
 */
package app.xml;

import androidx.appcompat.widget.r_2;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;

import javax.inject.Provider;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public final class FileNodeParserFactory {

    private final Provider<DataConverter> settingsProvider;

    private final Provider<Logger> loggerProvider;

    public FileNodeParserFactory(Provider<DataConverter> settingsProvider, Provider<Logger> loggerProvider) {
        checkNotNullArg(settingsProvider, 1);
        this.settingsProvider = settingsProvider;
        checkNotNullArg(loggerProvider, 2);
        this.loggerProvider = loggerProvider;
    }

    private static <T> T checkNotNullArg(T t, int i) {
        if (t == null) {
            throw new NullPointerException(
                    r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", i));
        }
        return t;
    }

    /**
     * Argument index 3 in the exception refers to the stream.
     */
    public final FileNodeParser create(InputStream inputStream) {
        DataConverter dataConverter = settingsProvider.get();
        checkNotNullArg(dataConverter, 1);
        Logger logger = loggerProvider.get();
        checkNotNullArg(logger, 2);
        checkNotNullArg(inputStream, 3);
        return new FileNodeParser(dataConverter, logger, inputStream);
    }

    /**
     * The pull parser argument is not null-checked, and the returned parser keeps the same
     * reference, so parsing through it advances the caller's parser too.
     */
    public final FileNodeParser createFromParser(XmlPullParser xmlPullParser) {

        DataConverter dataConverter = settingsProvider.get();
        checkNotNullArg(dataConverter, 1);
        Logger logger = loggerProvider.get();
        checkNotNullArg(logger, 2);
        return new FileNodeParser(dataConverter, logger, xmlPullParser);
    }
}
