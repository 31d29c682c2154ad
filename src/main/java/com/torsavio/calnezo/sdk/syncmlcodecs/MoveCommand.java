package com.torsavio.calnezo.sdk.syncmlcodecs;

import java.io.IOException;

public final class MoveCommand extends AbstractCommand implements Visitable {

    @Override
    public final void accept(final CalnezoVisitor visitor) throws IOException {
        visitor.visitSequence(this);
    }

    /**
     * Move is in CalneZoTagTable only when calneZoVersion is 2 or higher.
     */
    @Override
    public final String getElementName() {
        return "Move";
    }
}
