/*
 * Holds a gap, start and end string for a range and writes them in two forms: an '@'-separated
 * segment appended to a caller's builder, and a readable '{gap=…}' text that also backs hashCode.
 * Equality compares the three strings with null equal to null, and no setter exists, so the values
 * stay fixed after construction.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import android.text.TextUtils;

import java.io.Serializable;

public class RangeInfoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String RANGE_DEFAULT_START = "NOW/YEAR-2100YEARS";
    public static final String RANGE_DEFAULT_END = "NOW/MONTH+3000YEARS";
    public static final String RANGE_GAP_1MONTH = "+1MONTH";
    public static final String LOCAL_DATE_FORMAT = "MM yyyy";
    
    /**
     * Cached hash where 0 means not yet computed; being transient it is 0 again after
     * deserialization, so the hash is rebuilt on first use.
     */
    protected transient int mHashCode;
    private String gap;
    private String start;
    private String end;

    /**
     * Create RangeInfoDto.
     */
    public RangeInfoDto(final String gap, final String start, final String end) {
        super();
        this.gap = gap;
        this.start = start;
        this.end = end;
    }

    public RangeInfoDto() {
    }

    /**
     * Appends gap, start and end to the builder, each preceded by '@'.
     *
     * @param sb builder to append to
     */
    public void appendRangeInfoDto(final StringBuilder sb) {
        // Each '@' is appended whether or not its value is set, so the segment always has three
        // separators; for gap "+1MONTH", start null and end "E" the result is "@+1MONTH@@E".
        sb.append('@');
        if (!TextUtils.isEmpty(this.gap)) {
            sb.append(this.gap);
        }
        sb.append('@');
        if (!TextUtils.isEmpty(this.start)) {
            sb.append(this.start);
        }
        sb.append('@');
        if (!TextUtils.isEmpty(this.end)) {
            sb.append(this.end);
        }
    }

    @Override
    public boolean equals(final Object object) {
        boolean ret = false;
        if (object instanceof RangeInfoDto) {
            final RangeInfoDto range = (RangeInfoDto) object;
            ret = TextUtils.equals(this.gap, range.gap) && TextUtils.equals(this.start, range.start)
                    && TextUtils.equals(this.end, range.end);
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Equal objects give the same toString text and so the same hash; a text whose hash
        // happens to be 0 is recomputed on every call.
        if (this.mHashCode == 0) {
            this.mHashCode = this.toString().hashCode();
        }
        return this.mHashCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append('{');
        sb.append("gap=");
        sb.append(this.gap);
        sb.append(", ");
        sb.append("start=");
        sb.append(this.start);
        sb.append(", ");
        sb.append("end=");
        sb.append(this.end);
        sb.append('}');
        return sb.toString();
    }

}
