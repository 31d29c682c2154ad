package app.layout.parser;

import androidx.constraintlayout.core.parser.b_2;

/**
 * Adds no behaviour; the superclass handles the character buffer.
 */
public final class TokenValue extends b_2 {

    public TokenValue(char[] line) {
        super(line);
    }
}
