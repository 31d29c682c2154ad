/*
 * Immutable holder of two long values, start and end; no ordering between them is checked.
 */
package minevan.restore;

public final class LongPair {
    private final long start;
    private final long end;

    public LongPair(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public final long getEnd() {
        return this.end;
    }

    public final long getStart() {
        return this.start;
    }
}
