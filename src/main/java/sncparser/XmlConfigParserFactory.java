/*
 * Keeps the settings converter and logger, and wraps each stream given to newParser in a new
 * XmlConfigParser that shares both, so each parser reads and closes only its own stream.
 */
package sncparser;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;

import java.io.InputStream;

/**
 * Makes one XmlConfigParser per SNC document stream.
 */
public final class XmlConfigParserFactory {

    private final DataConverter settings;

    private final Logger logger;

    public XmlConfigParserFactory(DataConverter settings, Logger logger) {
        this.settings = settings;
        this.logger = logger;
    }

    public final XmlConfigParser newParser(InputStream inputStream) {
        return new XmlConfigParser(settings, logger, inputStream);
    }
}
