/*
 * Gson-mapped usage figure for one period: a byte count, an item count and an int period. All
 * three are primitives, so missing keys read as 0.
 */
package app.pairs;

import com.google.gson.annotations.SerializedName;

public final class UsageEntry {
    @SerializedName("bytes")
    private long bytes;
    @SerializedName("count")
    private long count;
    @SerializedName("period")
    private int period;

    public final long getBytes() {
        return this.bytes;
    }

    public final long getCount() {
        return this.count;
    }

    public final int getPeriod() {
        return this.period;
    }

    public final void setCount(long j) {
        this.count = j;
    }
}
