package com.torsavio.calnezo.sdk.syncmlcodecs;

public final class MapItemElement extends SyncElement{
    @Override
    public final String getElementName() {
        // Same string as the page-0 "MapItem" entry in CalneZoTagTable.
        return "MapItem";
    }
}
