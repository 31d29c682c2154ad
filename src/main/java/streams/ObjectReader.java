package streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads back the objects a TrackingObjectOutputStream wrote, by Java deserialization.
 */
public class ObjectReader extends ObjectInputStream {

    public ObjectReader(InputStream in) throws IOException {
        super(in);
    }
}
