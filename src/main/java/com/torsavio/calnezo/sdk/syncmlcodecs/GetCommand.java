package com.torsavio.calnezo.sdk.syncmlcodecs;

public final class GetCommand extends SyncElement implements Visitable {


    @Override
    public final void accept(final CalnezoVisitor visitor) {
        // Handled through the visitor's visitMeta method.
        visitor.visitMeta(this);
    }



    @Override
    public final String getElementName() {
        // Same string as the page-0 "Get" entry in CalneZoTagTable.
        return "Get";
    }
}
