/*
 * Mutable holder for a start and an end integer index.
 */
package wbxml;

public final class IndexPair {

    public IndexPair(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int start;

    public int end;
}
