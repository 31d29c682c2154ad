/*
 * Synchronized list of image header parsers, kept in the order they were added.
 */
package app.registry;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ParserRegistry {

    private final ArrayList parsers = new ArrayList<>();

    public final synchronized void add(ImageHeaderParser imageHeaderParser) {
        parsers.add(imageHeaderParser);
    }

    /**
     * Returns the live list, so parsers added later appear in it.
     */
    public final synchronized List<ImageHeaderParser> getParsers() {
        return parsers;
    }
}
