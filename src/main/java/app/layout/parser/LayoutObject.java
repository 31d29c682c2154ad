/*
 * A parser container node built from the given characters, adding nothing to CLContainer.
 */
package app.layout.parser;

import androidx.constraintlayout.core.parser.CLContainer;
public final class LayoutObject extends CLContainer {

    public LayoutObject(char[] line) {
        super(line);
    }
}
