package app.io;

/**
 * Splits a string into the tokens between single delimiter characters. Empty tokens are kept, so
 * "a;;b" gives "a", "", "b". A delimiter preceded by the escape character does not split; the
 * escape sequence is left in the token for the caller to unescape. An escape character of 0
 * disables escaping.
 */
public final class DelimitedTokenizer {
    private final String source;
    private final char delimiter;
    private final char escape;
    private int position;

    public DelimitedTokenizer(String source, char delimiter, char escape) {
        this.source = source;
        this.delimiter = delimiter;
        this.escape = escape;
        this.position = 0;
    }

    /**
     * True while a token is left; after the last delimiter there is always one more (maybe empty).
     */
    public boolean hasNext() {
        return this.position <= this.source.length();
    }

    public String nextToken() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        int start = this.position;
        int length = this.source.length();
        int i = start;
        while (i < length) {
            char c = this.source.charAt(i);
            if (this.escape != 0 && c == this.escape && i + 1 < length) {
                // Skip the escaped character so an escaped delimiter stays inside the token.
                i += 2;
                continue;
            }
            if (c == this.delimiter) {
                break;
            }
            i++;
        }
        if (i > length) {
            i = length;
        }
        this.position = i + 1;
        return this.source.substring(start, i);
    }
}
