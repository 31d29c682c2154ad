/*
 * A parser element built from the given characters, with no behavior beyond CLElement.
 */
package app.layout.parser;

import androidx.constraintlayout.core.parser.CLElement;
public final class TokenValue extends CLElement {

    public TokenValue(char[] line) {
        super(line);
    }
}
