/*
 * Mutable record of one sync item, its string properties and child mappings.
 */
package wbxml;

public final class SyncItem {

    public SyncItem() {
        super();
    }

    public int size;
    public String namespace;
    public String text;
    public String[] properties;
    public Mapping[] children;
}
