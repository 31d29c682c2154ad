package app.json;

import android.util.JsonReader;

import java.io.IOException;

/**
 * The parser type of the JSON adapters in this package ({@link FileJsonAdapter},
 * {@link ItemJsonAdapter}): each reads one JSON object of a crash report into the report's value
 * type. The crash-report library keeps its own parser interface private to its JSON transform, so
 * the adapters implement this one.
 */
public final class ColumnDescriptor {

    /** Reads one JSON object from the reader, which stands before it, and returns its value. */
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }

    private ColumnDescriptor() {}
}
