package com.torsavio.android.sync.glue.database.snapshot;

/**
 * The values of one contact that a sync computed but has not yet written to the snapshot: the
 * item CRC, the photo CRC and the version. A value not set yet is 0.
 */
public class IntermediateCache {

    private long itemCrC;
    private long photoCRC;
    private int version;

    public long getItemCrC() {
        return itemCrC;
    }

    public void setItemCrC(long itemCrC) {
        this.itemCrC = itemCrC;
    }

    public long getPhotoCRC() {
        return photoCRC;
    }

    public void setPhotoCRC(long photoCRC) {
        this.photoCRC = photoCRC;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
