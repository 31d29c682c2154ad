/*
 * Holds the snapshot values stored for one raw contact: content CRC, photo CRC, source id,
 * association, luid and version. Every field is set once in the constructor, and there are no
 * setters; the association is read only by toString.
 */
package com.torsavio.android.sync.glue.database.snapshot;

public class RawContactSnapShotInfo {

    private long crc;
    private long photoCrc;
    private String assosiation;
    private String luid;
    private int version;
    private String sourceId;

    /**
     * The argument order differs from the field order: crc, source id, association, luid, photo
     * crc, version.
     */
    public RawContactSnapShotInfo(long snapShotcrc, String sourceId, String assosiation, String luid, long photoCrc, int snapShotversion) {
        crc = snapShotcrc;
        this.sourceId = sourceId;
        this.assosiation = assosiation;
        this.luid = luid;
        this.photoCrc = photoCrc;
        version = snapShotversion;
    }

    public long getCrc() {
        return crc;
    }

    public String getLuid() {
        return luid;
    }

    public long getPhotoCrc() {
        return photoCrc;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // Numeric photoCrc and version are quoted too, e.g. RawContactSnapShotInfo{crc=5,
        // photoCrc='0', sourceId='s', assosiation='a', luid='l', version='1'}.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RawContactSnapShotInfo{");
        stringBuilder.append("crc=");
        stringBuilder.append(crc);
        stringBuilder.append(", photoCrc='");
        stringBuilder.append(photoCrc);
        stringBuilder.append('\'');
        stringBuilder.append(", sourceId='");
        stringBuilder.append(sourceId);
        stringBuilder.append('\'');
        stringBuilder.append(", assosiation='");
        stringBuilder.append(assosiation);
        stringBuilder.append('\'');
        stringBuilder.append(", luid='");
        stringBuilder.append(luid);
        stringBuilder.append('\'');
        stringBuilder.append(", version='");
        stringBuilder.append(version);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
