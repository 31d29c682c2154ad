/*
 * Holds one key, one value and one format string.
 */
package wbxml;

/**
 * Property
 */
public final class Property {
    public String key;
    public String value;
    public String format;
}
