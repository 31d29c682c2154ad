/*
 * Map element that names itself "Map" and, when it accepts a visitor, passes itself to visitPut.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

import java.io.IOException;

public final class MapCommand extends SyncElement implements Visitable {


    @Override
    public final void accept(final CalnezoVisitor visitor) throws IOException {
        visitor.visitPut(this);
    }

    @Override
    public final String getElementName() {
        return "Map";
    }
}
