package app.layout.parser;

import androidx.constraintlayout.core.parser.a_2;

/**
 * Adds no state of its own; construction is left entirely to the superclass.
 */
public final class LayoutObject extends a_2 {

    public LayoutObject(char[] line) {
        super(line);
    }
}
