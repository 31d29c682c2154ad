package streams;

import java.io.IOException;
import java.io.InputStream;

/**
 * Creates the readers that deserialize stored objects; the reading counterpart of
 * OutputStreamFactory.
 */
public class ObjectReaderFactory {

    public ObjectReader createReader(InputStream in) throws IOException {
        return new ObjectReader(in);
    }
}
